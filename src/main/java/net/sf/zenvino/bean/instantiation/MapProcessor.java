/*
 * Fills a freshly created map with entries described by a map model. Each entry's key and value
 * are parsed once, at construction, into parameter wrappers using the model's key type and value
 * type respectively, together with the known beans and resource provider. process then puts each
 * key and value pair into the given instance in model order and returns that same instance.
 */
package net.sf.zenvino.bean.instantiation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.zenvino.bean.Pair;
import net.sf.zenvino.bean.param.ParameterWrapper;
import net.sf.zenvino.bean.param.ValueParserFactory;
import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.model.beans.EntryModel;
import net.sf.zenvino.model.beans.MapModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.resource.ResourceProvider;

public class MapProcessor implements InstanceProcessor {
    private final List<Pair<ParameterWrapper, ParameterWrapper>> entries;

    @SuppressWarnings({"unchecked"})
    public MapProcessor(MapModel mapModel, Map<ReferenceKey, BeanWrapper> beans, ResourceProvider resourceProvider) {
        this.entries = getEntries(mapModel, beans, resourceProvider);
    }

    @SuppressWarnings({"unchecked"})
    private List<Pair<ParameterWrapper, ParameterWrapper>> getEntries(MapModel mapModel, Map<ReferenceKey, BeanWrapper> beans, ResourceProvider resourceProvider) {
        final List<Pair<ParameterWrapper, ParameterWrapper>> entries = new ArrayList<Pair<ParameterWrapper, ParameterWrapper>>();
        for (EntryModel entryModel : mapModel.getEntries()) {
            final ParameterWrapper key = ValueParserFactory.getValueParser(entryModel.getKey(), mapModel.getKeyType(), beans, resourceProvider).parse();
            final ParameterWrapper value = ValueParserFactory.getValueParser(entryModel.getValue(), mapModel.getValueType(), beans, resourceProvider).parse();
            entries.add(new Pair<ParameterWrapper, ParameterWrapper>(key, value));
        }
        return entries;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Object process(Object instance) {
        // The instance must be a Map, otherwise this cast throws ClassCastException.
        final Map map = (Map)instance;
        for (Pair<ParameterWrapper, ParameterWrapper> entry : entries) {
            // Values are read from the wrappers on each call; if two entries resolve to equal
            // keys, the later one overwrites the earlier, per Map.put.
            map.put(entry.getFirst().getValue(), entry.getSecond().getValue());
        }
        return map;
    }

}
