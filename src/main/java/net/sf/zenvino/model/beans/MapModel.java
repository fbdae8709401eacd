/*
 * Holds the model of a map value from an xml context. It accepts only an element that describes a
 * map and takes that element's default type as its bean class. The entries and the key and value
 * types are filled in afterwards through the setters.
 */
package net.sf.zenvino.model.beans;

import java.util.List;

import net.sf.zenvino.model.builder.xml.XmlContextElement;

public class MapModel extends AbstractDataStructureModel {

    /**
     * Null until setEntries is called.
     */
    private List<EntryModel> entries;

    /**
     * Stays null until setKeyType is called, because no default key type is applied here.
     */
    private Class<?> keyType;

    private Class<?> valueType;

    public MapModel(XmlContextElement xmlType) {
        super(xmlType);

        if (!xmlType.isMap()) {
            throw new IllegalArgumentException(String.format("Cannot create map model. Reason: %s is not map descriptor", xmlType));
        }

        super.setBeanClass(xmlType.getDefaultType());
    }

    public List<EntryModel> getEntries() {
        return entries;
    }

    public void setEntries(List<EntryModel> entries) {
        this.entries = entries;
    }

    public Class<?> getKeyType() {
        return keyType;
    }

    public void setKeyType(Class<?> keyType) {
        this.keyType = keyType;
    }

    public Class<?> getValueType() {
        return valueType;
    }

    public void setValueType(Class<?> valueType) {
        this.valueType = valueType;
    }
}
