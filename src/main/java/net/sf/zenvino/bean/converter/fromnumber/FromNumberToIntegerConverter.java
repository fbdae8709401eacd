/*
 * Truncates through intValue, so 2.9 becomes 2 and -2.9 becomes -2; null stays null.
 */
package net.sf.zenvino.bean.converter.fromnumber;

import net.sf.zenvino.bean.converter.Converter;

public class FromNumberToIntegerConverter implements Converter<Number, Integer> {

    @Override
    public Integer convert(final Number value) {
        return value == null ? null : value.intValue();
    }
}
