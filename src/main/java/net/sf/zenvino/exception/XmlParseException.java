package net.sf.zenvino.exception;

/**
 * Unchecked; thrown when an xml context cannot be read or is not a valid context.
 */
public class XmlParseException extends RuntimeException {

    public XmlParseException(String message) {
        super(message);
    }

    public XmlParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
