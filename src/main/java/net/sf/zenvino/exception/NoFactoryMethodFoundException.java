/*
 * Unchecked exception that carries only the message it is given.
 */
package net.sf.zenvino.exception;

public class NoFactoryMethodFoundException extends RuntimeException {

    public NoFactoryMethodFoundException(String message) {
        super(message);
    }
}
