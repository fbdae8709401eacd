/*
 * Unchecked exception whose message is just the id it is given.
 */
package net.sf.zenvino.exception;

public class CircularInheritanceException extends RuntimeException {

    public CircularInheritanceException(String id) {
        super(id);
    }
}
