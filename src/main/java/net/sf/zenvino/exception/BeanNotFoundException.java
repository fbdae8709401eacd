/*
 * Unchecked exception whose message reports that no bean has the given id.
 */
package net.sf.zenvino.exception;

public class BeanNotFoundException extends RuntimeException {

    public BeanNotFoundException(String id) {
        super(String.format("No bean with id = %s was found", id));
    }
}
