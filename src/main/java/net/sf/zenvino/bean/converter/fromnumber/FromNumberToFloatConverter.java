/*
 * Converts through floatValue, so Double 0.1 rounds to the nearest float; null stays null.
 */
package net.sf.zenvino.bean.converter.fromnumber;

import net.sf.zenvino.bean.converter.Converter;

public class FromNumberToFloatConverter implements Converter<Number, Float> {

    @Override
    public Float convert(final Number value) {
        return value == null ? null : value.floatValue();
    }
}
