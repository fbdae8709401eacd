/*
 * Narrows through byteValue, so Integer 300 becomes 44 by two's complement; null stays null.
 */
package net.sf.zenvino.bean.converter.fromnumber;

import net.sf.zenvino.bean.converter.Converter;

public class FromNumberToByteConverter implements Converter<Number, Byte> {

    @Override
    public Byte convert(final Number value) {
        return value == null ? null : value.byteValue();
    }
}
