/*
 * Turns a Boolean into "true" or "false" through toString; null stays null.
 */
package net.sf.zenvino.bean.converter.fromboolean;

import net.sf.zenvino.bean.converter.Converter;

public class FromBooleanToStringConverter implements Converter<Boolean, String> {

    @Override
    public String convert(final Boolean value) {
        return value == null ? null : value.toString();
    }
}
