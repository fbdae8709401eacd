/*
 * Rebuilds the model as an insertion-ordered map by walking depth-first from each bean through the
 * beans it references, placing a bean only after all of them. A bean that is already placed is
 * skipped, so each bean appears once. The keys on the current path are kept in an ordered set, and
 * meeting one of them again means a cycle, which is reported with the path in order.
 */
package net.sf.zenvino.model.builder.processor;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.sf.zenvino.exception.BeanNotFoundException;
import net.sf.zenvino.exception.CircularDependencyException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.ContextModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.util.BeanUtils;

/**
 * Orders the beans so that every bean follows the beans it references, as the beans are built in
 * the model's order.
 */
public class DependencyOrderContextModelProcessor implements ContextModelProcessor {

    @Override
    public ContextModel process(ContextModel input) {
        Map<ReferenceKey, BeanModel> ordered = new LinkedHashMap<ReferenceKey, BeanModel>();
        for (BeanModel beanModel : input.getBeans().values()) {
            add(beanModel, input.getBeans(), ordered, new LinkedHashSet<ReferenceKey>());
        }
        return new ContextModel(ordered);
    }

    private void add(BeanModel beanModel, Map<ReferenceKey, BeanModel> beans,
                     Map<ReferenceKey, BeanModel> ordered, Set<ReferenceKey> dependents) {
        if (ordered.containsKey(beanModel.getKey())) {
            return;
        }
        if (!dependents.add(beanModel.getKey())) {
            // If A references B and B references A, the path holds A and B when A comes up again,
            // so the exception receives A and B.
            throw new CircularDependencyException(dependents.toArray(new ReferenceKey[dependents.size()]));
        }
        for (ReferenceKey reference : BeanUtils.getAllReferences(beanModel)) {
            BeanModel dependency = beans.get(reference);
            // A reference to a key that is absent from the model fails here with that key's id.
            if (dependency == null) {
                throw new BeanNotFoundException(reference.getId());
            }
            add(dependency, beans, ordered, dependents);
        }
        dependents.remove(beanModel.getKey());
        ordered.put(beanModel.getKey(), beanModel);
    }
}
