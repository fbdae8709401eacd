/*
 * Checked exception that carries a message and the cause it wraps.
 */
package net.sf.zenvino.exception;

public class BeanInstantiationException extends Exception {

    public BeanInstantiationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
