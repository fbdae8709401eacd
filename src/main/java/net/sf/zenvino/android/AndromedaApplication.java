/*
 * Builds the AndromedaContext once in onCreate, after the framework's own setup;
 * getAndromedaContext returns null until then.
 */
package net.sf.zenvino.android;

import android.app.Application;

import net.sf.zenvino.context.AndromedaContext;

public class AndromedaApplication extends Application implements AndromedaContextHolder{
    /**
     * The Andromeda Application context
     */
	private AndromedaContext andromedaContext;

	@Override
	public void onCreate() {
		super.onCreate();
		andromedaContext = Andromeda.createAndromedaContext(this);
	}

	@Override
	public AndromedaContext getAndromedaContext() {
		return andromedaContext;
	}

}
