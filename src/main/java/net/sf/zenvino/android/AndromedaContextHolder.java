package net.sf.zenvino.android;

import net.sf.zenvino.context.AndromedaContext;

/**
 * The Application object must implement this for Andromeda.inject to find the container.
 */
public interface AndromedaContextHolder {
    /**
     * AndromedaContextHolder provides an access to the IoC container per application.
     *
     * @return {@link net.sf.zenvino.context.AndromedaContext} The IoC container
     */
	public AndromedaContext getAndromedaContext();
}
