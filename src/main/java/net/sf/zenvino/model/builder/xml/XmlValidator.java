package net.sf.zenvino.model.builder.xml;

import java.io.InputStream;

/**
 * Validates an xml resource.
 */
public interface XmlValidator {

    /**
     * Declared to throw any Exception, so callers must handle Exception broadly.
     */
    public void validate(InputStream resource) throws Exception;

}
