/*
 * Describes one value by its kind, a string value, a reference key and a value type. The builder
 * picks the kind from what it is given: a ${...} string becomes a place holder, any other string a
 * plain value, and references, resource ids and property names each get their own kind.
 */
package net.sf.zenvino.model.beans;

public class ValueModel {

    private ValueModelType type;
    
    private String value;
    
    private ReferenceKey reference;
    
    private Class<?> valueType;
    
    public static ValueModelBuilder getBuilder() {
        return new ValueModelBuilder();
    }
    
    private ValueModel() {
    }
    
    public ValueModelType getType() {
        return type;
    }

    private void setType(ValueModelType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    private void setValue(String value) {
        this.value = value;
    }

    public ReferenceKey getReference() {
        return reference;
    }

    /**
     * This setter is public, unlike the others, so the reference can be changed after build
     * without touching the type.
     */
    public void setReference(ReferenceKey reference) {
        this.reference = reference;
    }

    public boolean isPlaceHolder() {
        return type == ValueModelType.BY_PLACE_HOLDER;
    }
    
    public boolean isResource() {
        return type == ValueModelType.BY_RESOURCE;
    }
    
    public boolean isProperty() {
        return type == ValueModelType.BY_PROPERTY;
    }
    
    public Class<?> getValueType() {
        return valueType;
    }

    private void setValueType(Class<?> valueType) {
        this.valueType = valueType;
    }
    
    public static class ValueModelBuilder {
        
        private ValueModel instance = new ValueModel();
        
        private ValueModelBuilder() {
        }

        /**
         * When several with calls are chained, the last one that sets a type decides the kind.
         */
        public ValueModelBuilder withValue(String value) {
            if (value != null) {
                if (value.startsWith("${") && value.endsWith("}")) {
                    //place holder
                    instance.setType(ValueModelType.BY_PLACE_HOLDER);
                    // Strips the first two characters and the last one: for ${db.url} (9 chars),
                    // substring(2) gives db.url} and substring(0, 6) then gives db.url.
                    instance.setValue(value.substring(2).substring(0, value.length() - 3));
                }
                else {
                    instance.setType(ValueModelType.BY_VALUE);
                    instance.setValue(value);
                }
            }
            else {
                // A null value leaves the type untouched, so the type stays null unless another
                // with call sets it.
                instance.setValue(value);
            }
            return this;
        }
        
        public ValueModelBuilder withReference(ReferenceKey reference) {
            // A null reference clears the reference but keeps any type set earlier.
            if (reference != null) {
                instance.setType(ValueModelType.BY_REFERENCE);
            }

            instance.setReference(reference);
            return this;
        }
        
        public ValueModelBuilder withValueType(Class<?> valueType) {
            instance.setValueType(valueType);
            return this;
        }
        
        public ValueModelBuilder withResource(String resourceId) {
            instance.setValue(resourceId);
            instance.setType(ValueModelType.BY_RESOURCE);
            
            return this;
        }
        
        public ValueModelBuilder withProperty(String propertyName) {
            instance.setValue(propertyName);
            instance.setType(ValueModelType.BY_PROPERTY);

            return this;
        }

        public ValueModel build() {
            return instance;
        }
    }
}
