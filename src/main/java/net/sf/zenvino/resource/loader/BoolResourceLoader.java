/*
 * Loads a bool through Resources.getBoolean for the Android id in the identifier, returning it
 * boxed as a Boolean.
 */
package net.sf.zenvino.resource.loader;

import android.content.Context;

import net.sf.zenvino.resource.ResourceIdentifier;

public class BoolResourceLoader extends AbstractAndroidResourceLoader {

    public BoolResourceLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadResource(ResourceIdentifier resourceIdentifier) {
        return getContext().getResources().getBoolean(resourceIdentifier.getId());
    }
}
