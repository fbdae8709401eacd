package net.sf.zenvino.bean.converter.fromstring;

import net.sf.zenvino.bean.converter.Converter;

/**
 * Converter to convert string to Long.
 */
public class FromStringToLongConverter implements Converter<String, Long> {
    public Long convert(String input) {
        // Null stays null. Text outside the long range or not a number throws
        // NumberFormatException.
        return input == null ? null : Long.parseLong(input);
    }
}
