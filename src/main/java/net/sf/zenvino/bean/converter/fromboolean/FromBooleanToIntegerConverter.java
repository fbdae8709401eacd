/*
 * Maps true to 1 and false to 0 as an Integer; null stays null.
 */
package net.sf.zenvino.bean.converter.fromboolean;

import net.sf.zenvino.bean.converter.Converter;

public class FromBooleanToIntegerConverter implements Converter<Boolean, Integer> {

    @Override
    public Integer convert(final Boolean value) {
        return value == null ? null : value ? 1 : 0;
    }
}
