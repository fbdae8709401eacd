/*
 * Named property description with an access type and a value model, created only through its
 * nested builder. BeanModel stores its properties keyed by this name.
 */
package net.sf.zenvino.model.beans;

public class PropertyModel extends AbstractParameterModel {

    private String name;
    
    private PropertyAccessType accessType;

    public static PropertyModelBuilder getBuilder() {
        return new PropertyModelBuilder();
    }
    
    private PropertyModel() {
    }
    
    public String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    public PropertyAccessType getAccessType() {
        return accessType;
    }

    private void setAccessType(PropertyAccessType accessType) {
        this.accessType = accessType;
    }
    
    public static class PropertyModelBuilder {

        /**
         * The instance is shared with whoever calls build, so with calls made afterwards still
         * change it.
         */
        private final PropertyModel instance = new PropertyModel();
        
        private PropertyModelBuilder() {
        }
        
        /**
         * A null name is accepted here; BeanModel would then store the property under a null key
         * in its HashMap.
         */
        public PropertyModelBuilder withName(String name) {
            instance.setName(name);
            return this;
        }
        
        public PropertyModelBuilder withAccessType(PropertyAccessType accessType) {
            instance.setAccessType(accessType);
            return this;
        }
        
        public PropertyModelBuilder withValue(ValueModel value) {
            instance.setValue(value);
            return this;
        }
        
        public PropertyModel build() {
            return instance;
        }
    }
}
