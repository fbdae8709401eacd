package net.sf.zenvino.bean.param;

/**
 * A parsed value; a reference gives its bean anew on every call.
 */
public interface ParameterWrapper {

    Object getValue();
}
