/*
 * Checked exception with two constructors that take an index, either as an Integer or as any
 * Number.
 */
package net.sf.zenvino.exception;

public class MandatoryAttributeNotFoundException extends Exception {

    public MandatoryAttributeNotFoundException(Integer index) {
        
    }
    public MandatoryAttributeNotFoundException(Number index) {
        
    }
}
