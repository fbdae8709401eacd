/*
 * Parses a string into a Short; null passes through, and values outside -32768..32767 throw
 * NumberFormatException.
 */
package net.sf.zenvino.bean.converter.fromstring;

import net.sf.zenvino.bean.converter.Converter;

/**
 * Converter to convert string to Short.
 */
public class FromStringToShortConverter implements Converter<String, Short> {
    public Short convert(String input) {
        return input == null ? null : Short.parseShort(input);
    }
}
