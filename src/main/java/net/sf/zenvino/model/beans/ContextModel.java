/*
 * Holds the bean models of a context keyed by reference key; the given map is stored as is.
 */
package net.sf.zenvino.model.beans;

import java.util.Map;

public class ContextModel {

    private final Map<ReferenceKey, BeanModel> beans;
    
    public ContextModel(Map<ReferenceKey, BeanModel> beans) {
        this.beans = beans;
    }

    public Map<ReferenceKey, BeanModel> getBeans() {
        return beans;
    }
}
