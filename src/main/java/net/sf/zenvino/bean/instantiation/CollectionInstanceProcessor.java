/*
 * Fills a freshly created collection with items described by a collection model. Each item is
 * parsed once, at construction, into a parameter wrapper using the model's value type, the known
 * beans and the resource provider; process then adds every wrapper's current value to the given
 * instance in model order and returns that same instance.
 */
package net.sf.zenvino.bean.instantiation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.zenvino.bean.param.ParameterWrapper;
import net.sf.zenvino.bean.param.ValueParserFactory;
import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.model.beans.CollectionModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.model.beans.ValueModel;
import net.sf.zenvino.resource.ResourceProvider;

public class CollectionInstanceProcessor implements InstanceProcessor {
    private final List<ParameterWrapper> items;

    @SuppressWarnings({"unchecked"})
    public CollectionInstanceProcessor(CollectionModel collectionModel, Map<ReferenceKey, BeanWrapper> beans, ResourceProvider resourceProvider) {
        this.items = getItems(collectionModel, beans, resourceProvider);
    }

    @SuppressWarnings({"unchecked"})
    private List<ParameterWrapper> getItems(CollectionModel collectionModel, Map<ReferenceKey, BeanWrapper> beans, ResourceProvider resourceProvider) {
        final List<ParameterWrapper> parameters = new ArrayList<ParameterWrapper>();
        for (ValueModel valueModel : collectionModel.getItems()) {
            parameters.add(ValueParserFactory.getValueParser(valueModel, collectionModel.getValueType(), beans, resourceProvider).parse());
        }

        return parameters;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public Object process(Object instance) {
        // The instance must be a Collection, otherwise this cast throws ClassCastException; values
        // are read from the wrappers on each call, not at construction.
        final Collection collection = (Collection)instance;
        for (ParameterWrapper item : items) {
            collection.add(item.getValue());
        }
        return collection;
    }
}
