/*
 * Base for parameter models that hold one value model, which only subclasses can set.
 */
package net.sf.zenvino.model.beans;

public abstract class AbstractParameterModel {

    private ValueModel value;

    public ValueModel getValue() {
        return value;
    }

    protected void setValue(ValueModel value) {
        this.value = value;
    }
}
