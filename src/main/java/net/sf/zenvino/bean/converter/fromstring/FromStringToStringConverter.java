package net.sf.zenvino.bean.converter.fromstring;

import net.sf.zenvino.bean.converter.Converter;

/**
 * Converter to convert string to String.
 */
public class FromStringToStringConverter implements Converter<String, String> {
    public String convert(String input) {
        // Identity conversion, so null passes through unchanged.
        return input;
    }

}
