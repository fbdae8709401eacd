/*
 * Produces an object per call or throws BeanInstantiationException.
 */
package net.sf.zenvino.bean.instantiation;

import net.sf.zenvino.exception.BeanInstantiationException;

public interface Instantiator {

    Object newInstance() throws BeanInstantiationException;

}
