package net.sf.zenvino.bean.converter.fromstring;

import net.sf.zenvino.bean.converter.Converter;

/**
 * Converter to convert string to Byte.
 */
public class FromStringToByteConverter implements Converter<String, Byte> {
    public Byte convert(String input) {
        // Null stays null. Text that is not a number in -128..127 throws NumberFormatException.
        return input == null ? null : Byte.parseByte(input);
    }
}
