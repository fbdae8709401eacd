/*
 * Resolves a string to an enum constant by exact, case-sensitive match on name(), using a name
 * table built once in the constructor.
 */
package net.sf.zenvino.bean.converter.fromstring;

import java.util.HashMap;
import java.util.Map;

import net.sf.zenvino.bean.converter.Converter;

/**
 * Converter to convert string to {@link Enum}.
 */
public class FromStringToEnumConverter<T extends Enum> implements Converter<String, T> {
    private final Map<String, T> valueByName;

    public FromStringToEnumConverter(Class<T> enumType) {
        final T[] values = enumType.getEnumConstants();
        this.valueByName = new HashMap<String, T>();
        if (values != null) {
            for (T value : values) {
                valueByName.put(value.name(), value);
            }
        }
    }

    public T convert(String input) {
        // An unknown name returns null instead of throwing as Enum.valueOf would.
        return input == null ? null : valueByName.get(input);
    }
}
