/*
 * Null gives false; true only when intValue exceeds 0, so 0.9 and -3 give false.
 */
package net.sf.zenvino.bean.converter.fromnumber;

import net.sf.zenvino.bean.converter.Converter;

public class FromNumberToBooleanConverter implements Converter<Number, Boolean> {

    @Override
    public Boolean convert(final Number value) {
        return value == null ? false : value.intValue() > 0;
    }
}
