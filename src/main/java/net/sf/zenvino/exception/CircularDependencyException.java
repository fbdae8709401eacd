/*
 * Unchecked exception whose message lists every given reference key using Arrays.toString, so
 * calling it with no keys shows an empty list.
 */
package net.sf.zenvino.exception;

import java.util.Arrays;

import net.sf.zenvino.model.beans.ReferenceKey;

public class CircularDependencyException extends RuntimeException {

    public CircularDependencyException(ReferenceKey ...key) {
        super("Circular dependency found for bean(s) with id(s) " + Arrays.toString(key));
    }
}
