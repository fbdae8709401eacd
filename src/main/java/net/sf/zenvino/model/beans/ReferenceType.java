/*
 * Four reference kinds: plain, inner, undefined and by type.
 */
package net.sf.zenvino.model.beans;

public enum ReferenceType {

    PLAIN,
    INNER,
    UNDEFINED,
    BY_TYPE
}
