/*
 * Maps true to 1.0 and false to 0.0 as a Double; null stays null.
 */
package net.sf.zenvino.bean.converter.fromboolean;

import net.sf.zenvino.bean.converter.Converter;

public class FromBooleanToDoubleConverter implements Converter<Boolean, Double> {

    @Override
    public Double convert(final Boolean value) {
        return value == null ? null : value ? 1d : 0d;
    }
}
