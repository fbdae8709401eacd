/*
 * Opens a raw resource as an InputStream for the Android id in the identifier; the caller owns and
 * must close it.
 */
package net.sf.zenvino.resource.loader;

import android.content.Context;

import net.sf.zenvino.resource.ResourceIdentifier;

public class RawResourceLoader extends AbstractAndroidResourceLoader {

    public RawResourceLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadResource(ResourceIdentifier resourceIdentifier){
        return getContext().getResources().openRawResource(resourceIdentifier.getId());
    }
}
