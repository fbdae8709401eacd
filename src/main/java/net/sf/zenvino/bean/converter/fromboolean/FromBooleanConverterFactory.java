/*
 * Maps target classes to converters from Boolean, registering each primitive and its wrapper to
 * the same instance. getConverter is a plain map lookup. It returns null for unlisted targets such
 * as Long or long, and ConverterFactory then answers those with its transparent converter.
 */
package net.sf.zenvino.bean.converter.fromboolean;

import java.util.HashMap;
import java.util.Map;

import net.sf.zenvino.bean.converter.Converter;
import net.sf.zenvino.bean.converter.FromConverterFactory;

public class FromBooleanConverterFactory implements FromConverterFactory<Boolean> {

    /**
     * Filled only in the constructor and read afterwards. Keys are exact classes, so lookups never
     * match subclasses or interfaces.
     */
    private final Map<Class<?>, Converter<Boolean, ?>> converters = new HashMap<>();

    public FromBooleanConverterFactory() {
        final FromBooleanToBooleanConverter fromBooleanToBooleanConverter = new FromBooleanToBooleanConverter();
        converters.put(Boolean.class, fromBooleanToBooleanConverter);
        converters.put(boolean.class, fromBooleanToBooleanConverter);
        final FromBooleanToByteConverter fromBooleanToByteConverter = new FromBooleanToByteConverter();
        converters.put(Byte.class, fromBooleanToByteConverter);
        converters.put(byte.class, fromBooleanToByteConverter);
        final FromBooleanToShortConverter fromBooleanToShortConverter = new FromBooleanToShortConverter();
        converters.put(Short.class, fromBooleanToShortConverter);
        converters.put(short.class, fromBooleanToShortConverter);
        final FromBooleanToIntegerConverter fromBooleanToIntegerConverter = new FromBooleanToIntegerConverter();
        converters.put(Integer.class, fromBooleanToIntegerConverter);
        converters.put(int.class, fromBooleanToIntegerConverter);
        final FromBooleanToFloatConverter fromBooleanToFloatConverter = new FromBooleanToFloatConverter();
        converters.put(Float.class, fromBooleanToFloatConverter);
        converters.put(float.class, fromBooleanToFloatConverter);
        final FromBooleanToDoubleConverter fromBooleanToDoubleConverter = new FromBooleanToDoubleConverter();
        converters.put(Double.class, fromBooleanToDoubleConverter);
        converters.put(double.class, fromBooleanToDoubleConverter);
        converters.put(String.class, new FromBooleanToStringConverter());
    }

    @Override
    public <TO> Converter<Boolean, TO> getConverter(final Class<TO> toClass) {
        // The cast is unchecked. Each key was paired with the converter producing that key's type,
        // so Byte.class yields a Converter<Boolean, Byte>.
        return (Converter<Boolean, TO>) converters.get(toClass);
    }
}
