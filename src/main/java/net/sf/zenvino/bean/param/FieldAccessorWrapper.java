/*
 * Sets a bean property by writing its reflected field, turning off the Java access check on each
 * call so private fields can be written.
 */
package net.sf.zenvino.bean.param;

import java.lang.reflect.Field;

/**
 * Writes the field directly, private fields included.
 */
public class FieldAccessorWrapper implements AccessorWrapper {

    private final Field field;

    public FieldAccessorWrapper(Field field) {
        this.field = field;
    }

    @Override
    public void set(Object bean, Object value) throws Exception {
        field.setAccessible(true);
        field.set(bean, value);
    }
}
