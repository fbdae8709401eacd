/*
 * Chooses a converter from any Number to a requested target class. Fixed targets (primitives,
 * their wrappers and String) come from a map built in the constructor. Enum targets bypass that
 * map and get a FromNumberToEnumConverter, which is built on first request and cached per enum
 * class. ConverterFactory shares one instance across every numeric source class.
 */
package net.sf.zenvino.bean.converter.fromnumber;

import java.util.HashMap;
import java.util.Map;

import net.sf.zenvino.bean.converter.Converter;
import net.sf.zenvino.bean.converter.FromConverterFactory;

public class FromNumberConverterFactory implements FromConverterFactory<Number> {

    /**
     * Keys are exact classes; a target missing here, such as Character, yields null.
     */
    private final Map<Class<?>, Converter<Number, ?>> converters = new HashMap<>();
    /**
     * Only touched inside the synchronized getEnumConverter, so concurrent first requests for one
     * enum class create one converter.
     */
    private final Map<Class<? extends Enum>, FromNumberToEnumConverter<?>> enumConverters = new HashMap<>();

    public FromNumberConverterFactory() {
        final FromNumberToBooleanConverter fromNumberToBooleanConverter = new FromNumberToBooleanConverter();
        converters.put(Boolean.class, fromNumberToBooleanConverter);
        converters.put(boolean.class, fromNumberToBooleanConverter);
        final FromNumberToByteConverter fromNumberToByteConverter = new FromNumberToByteConverter();
        converters.put(Byte.class, fromNumberToByteConverter);
        converters.put(byte.class, fromNumberToByteConverter);
        final FromNumberToShortConverter fromNumberToShortConverter = new FromNumberToShortConverter();
        converters.put(Short.class, fromNumberToShortConverter);
        converters.put(short.class, fromNumberToShortConverter);
        final FromNumberToIntegerConverter fromNumberToIntegerConverter = new FromNumberToIntegerConverter();
        converters.put(Integer.class, fromNumberToIntegerConverter);
        converters.put(int.class, fromNumberToIntegerConverter);
        final FromNumberToLongConverter fromNumberToLongConverter = new FromNumberToLongConverter();
        converters.put(Long.class, fromNumberToLongConverter);
        converters.put(long.class, fromNumberToLongConverter);
        final FromNumberToFloatConverter fromNumberToFloatConverter = new FromNumberToFloatConverter();
        converters.put(Float.class, fromNumberToFloatConverter);
        converters.put(float.class, fromNumberToFloatConverter);
        final FromNumberToDoubleConverter fromNumberToDoubleConverter = new FromNumberToDoubleConverter();
        converters.put(Double.class, fromNumberToDoubleConverter);
        converters.put(double.class, fromNumberToDoubleConverter);
        converters.put(String.class, new FromNumberToStringConverter());
    }

    @Override
    public <TO> Converter<Number, TO> getConverter(final Class<TO> toClass) {
        // Enum classes are tested first, so any enum target, which the fixed map never holds, is
        // routed to the cache. toClass must not be null.
        if (toClass.isEnum()) {
            return (Converter<Number, TO>) getEnumConverter(toClass.asSubclass(Enum.class));
        } else {
            return (Converter<Number, TO>) converters.get(toClass);
        }
    }

    // Enum converters are created lazily and cached per enum class.
    private synchronized <TO extends Enum> Converter<Number, TO> getEnumConverter(final Class<TO> enumClass) {
        // A hit returns the cached converter, so each enum class has its constants read once.
        // Example: on the first request for an enum with constants A, B, C, a converter is built,
        // stored and returned; later, Integer 1 converts to B.
        FromNumberToEnumConverter<TO> enumConverter = (FromNumberToEnumConverter<TO>) enumConverters.get(enumClass);
        if (enumConverter != null) {
            return enumConverter;
        }
        enumConverter = new FromNumberToEnumConverter<>(enumClass);
        enumConverters.put(enumClass, enumConverter);
        return enumConverter;
    }

}
