/*
 * Unchecked exception that carries only the message it is given.
 */
package net.sf.zenvino.exception;

public class UnsupportedResourceTypeException extends RuntimeException {

    public UnsupportedResourceTypeException(String message) {
        super(message);
    }

}
