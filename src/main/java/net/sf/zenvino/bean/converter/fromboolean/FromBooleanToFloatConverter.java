/*
 * Maps true to 1.0f and false to 0.0f as a Float; null stays null.
 */
package net.sf.zenvino.bean.converter.fromboolean;

import net.sf.zenvino.bean.converter.Converter;

public class FromBooleanToFloatConverter implements Converter<Boolean, Float> {

    @Override
    public Float convert(final Boolean value) {
        return value == null ? null : value ? 1f : 0f;
    }
}
