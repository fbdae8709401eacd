/*
 * Converts one value of a source type into a value of a target type.
 */
package net.sf.zenvino.bean.converter;

public interface Converter<FROM, TO> {
    TO convert(FROM value);
}
