/*
 * Turns a string into a Boolean, passing null through; Boolean.valueOf gives true only for "true",
 * ignoring case.
 */
package net.sf.zenvino.bean.converter.fromstring;

import net.sf.zenvino.bean.converter.Converter;

/**
 * Converter to convert string to Boolean.
 */
public class FromStringToBooleanConverter implements Converter<String, Boolean> {
    public Boolean convert(String input) {
        return input == null ? null : Boolean.valueOf(input);
    }
}
