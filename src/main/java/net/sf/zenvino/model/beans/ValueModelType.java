/*
 * Value kinds, each flagged as a reference or not; only BY_REFERENCE has the flag set.
 */
package net.sf.zenvino.model.beans;

public enum ValueModelType {
    
    BY_VALUE(false),
    BY_PLACE_HOLDER(false),
    BY_REFERENCE(true),
    BY_RESOURCE(false),
    BY_PROPERTY(false);
    
    private final boolean reference;
    
    ValueModelType(boolean reference) {
        this.reference = reference;
    }
    
    public boolean isReference() {
        return reference;
    }
}
