/*
 * Mutable description of one bean: its key, class, origin, init and factory settings, inheritance
 * data, scope, constructor arguments and properties. The model is filled through setters and
 * adders, and override merges another model into this one.
 */
package net.sf.zenvino.model.beans;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BeanModel implements BeanType {

    private ReferenceKey key;
    private Class<?> beanClass;
    private BeanSource beanSource;
    private String initMethod;
    private boolean abstractBean = false;
    private ReferenceKey parent;
    /**
     * New models start in the single-tone scope and as non-abstract.
     */
    private ScopeType scope = ScopeType.SINGLE_TONE;
    private String factoryMethod;
    private ReferenceKey factoryBean;

    /**
     * Arguments stay in the order they were added, duplicates included.
     */
    private final List<ConstructorArgumentModel> constructorArguments = new LinkedList<ConstructorArgumentModel>();
    /**
     * Keyed by property name, so a later property with the same name replaces the earlier one.
     */
    private final Map<String, PropertyModel> properties = new HashMap<String, PropertyModel>(); 

    public ReferenceKey getKey() {
        return key;
    }
    public void setKey(ReferenceKey key) {
        this.key = key;
    }
    public Class<?> getBeanClass() {
        return beanClass;
    }
    public void setBeanClass(Class<?> beanClass) {
        this.beanClass = beanClass;
    }
    public BeanSource getBeanSource() {
        return beanSource;
    }
    public void setBeanSource(BeanSource beanSource) {
        this.beanSource = beanSource;
    }
    /**
     * Reads from the key, so the key must be set before this is called.
     */
    public boolean isInner() {
        return key.isInner();
    }
    public String getInitMethod() {
        return initMethod;
    }
    public void setInitMethod(String initMethod) {
        this.initMethod = initMethod;
    }
    public boolean isAbstractBean() {
        return abstractBean;
    }
    public void setAbstractBean(boolean abstractBean) {
        this.abstractBean = abstractBean;
    }
    public ReferenceKey getParent() {
        return parent;
    }
    public void setParent(ReferenceKey parent) {
        this.parent = parent;
    }
    public ScopeType getScope() {
        return scope;
    }
    public void setScope(ScopeType scope) {
        this.scope = scope;
    }
    public String getFactoryMethod() {
        return factoryMethod;
    }
    public void setFactoryMethod(String factoryMethod) {
        this.factoryMethod = factoryMethod;
    }
    public ReferenceKey getFactoryBean() {
        return factoryBean;
    }
    public void setFactoryBean(ReferenceKey factoryBean) {
        this.factoryBean = factoryBean;
    }
    public void addConstructorArgument(ConstructorArgumentModel constructorArgument) {
        this.constructorArguments.add(constructorArgument);
    }
    public List<ConstructorArgumentModel> getConstructorArguments() {
        return constructorArguments;
    }
    
    public void addProperty(PropertyModel property) {
        properties.put(property.getName(), property);
    }
    public Map<String, PropertyModel> getProperties() {
        return properties;
    }
    /**
     * Copies the other model onto this one. Key, source, abstract flag, parent and scope are
     * always taken from other, even when they are null; class, init method, factory method and
     * factory bean are taken only when other has them. For example, if other has no init method,
     * this model keeps its own.
     */
    public void override(BeanModel other) {
        key = other.key;
        
        if (other.beanClass != null) {
            beanClass = other.beanClass;
        }
        beanSource = other.beanSource;
        if (other.initMethod != null) {
            initMethod = other.initMethod;
        }
        abstractBean = other.abstractBean;
        parent = other.parent;
        scope = other.scope;
        if (other.factoryMethod != null) {
            factoryMethod = other.factoryMethod;
        }
        if (other.factoryBean != null) {
            factoryBean = other.factoryBean;
        }
        
        // Other's arguments are appended after the existing ones, and its properties replace any
        // with the same name.
        constructorArguments.addAll(other.constructorArguments);
        properties.putAll(other.getProperties());
    }
}
