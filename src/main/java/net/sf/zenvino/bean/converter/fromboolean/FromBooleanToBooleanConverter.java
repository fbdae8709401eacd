/*
 * Passes a Boolean through unchanged, null included; registered for both Boolean and boolean
 * targets.
 */
package net.sf.zenvino.bean.converter.fromboolean;

import net.sf.zenvino.bean.converter.Converter;

public class FromBooleanToBooleanConverter implements Converter<Boolean, Boolean> {

    @Override
    public Boolean convert(final Boolean value) {
        return value;
    }
}
