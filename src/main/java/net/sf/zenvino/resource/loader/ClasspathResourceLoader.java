/*
 * Opens a classpath resource with Class.getResourceAsStream; a path without a leading slash
 * resolves relative to this class's package, and a missing resource gives null.
 */
package net.sf.zenvino.resource.loader;

import net.sf.zenvino.resource.ResourceIdentifier;

public class ClasspathResourceLoader implements ResourceLoader {

    @Override
    public Object loadResource(ResourceIdentifier resourceIdentifier) {
        return getClass().getResourceAsStream(resourceIdentifier.getClassPath());
    }
}
