/*
 * The access modes a property model can carry: property or field.
 */
package net.sf.zenvino.model.beans;

public enum PropertyAccessType {

    PROPERTY,
    FIELD,
}
