/*
 * Uses the number's own toString, so Double 1.0 gives "1.0" and Integer 1 gives "1".
 */
package net.sf.zenvino.bean.converter.fromnumber;

import net.sf.zenvino.bean.converter.Converter;

public class FromNumberToStringConverter implements Converter<Number, String> {

    @Override
    public String convert(final Number value) {
        return value == null ? null : value.toString();
    }
}
