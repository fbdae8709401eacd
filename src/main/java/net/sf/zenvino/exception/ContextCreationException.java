/*
 * Unchecked exception that carries a message and the cause it wraps.
 */
package net.sf.zenvino.exception;

public class ContextCreationException extends RuntimeException {

    public ContextCreationException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
