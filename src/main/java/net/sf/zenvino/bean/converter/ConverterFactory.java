/*
 * Picks a Converter for a pair of source and target classes. A static table maps each source
 * class, primitive and wrapper alike, to a FromConverterFactory. getConverter looks up that
 * factory, asks it for the target class, and falls back to the shared transparent converter at
 * each miss. The table is filled once in the static initializer and only read afterwards.
 */
package net.sf.zenvino.bean.converter;

import java.util.HashMap;
import java.util.Map;

import net.sf.zenvino.bean.converter.fromboolean.FromBooleanConverterFactory;
import net.sf.zenvino.bean.converter.fromnumber.FromNumberConverterFactory;
import net.sf.zenvino.bean.converter.fromstring.FromStringConverterFactory;

public class ConverterFactory {

    /**
     * It holds no state, so one instance can serve every type pair.
     */
    private final static TransparentConverter<?, ?> TRANSPARENT_CONVERTER = new TransparentConverter<>();

    private final static Map<Class<?>, FromConverterFactory<?>> fromConverterFactories = new HashMap<>();

    static {
        // All twelve numeric primitive and wrapper classes share one FromNumberConverterFactory,
        // so its enum cache is shared too.
        fromConverterFactories.put(Boolean.class, new FromBooleanConverterFactory());
        final FromConverterFactory<Number> fromNumberConverterFactory = new FromNumberConverterFactory();
        fromConverterFactories.put(Byte.class, fromNumberConverterFactory);
        fromConverterFactories.put(byte.class, fromNumberConverterFactory);
        fromConverterFactories.put(Short.class, fromNumberConverterFactory);
        fromConverterFactories.put(short.class, fromNumberConverterFactory);
        fromConverterFactories.put(Integer.class, fromNumberConverterFactory);
        fromConverterFactories.put(int.class, fromNumberConverterFactory);
        fromConverterFactories.put(Long.class, fromNumberConverterFactory);
        fromConverterFactories.put(long.class, fromNumberConverterFactory);
        fromConverterFactories.put(Float.class, fromNumberConverterFactory);
        fromConverterFactories.put(float.class, fromNumberConverterFactory);
        fromConverterFactories.put(Double.class, fromNumberConverterFactory);
        fromConverterFactories.put(double.class, fromNumberConverterFactory);
        fromConverterFactories.put(String.class, new FromStringConverterFactory());
    }

    // Falls back to the transparent converter whenever no specific conversion is known.
    public static <FROM, TO> Converter<FROM, TO> getConverter(final Class<FROM> fromClass, final Class<TO> toClass) {
        // Equal classes need no conversion. A null class also takes the transparent path, which
        // keeps FromNumberConverterFactory from calling isEnum on null.
        if (fromClass == null || toClass == null || fromClass.equals(toClass)) {
            return (Converter<FROM, TO>) TRANSPARENT_CONVERTER;
        }
        // Lookup is by exact class, so a Number subclass not listed above, such as BigDecimal,
        // gets the transparent converter.
        final FromConverterFactory<FROM> factory = (FromConverterFactory<FROM>) fromConverterFactories.get(fromClass);
        if (factory == null) {
            return (Converter<FROM, TO>) TRANSPARENT_CONVERTER;
        }
        // A null here means the source factory has no entry for the target, as with Boolean to
        // Long.
        final Converter<FROM, TO> converter = factory.getConverter(toClass);
        if (converter == null) {
            return (Converter<FROM, TO>) TRANSPARENT_CONVERTER;
        }
        return converter;
    }

}
