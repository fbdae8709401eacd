/*
 * Bean model base for data structures tied to an XML context element. The bean class must be a
 * concrete subtype of the element's base type, and inheritance is refused, so the abstract flag
 * and the parent always read back as false and null.
 */
package net.sf.zenvino.model.beans;

import java.lang.reflect.Modifier;

import net.sf.zenvino.model.builder.xml.XmlContextElement;

public abstract class AbstractDataStructureModel extends BeanModel {

    private final XmlContextElement xmlContextElement;
    
    protected AbstractDataStructureModel(XmlContextElement xmlContextElement) {
        this.xmlContextElement = xmlContextElement;
    }
    
    @Override
    public void setBeanClass(Class<?> beanClass) {
        // A null class is ignored and leaves the current class as it is.
        if (beanClass == null) {
            return;
        }
        
        if (!xmlContextElement.getBaseType().isAssignableFrom(beanClass)) {
            throw new IllegalArgumentException(String.format("Provided class %s is not instance of %s class", beanClass, xmlContextElement.getBaseType()));
        }
        
        // Runs after the type check, so even an assignable interface or abstract class is refused.
        if (beanClass.isInterface() || Modifier.isAbstract(beanClass.getModifiers())) {
            throw new IllegalArgumentException(String.format("Provided class %s is interface or abstract", beanClass));
        }
        
        super.setBeanClass(beanClass);
    }

    @Override
    public void setAbstractBean(boolean abstractBean) {
        // Setting false is accepted but stores nothing.
        if (abstractBean) {
            throw new UnsupportedOperationException(String.format("Inheritance is not supported for data structures %s", xmlContextElement.getName()));
        }
    }

    @Override
    public boolean isAbstractBean() {
        return false;
    }

    @Override
    public void setParent(ReferenceKey parent) {
        // Only a null parent passes, and it is not stored either.
        if (parent != null) {
            throw new UnsupportedOperationException(String.format("Inheritance is not supported for data structures %s", xmlContextElement.getName()));
        }
    }

    @Override
    public ReferenceKey getParent() {
        return null;
    }
}
