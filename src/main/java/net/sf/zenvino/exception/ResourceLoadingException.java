/*
 * Unchecked exception that carries a message and the cause it wraps.
 */
package net.sf.zenvino.exception;

public class ResourceLoadingException extends RuntimeException {

    public ResourceLoadingException(String message, Throwable cause) {
        super(message, cause);
    }

}
