/*
 * Checks a parsed context model before it is used. Every bean in the model's bean map needs an id
 * unless its key is inner. It must also name either a class or a factory bean together with a
 * factory method. Each constructor argument, property, collection item, and map entry key and
 * value must carry a reference or a literal value. The first violation stops the walk with an
 * XmlParseException whose message names the bean; if there is none, the same model is returned
 * unchanged.
 */
package net.sf.zenvino.model.builder.processor;

import java.util.Map;

import net.sf.zenvino.exception.XmlParseException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.CollectionModel;
import net.sf.zenvino.model.beans.ConstructorArgumentModel;
import net.sf.zenvino.model.beans.ContextModel;
import net.sf.zenvino.model.beans.EntryModel;
import net.sf.zenvino.model.beans.MapModel;
import net.sf.zenvino.model.beans.PropertyModel;
import net.sf.zenvino.model.beans.ValueModel;

public class ValidationContextModelProcessor implements ContextModelProcessor {

    public ValidationContextModelProcessor() {
    }

    @Override
    public ContextModel process(ContextModel input) {

        // Beans are checked in the map's iteration order, so when several are invalid, that order
        // decides which one is reported.
        for (BeanModel beanModel : input.getBeans().values()) {

            validateBeanModel(beanModel);
        }

        return input;
    }

    private void validateBeanModel(BeanModel beanModel) {

        // Inner keys are exempt from the id check. The id is left out of the message because it is
        // null at this point.
        if (!beanModel.getKey().isInner() && beanModel.getKey().getId() == null) {

            throw new XmlParseException(String.format("Missing id for %s", printBeanIdAndType(beanModel, false, true)));
        }

        // A factory bean takes the place of a class, but only together with a factory method. A
        // factory method without a factory bean does not count, so such a bean still needs a
        // class.
        if (beanModel.getFactoryBean() != null) {

            if (beanModel.getFactoryMethod() == null) {

                throw new XmlParseException(String.format("If factory bean is specified then you need provide factory method for %s", printBeanIdAndType(beanModel, true, true)));
            }
        } else if (beanModel.getBeanClass() == null) {

            // The type is left out of this message because the class is null here.
            throw new XmlParseException(String.format("Missing class or factory bean for %s", printBeanIdAndType(beanModel, true, false)));
        }

        // These checks run in this order, so a bad constructor argument is reported before a bad
        // property. The item and entry checks return at once for beans that are not collections or
        // maps.
        validateConstructorArgs(beanModel);

        validateProperties(beanModel);

        validateItems(beanModel);

        validateEntries(beanModel);
    }

    private void validateConstructorArgs(BeanModel beanModel) {

        for (ConstructorArgumentModel constructorArgumentModel : beanModel.getConstructorArguments()) {

            if (!validateValueModel(constructorArgumentModel.getValue())) {

                throw new XmlParseException(String.format("Please provide one of following for constructor argument: ref, value or inner bean for %s", printBeanIdAndType(beanModel, true, true)));
            }
        }
    }

    private void validateProperties(BeanModel beanModel) {

        for (Map.Entry<String, PropertyModel> propertyEntry : beanModel.getProperties().entrySet()) {

            // The property model's own value is checked, and the map key (the property name) goes
            // into the message.
            if (!validateValueModel(propertyEntry.getValue().getValue())) {

                throw new XmlParseException(String.format("Please provide one of following for property with name %s: ref, value or inner bean for %s", propertyEntry.getKey(), printBeanIdAndType(beanModel, true, true)));
            }
        }
    }

    private void validateItems(BeanModel beanModel) {

        if (!(beanModel instanceof CollectionModel)) {

            return;
        }

        CollectionModel collectionModel = (CollectionModel) beanModel;

        for (ValueModel item : collectionModel.getItems()) {

            if (!validateValueModel(item)) {

                throw new XmlParseException(String.format("Please provide one of following for item: ref, value or inner bean for %s", printBeanIdAndType(beanModel, true, true)));
            }
        }
    }

    private void validateEntries(BeanModel beanModel) {

        if (!(beanModel instanceof MapModel)) {

            return;
        }

        MapModel mapModel = (MapModel) beanModel;

        for (EntryModel entryModel : mapModel.getEntries()) {

            // The key and the value of an entry are checked separately, so the message tells which
            // side is missing.
            if (!validateValueModel(entryModel.getKey())) {

                throw new XmlParseException(String.format("Please provide one of following for key of entry: ref, value or inner bean for %s", printBeanIdAndType(beanModel, true, true)));
            }
            if (!validateValueModel(entryModel.getValue())) {

                throw new XmlParseException(String.format("Please provide one of following for value of entry: ref, value or inner bean for %s", printBeanIdAndType(beanModel, true, true)));
            }
        }
    }

    /**
     * Valid means non-null and holding a reference or a literal value. A nested bean counts
     * because the XML provider stores it as a reference to its generated key.
     */
    private boolean validateValueModel(ValueModel valueModel) {

        // a missing value model (nothing given in xml) is invalid as well
        return valueModel != null && (valueModel.getReference() != null || valueModel.getValue() != null);
    }

    /**
     * Builds the subject of an error message. With both flags set and a known class it gives, for
     * example, "bean with id=dataSource of type=java.lang.String"; with both flags off it gives
     * just "bean". The type part is skipped whenever the class is null, even if it was requested.
     */
    private String printBeanIdAndType (BeanModel beanModel, boolean printId, boolean printType) {

        StringBuilder builder = new StringBuilder("bean");

        if (printId) {

            builder.append(" with id=").append(beanModel.getKey().getId());
        }

        if (printType && beanModel.getBeanClass() != null) {

            builder.append(" of type=").append(beanModel.getBeanClass().getName());
        }

        return builder.toString();
    }

}
