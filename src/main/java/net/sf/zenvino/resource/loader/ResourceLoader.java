/*
 * Turns a ResourceIdentifier into a loaded object whose type depends on the implementation.
 */
package net.sf.zenvino.resource.loader;

import net.sf.zenvino.resource.ResourceIdentifier;

public interface ResourceLoader {

    Object loadResource(ResourceIdentifier resourceIdentifier);
}
