/*
 * Maps true to 1 and false to 0 as a Byte; null stays null.
 */
package net.sf.zenvino.bean.converter.fromboolean;

import net.sf.zenvino.bean.converter.Converter;

public class FromBooleanToByteConverter implements Converter<Boolean, Byte> {

    @Override
    public Byte convert(final Boolean value) {
        return value == null ? null : value ? (byte) 1 : (byte) 0;
    }
}
