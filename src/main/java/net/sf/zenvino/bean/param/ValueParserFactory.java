package net.sf.zenvino.bean.param;

import java.util.Map;

import net.sf.zenvino.bean.converter.ConverterFactory;
import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.exception.BeanNotFoundException;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.model.beans.ValueModel;
import net.sf.zenvino.resource.ResourceProvider;
import net.sf.zenvino.util.BeanUtils;

/**
 * Gives the parser for a value model by its type. Parsing fails when the value does not fit the
 * required type, so a constructor that does not fit can be skipped.
 */
public class ValueParserFactory {

    private ValueParserFactory() {
    }

    public static ValueParser getValueParser(final ValueModel valueModel, final Class<?> type,
                                             final Map<ReferenceKey, BeanWrapper> beans,
                                             final ResourceProvider resourceProvider) {
        return new ValueParser() {
            @Override
            public ParameterWrapper parse() {
                switch (valueModel.getType()) {
                    case BY_REFERENCE:
                        return parseReference(valueModel.getReference(), type, beans);
                    case BY_PLACE_HOLDER:
                        return convert(resourceProvider.getResource(valueModel.getValue()), type);
                    case BY_RESOURCE:
                        return convert(resourceProvider.getAndroidResource(Integer.valueOf(valueModel.getValue())), type);
                    case BY_PROPERTY:
                        return convert(resourceProvider.getProperty(valueModel.getValue()), type);
                    default:
                        return convert(valueModel.getValue(), type);
                }
            }
        };
    }

    /**
     * The referenced wrapper must be built already; its bean is asked for on every getValue, so a
     * prototype gives a new instance each time.
     */
    private static ParameterWrapper parseReference(ReferenceKey reference, Class<?> type, Map<ReferenceKey, BeanWrapper> beans) {
        final BeanWrapper beanWrapper = beans.get(reference);
        if (beanWrapper == null) {
            throw new BeanNotFoundException(reference.getId());
        }
        checkType(beanWrapper.getBeanClass(), type);
        return new ParameterWrapper() {
            @Override
            public Object getValue() {
                return beanWrapper.getBean();
            }
        };
    }

    /**
     * Converts from the value's own class; a null value or a null type is kept as it is.
     */
    @SuppressWarnings({"unchecked"})
    private static ParameterWrapper convert(Object value, Class<?> type) {
        final Object converted = value == null || type == null ? value
                : ConverterFactory.getConverter((Class<Object>) value.getClass(), type).convert(value);
        if (converted != null) {
            checkType(converted.getClass(), type);
        }
        return new ParameterWrapper() {
            @Override
            public Object getValue() {
                return converted;
            }
        };
    }

    private static void checkType(Class<?> valueClass, Class<?> type) {
        if (type != null && valueClass != null
                && !BeanUtils.getWrapperForPrimitiveType(type).isAssignableFrom(valueClass)) {
            throw new IllegalArgumentException(String.format("Value of type %s cannot be used as %s", valueClass, type));
        }
    }
}
