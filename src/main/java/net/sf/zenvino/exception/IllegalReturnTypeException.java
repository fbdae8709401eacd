/*
 * Unchecked exception that carries only the message it is given.
 */
package net.sf.zenvino.exception;

public class IllegalReturnTypeException extends RuntimeException {

    public IllegalReturnTypeException(String msg) {
        super(msg);
    }

}
