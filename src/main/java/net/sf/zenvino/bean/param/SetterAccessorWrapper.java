/*
 * Sets a bean property by calling its reflected setter with the value; an exception thrown inside
 * the setter arrives wrapped in InvocationTargetException.
 */
package net.sf.zenvino.bean.param;

import java.lang.reflect.Method;

/**
 * Writes the property through its public setter.
 */
public class SetterAccessorWrapper implements AccessorWrapper {

    private final Method setter;

    public SetterAccessorWrapper(Method setter) {
        this.setter = setter;
    }

    @Override
    public void set(Object bean, Object value) throws Exception {
        setter.invoke(bean, value);
    }
}
