/*
 * Supplies converters from one fixed source type to a requested target class.
 */
package net.sf.zenvino.bean.converter;

public interface FromConverterFactory<FROM> {

    <TO> Converter<FROM, TO> getConverter(Class<TO> toClass);

}
