/*
 * Maps true to 1 and false to 0 as a Short; null stays null.
 */
package net.sf.zenvino.bean.converter.fromboolean;

import net.sf.zenvino.bean.converter.Converter;

public class FromBooleanToShortConverter implements Converter<Boolean, Short> {

    @Override
    public Short convert(final Boolean value) {
        return value == null ? null : value ? (short) 1 : (short) 0;
    }
}
