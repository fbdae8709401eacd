/*
 * Converts through doubleValue; a Long above 2^53 may lose precision. Null stays null.
 */
package net.sf.zenvino.bean.converter.fromnumber;

import net.sf.zenvino.bean.converter.Converter;

public class FromNumberToDoubleConverter implements Converter<Number, Double> {

    @Override
    public Double convert(final Number value) {
        return value == null ? null : value.doubleValue();
    }
}
