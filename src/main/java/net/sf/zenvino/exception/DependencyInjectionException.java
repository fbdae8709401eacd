package net.sf.zenvino.exception;

/**
 * Unchecked; thrown when dependencies cannot be injected or resolved.
 */
public class DependencyInjectionException extends RuntimeException {

    public DependencyInjectionException(String message) {
        super(message);
    }

    public DependencyInjectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
