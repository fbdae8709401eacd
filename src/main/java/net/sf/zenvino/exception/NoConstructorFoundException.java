/*
 * Unchecked exception that carries only the message it is given.
 */
package net.sf.zenvino.exception;

public class NoConstructorFoundException extends RuntimeException {

    public NoConstructorFoundException(String message) {
        super(message);
    }
}
