/*
 * Maps a target class to a converter that turns a string into that type. The constructor fills a
 * table once with shared converters for the numeric types, Boolean and String, registering each
 * wrapper class and its primitive under the same instance, so getConverter(int.class) and
 * getConverter(Integer.class) return one object. Enum targets bypass that table and go through a
 * per-enum cache built on first request.
 */
package net.sf.zenvino.bean.converter.fromstring;

import java.util.HashMap;
import java.util.Map;

import net.sf.zenvino.bean.converter.Converter;
import net.sf.zenvino.bean.converter.FromConverterFactory;

/**
 * Converter factory to convert from string to one of common classes.
 */
public class FromStringConverterFactory implements FromConverterFactory<String> {
    /**
     * Filled only in the constructor and only read afterwards; a class with no entry yields null
     * from getConverter.
     */
    private final Map<Class<?>, Converter<String, ?>> converters;
    /**
     * Filled lazily with one converter per enum class, and accessed only inside the synchronized
     * getEnumConverter.
     */
    private final Map<Class<? extends Enum>, FromStringToEnumConverter<?>> enumConverters = new HashMap<Class<? extends Enum>, FromStringToEnumConverter<?>>();

    public FromStringConverterFactory() {
        converters = new HashMap<Class<?>, Converter<String, ?>>();

        final FromStringToBooleanConverter fromStringToBooleanConverter = new FromStringToBooleanConverter();
        converters.put(Boolean.class, fromStringToBooleanConverter);
        converters.put(boolean.class, fromStringToBooleanConverter);

        final FromStringToByteConverter fromStringToByteConverter = new FromStringToByteConverter();
        converters.put(Byte.class, fromStringToByteConverter);
        converters.put(byte.class, fromStringToByteConverter);

        final FromStringToShortConverter fromStringToShortConverter = new FromStringToShortConverter();
        converters.put(Short.class, fromStringToShortConverter);
        converters.put(short.class, fromStringToShortConverter);

        final FromStringToIntegerConverter fromStringToIntegerConverter = new FromStringToIntegerConverter();
        converters.put(Integer.class, fromStringToIntegerConverter);
        converters.put(int.class, fromStringToIntegerConverter);

        final FromStringToLongConverter fromStringToLongConverter = new FromStringToLongConverter();
        converters.put(Long.class, fromStringToLongConverter);
        converters.put(long.class, fromStringToLongConverter);

        final FromStringToFloatConverter fromStringToFloatConverter = new FromStringToFloatConverter();
        converters.put(Float.class, fromStringToFloatConverter);
        converters.put(float.class, fromStringToFloatConverter);

        final FromStringToDoubleConverter fromStringToDoubleConverter = new FromStringToDoubleConverter();
        converters.put(Double.class, fromStringToDoubleConverter);
        converters.put(double.class, fromStringToDoubleConverter);

        converters.put(String.class, new FromStringToStringConverter());
    }

    @SuppressWarnings({"unchecked"})
    public <TO> Converter<String, TO> getConverter(Class<TO> toClass) {
        // Enum classes are checked first because no enum is registered in converters; for example
        // an enum Color yields its cached enum converter, while List.class finds no entry and
        // returns null.
        return toClass.isEnum() ? (Converter<String, TO>)getEnumConverter(toClass.<Enum>asSubclass(Enum.class)) : (Converter<String, TO>)converters.get(toClass);
    }

    @SuppressWarnings({"unchecked"})
    private synchronized <TO extends Enum> Converter<String, TO> getEnumConverter(Class<TO> toClass) {
        FromStringToEnumConverter<TO> converter = (FromStringToEnumConverter<TO>)enumConverters.get(toClass);
        if (converter != null) {
            return converter;
        }
        converter = new FromStringToEnumConverter<TO>(toClass);
        enumConverters.put(toClass, converter);
        return converter;
    }

}
