/*
 * Resolves parent links by merging each bean once, recursively, and caching the result by key. A
 * bean without a parent is kept as it is. A bean with a parent becomes a new model that calls
 * override with its merged parent first and then with the bean itself, so a grandparent's values
 * reach the child through the merged parent. Abstract beans can still serve as parents but are
 * dropped from the returned model.
 */
package net.sf.zenvino.model.builder.processor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.sf.zenvino.exception.CircularInheritanceException;
import net.sf.zenvino.exception.ParentBeanNotFoundException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.ContextModel;
import net.sf.zenvino.model.beans.ReferenceKey;

/**
 * Merges each child onto a copy of its merged parent, so the child's values win, and leaves the
 * abstract beans out of the result.
 */
public class InheritanceContextModelProcessor implements ContextModelProcessor {

    @Override
    public ContextModel process(ContextModel input) {
        Map<ReferenceKey, BeanModel> merged = new HashMap<ReferenceKey, BeanModel>();
        for (BeanModel beanModel : input.getBeans().values()) {
            merge(beanModel, input.getBeans(), merged, new HashSet<ReferenceKey>());
        }

        Map<ReferenceKey, BeanModel> beans = new HashMap<ReferenceKey, BeanModel>();
        for (BeanModel beanModel : merged.values()) {
            if (!beanModel.isAbstractBean()) {
                beans.put(beanModel.getKey(), beanModel);
            }
        }
        return new ContextModel(beans);
    }

    private BeanModel merge(BeanModel beanModel, Map<ReferenceKey, BeanModel> beans,
                            Map<ReferenceKey, BeanModel> merged, Set<ReferenceKey> children) {
        BeanModel result = merged.get(beanModel.getKey());
        // A cached result is returned before the chain check, so a parent reached again from
        // another child is not mistaken for a cycle.
        if (result != null) {
            return result;
        }
        // The set holds the keys on the current chain, so A with parent B and B with parent A
        // throws with the repeated id.
        if (!children.add(beanModel.getKey())) {
            throw new CircularInheritanceException(beanModel.getKey().getId());
        }

        result = beanModel;
        if (beanModel.getParent() != null) {
            BeanModel parent = beans.get(beanModel.getParent());
            if (parent == null) {
                throw new ParentBeanNotFoundException(String.format("Parent bean with id = %s not found for bean with id = %s",
                        beanModel.getParent().getId(), beanModel.getKey().getId()));
            }
            // parents of parents are merged first
            result = new BeanModel();
            result.override(merge(parent, beans, merged, children));
            result.override(beanModel);
        }
        // Caching means a parent shared by several children is merged only once, and all of those
        // children build on the same merged model.
        merged.put(beanModel.getKey(), result);
        return result;
    }
}
