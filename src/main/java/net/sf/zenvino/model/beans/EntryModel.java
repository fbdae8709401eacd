/*
 * Key and value pair of value models, built only through the nested builder because the
 * constructor and setters are private.
 */
package net.sf.zenvino.model.beans;

public class EntryModel {

    private ValueModel key;
    
    private ValueModel value;

    public static EntryModelBuilder getBuilder() {
        return new EntryModelBuilder();
    }
    
    private EntryModel() {
    }
    
    public ValueModel getKey() {
        return key;
    }

    private void setKey(ValueModel key) {
        this.key = key;
    }

    public ValueModel getValue() {
        return value;
    }

    private void setValue(ValueModel value) {
        this.value = value;
    }
    
    public static class EntryModelBuilder {
        
        /**
         * Each builder owns one entry, and build hands back that same object, so with calls made
         * after build still alter it.
         */
        private EntryModel instance = new EntryModel();
        
        private EntryModelBuilder() {
        }
        
        public EntryModelBuilder withKey(ValueModel key) {
            instance.setKey(key);
            return this;
        }
        
        public EntryModelBuilder withValue(ValueModel value) {
            instance.setValue(value);
            return this;
        }
        
        public EntryModel build() {
            return instance;
        }
    }
}
