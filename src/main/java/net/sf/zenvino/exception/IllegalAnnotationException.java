/*
 * Unchecked exception that carries only the message it is given.
 */
package net.sf.zenvino.exception;

public class IllegalAnnotationException extends RuntimeException {

    public IllegalAnnotationException(String msg) {
        super(msg);
    }

}
