/*
 * Parses a string into an Integer, passing null through; text such as "12a" throws
 * NumberFormatException.
 */
package net.sf.zenvino.bean.converter.fromstring;

import net.sf.zenvino.bean.converter.Converter;

/**
 * Converter to convert string to Integer.
 */
public class FromStringToIntegerConverter implements Converter<String, Integer> {
    public Integer convert(String input) {
        return input == null ? null : Integer.parseInt(input);
    }
}
