/*
 * Unchecked exception that carries only the message it is given.
 */
package net.sf.zenvino.exception;

public class NoBeanSourcesException extends RuntimeException {

    public NoBeanSourcesException(String msg) {
        super(msg);
    }
}
