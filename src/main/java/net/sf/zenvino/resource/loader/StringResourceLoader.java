/*
 * Loads a string through Resources.getString for the Android id held in the identifier; its
 * classpath part is ignored.
 */
package net.sf.zenvino.resource.loader;

import android.content.Context;

import net.sf.zenvino.resource.ResourceIdentifier;

public class StringResourceLoader extends AbstractAndroidResourceLoader {

    public StringResourceLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadResource(ResourceIdentifier resourceIdentifier) {
        return getContext().getResources().getString(resourceIdentifier.getId());
    }
}
