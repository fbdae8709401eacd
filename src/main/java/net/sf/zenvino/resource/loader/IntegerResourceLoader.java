/*
 * Loads an integer through Resources.getInteger for the Android id in the identifier, returning it
 * boxed as an Integer.
 */
package net.sf.zenvino.resource.loader;

import android.content.Context;

import net.sf.zenvino.resource.ResourceIdentifier;

public class IntegerResourceLoader extends AbstractAndroidResourceLoader {

    public IntegerResourceLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadResource(ResourceIdentifier resourceIdentifier) {
        return getContext().getResources().getInteger(resourceIdentifier.getId());
    }
}
