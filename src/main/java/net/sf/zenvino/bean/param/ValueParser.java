package net.sf.zenvino.bean.param;

/**
 * Turns a value model into a parameter of the required type; fails when it cannot.
 */
public interface ValueParser {

    ParameterWrapper parse();
}
