/*
 * Converts through longValue, truncating fractions, so 7.5 becomes 7; null stays null.
 */
package net.sf.zenvino.bean.converter.fromnumber;

import net.sf.zenvino.bean.converter.Converter;

public class FromNumberToLongConverter implements Converter<Number, Long> {

    @Override
    public Long convert(final Number value) {
        return value == null ? null : value.longValue();
    }
}
