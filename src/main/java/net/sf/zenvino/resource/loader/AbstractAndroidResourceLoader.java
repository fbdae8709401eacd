/*
 * Base for loaders that read Android resources: keeps the Context passed at construction and hands
 * it to subclasses.
 */
package net.sf.zenvino.resource.loader;

import android.content.Context;

public abstract class AbstractAndroidResourceLoader implements ResourceLoader {

    private final Context context;

    protected AbstractAndroidResourceLoader(Context context){
        this.context = context;
    }

    protected Context getContext(){
        return context;
    }
}
