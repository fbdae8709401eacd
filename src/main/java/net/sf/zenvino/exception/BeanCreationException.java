/*
 * Unchecked exception whose message combines the bean id and the reason, keeping the cause.
 */
package net.sf.zenvino.exception;

public class BeanCreationException extends RuntimeException {

    public BeanCreationException(String id, String message, Throwable cause) {
        super(String.format("Error creating bean with id = %s. Reason: %s", id, message), cause);
    }
}
