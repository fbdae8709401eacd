/*
 * Constructor argument description made of an index, a type and a value model. Instances come only
 * from the nested builder, because the constructor and setters are private to this class.
 */
package net.sf.zenvino.model.beans;

public class ConstructorArgumentModel extends AbstractParameterModel {

    /**
     * Boxed, so it stays null when withIndex is never called.
     */
    private Integer index;
    
    private Class<?> type;

    public static ConstructorArgumentModelBuilder getBuilder() {
        return new ConstructorArgumentModelBuilder();
    }
    
    private ConstructorArgumentModel() {
    }
    
    public Integer getIndex() {
        return index;
    }

    private void setIndex(Integer index) {
        this.index = index;
    }

    public Class<?> getType() {
        return type;
    }

    private void setType(Class<?> type) {
        this.type = type;
    }
    
    public static class ConstructorArgumentModelBuilder {

        /**
         * Each builder owns one instance, and build returns that instance rather than a copy. As a
         * result, with calls made after build still change the built model.
         */
        private ConstructorArgumentModel instance = new ConstructorArgumentModel();
        
        private ConstructorArgumentModelBuilder() {
        }
        
        public ConstructorArgumentModelBuilder withIndex(Integer index) {
            instance.setIndex(index);
            return this;
        }
        
        public ConstructorArgumentModelBuilder withType(Class<?> type) {
            instance.setType(type);
            return this;
        }
        
        public ConstructorArgumentModelBuilder withValue(ValueModel value) {
            instance.setValue(value);
            return this;
        }
        
        public ConstructorArgumentModel build() {
            return instance;
        }
    }
}
