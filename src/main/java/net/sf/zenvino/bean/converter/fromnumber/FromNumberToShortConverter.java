/*
 * Narrows through shortValue, so Integer 70000 becomes 4464; null stays null.
 */
package net.sf.zenvino.bean.converter.fromnumber;

import net.sf.zenvino.bean.converter.Converter;

public class FromNumberToShortConverter implements Converter<Number, Short> {

    @Override
    public Short convert(final Number value) {
        return value == null ? null : value.shortValue();
    }
}
