/*
 * Parses a string into a Float, passing null through; malformed text throws NumberFormatException
 * from Float.parseFloat.
 */
package net.sf.zenvino.bean.converter.fromstring;

import net.sf.zenvino.bean.converter.Converter;

/**
 * Converter to convert string to Float.
 */
public class FromStringToFloatConverter implements Converter<String, Float> {
    public Float convert(String input) {
        return input == null ? null : Float.parseFloat(input);
    }
}
