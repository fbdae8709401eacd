/*
 * Unchecked exception that carries only the message it is given.
 */
package net.sf.zenvino.exception;

public class ParentBeanNotFoundException extends RuntimeException {

    public ParentBeanNotFoundException(String message) {
        super(message);
    }
}
