/*
 * Data structure model for a collection element. It stores the item value models and an item value
 * type, and it starts with the element's default type as its bean class.
 */
package net.sf.zenvino.model.beans;

import java.util.List;

import net.sf.zenvino.model.builder.xml.XmlContextElement;

public class CollectionModel extends AbstractDataStructureModel {

    private List<ValueModel> items;
    
    private Class<?> valueType;
    
    public CollectionModel(XmlContextElement xmlType) {
        super(xmlType);
        
        // Rejects any element that is not a collection descriptor.
        if (!xmlType.isCollection()) {
            throw new IllegalArgumentException(String.format("Cannot create collection model. Reason: %s is not collection descriptor", xmlType));
        }
        
        // This goes through the data structure checks, so the default type must be a concrete
        // subtype of the base type.
        super.setBeanClass(xmlType.getDefaultType());
    }
    
    public List<ValueModel> getItems() {
        return items;
    }

    public void setItems(List<ValueModel> items) {
        this.items = items;
    }

    public Class<?> getValueType() {
        return valueType;
    }

    public void setValueType(Class<?> valueType) {
        this.valueType = valueType;
    }
}
