/*
 * Unchecked exception that carries a message and the cause it wraps.
 */
package net.sf.zenvino.exception;

public class PackageScanException extends RuntimeException {

    public PackageScanException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
