package net.sf.zenvino.model.builder.xml;

import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Checks that the resource is well-formed xml, without building a document; no schema is used.
 * The root element is checked when the context is parsed.
 */
public class AndromedaXmlValidator implements XmlValidator {

    @Override
    public void validate(InputStream resource) throws Exception {

        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        try {
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException | SAXException e) {
            // parser does not support these features
        }
        parserFactory.newSAXParser().parse(resource, new DefaultHandler());
    }
}
