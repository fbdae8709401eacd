/*
 * Answers bean lookups from the map of built wrappers keyed by ReferenceKey. A lookup by id builds
 * a plain key, and since keys compare by kind and id, inner beans are never found this way. A
 * lookup by type gathers the wrappers under non-inner keys and lets BeanUtils.getBeansWithType
 * choose one of them. The chosen wrapper supplies the instance, so a prototype bean gives a new
 * object on every call.
 */
package net.sf.zenvino.context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.exception.BeanNotFoundException;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.resource.ResourceProvider;
import net.sf.zenvino.util.BeanUtils;

public class AndromedaContextImpl implements AndromedaContext {

    private final Map<ReferenceKey, BeanWrapper> beans;
    private final ResourceProvider resourceProvider;

    public AndromedaContextImpl(Map<ReferenceKey, BeanWrapper> beans, ResourceProvider resourceProvider) {
        this.beans = beans;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public Object getBean(String id) {
        // A plain key built from the id matches only a wrapper registered under a plain key with
        // the same id.
        BeanWrapper beanWrapper = beans.get(ReferenceKey.newPlainReferenceKey(id));
        if (beanWrapper == null) {
            throw new BeanNotFoundException(id);
        }
        return beanWrapper.getBean();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public <T> T getBean(Class<T> type) {
        // Inner beans belong to their outer bean and are not found by type.
        List<BeanWrapper> topLevelBeans = new ArrayList<BeanWrapper>();
        for (Map.Entry<ReferenceKey, BeanWrapper> entry : beans.entrySet()) {
            if (!entry.getKey().isInner()) {
                topLevelBeans.add(entry.getValue());
            }
        }
        return (T) BeanUtils.getBeansWithType(type, topLevelBeans).getBean();
    }

    @Override
    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }
}
