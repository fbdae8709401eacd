package net.sf.zenvino.bean.param;

/**
 * Writes one property of a bean.
 */
public interface AccessorWrapper {

    void set(Object bean, Object value) throws Exception;
}
