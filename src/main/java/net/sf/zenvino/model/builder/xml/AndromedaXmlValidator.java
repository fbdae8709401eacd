package net.sf.zenvino.model.builder.xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.sf.zenvino.exception.XmlParseException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Checks that the resource is well-formed xml with a beans root element; no schema is used.
 */
public class AndromedaXmlValidator implements XmlValidator {

    @Override
    public void validate(InputStream resource) throws Exception {

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // parser does not support these features
        }

        Document doc;
        try {
            doc = dbFactory.newDocumentBuilder().parse(resource);
        } catch (SAXException e) {
            throw new XmlParseException(String.format("Malformed xml context. Reason: %s", e.getMessage()), e);
        }

        String rootElementName = doc.getDocumentElement().getTagName();
        if (!XmlContextElement.BEANS.getName().equals(rootElementName)) {
            throw new XmlParseException(String.format("Root element should be %s, but was %s",
                XmlContextElement.BEANS.getName(), rootElementName));
        }
    }
}
