/*
 * Unchecked exception that carries a message and the cause it wraps.
 */
package net.sf.zenvino.exception;

public class OnEventProcessingException extends RuntimeException {

    public OnEventProcessingException(String message, Throwable e) {
        super(message, e);
    }
}
