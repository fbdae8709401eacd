/*
 * Loads a string array through Resources.getStringArray for the Android id held in the identifier;
 * its classpath part is ignored.
 */
package net.sf.zenvino.resource.loader;

import android.content.Context;

import net.sf.zenvino.resource.ResourceIdentifier;

public class ArrayResourceLoader extends AbstractAndroidResourceLoader {

    public ArrayResourceLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadResource(ResourceIdentifier resourceIdentifier) {
        return getContext().getResources().getStringArray(resourceIdentifier.getId());
    }
}
