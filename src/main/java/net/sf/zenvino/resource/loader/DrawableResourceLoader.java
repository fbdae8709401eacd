/*
 * Loads a Drawable through the one-argument Resources.getDrawable for the Android id held in the
 * identifier.
 */
package net.sf.zenvino.resource.loader;

import android.content.Context;

import net.sf.zenvino.resource.ResourceIdentifier;

public class DrawableResourceLoader extends AbstractAndroidResourceLoader {

    public DrawableResourceLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadResource(ResourceIdentifier resourceIdentifier) {
        return getContext().getResources().getDrawable(resourceIdentifier.getId());
    }
}
