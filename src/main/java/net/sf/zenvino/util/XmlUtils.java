/*
 * Null-tolerant DOM readers: attribute values come back as strings, classes, booleans or Integers,
 * with null or a given default when the attribute is absent. A name can also be resolved first as
 * an attribute and then as a direct child element.
 */
package net.sf.zenvino.util;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils {

    private XmlUtils() {}

    public static Node extractAttributeNode(Node node, String attributeName) {
        // The node should be an Element; DOM gives null attributes for other node types.
        NamedNodeMap attributes = node.getAttributes();
        return attributes.getNamedItem(attributeName);
    }

    public static String extractStringAttributeValue(Node node, String attributeName) {
        Node attribute = extractAttributeNode(node, attributeName);
        return attribute == null ? null : attribute.getNodeValue();
    }

    public static Class<?> extractClassAttributeValue(Node node, String attributeName) throws ClassNotFoundException {
        String className = extractStringAttributeValue(node, attributeName);
        return className == null ? null : Class.forName(className);
    }

    public static boolean extractBooleanAttributeValue(Node node, String attributeName, boolean defaultValue) {
        String value = extractStringAttributeValue(node, attributeName);
        // Any value other than "true", ignoring case, gives false.
        return value == null ? defaultValue : Boolean.valueOf(value);
    }

    public static Integer extractIntegerAttributeValue(Node node, String attributeName) {
        String value = extractStringAttributeValue(node, attributeName);
        // A value that is not a decimal int makes parseInt throw NumberFormatException.
        return value == null ? null : Integer.parseInt(value);
    }

    public static Node findChildElementNode(Node parentNode, String childNodeName) {
        NodeList childNodes = parentNode.getChildNodes();
        for(int i = 0; i < childNodes.getLength(); i++){
            Node childNode = childNodes.item(i);
            // Only direct children are checked, and the first element with a matching tag name
            // wins; non-element nodes such as text are skipped.
            if(childNode.getNodeType() == Node.ELEMENT_NODE && ((Element)childNode).getTagName().equals(childNodeName)){
                return childNode;
            }
        }

        return null;
    }

    /**
     * An attribute takes precedence over a child element of the same name; null if neither exists.
     */
    public static Node findAttributeOrChildElement(Node parentNode, String childNodeName) {
        Node childNode = extractAttributeNode(parentNode, childNodeName);
        if(childNode == null){
            childNode = findChildElementNode(parentNode, childNodeName);
        }

        return childNode;
    }
}
