package net.sf.zenvino.bean.converter.fromnumber;

import net.sf.zenvino.bean.converter.Converter;

public class FromNumberToEnumConverter<T extends Enum> implements Converter<Number, T> {

    private final T[] values;

    public FromNumberToEnumConverter(final Class<T> enumClass) {
        // Constants in declaration order, so index i holds ordinal i.
        this.values = enumClass.getEnumConstants();
    }

    // The number is taken as the ordinal of the enum constant.
    @Override
    public T convert(final Number value) {
        // 1.9 truncates to ordinal 1; an out-of-range index throws ArrayIndexOutOfBoundsException.
        return value == null ? null : values[value.intValue()];
    }
}
