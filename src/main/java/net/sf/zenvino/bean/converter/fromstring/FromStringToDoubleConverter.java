/*
 * Parses a string into a Double, passing null through; malformed text makes Double.parseDouble
 * throw NumberFormatException.
 */
package net.sf.zenvino.bean.converter.fromstring;

import net.sf.zenvino.bean.converter.Converter;

/**
 * Converter to convert string to Double.
 */
public class FromStringToDoubleConverter implements Converter<String, Double> {
    public Double convert(String input) {
        return input == null ? null : Double.parseDouble(input);
    }
}
