/*
 * Turns an XML context resource into a map of bean models keyed by reference key. provide reads
 * the whole resource into memory, runs it through a validator, rewinds the buffer and parses it
 * with DOM. Each bean, list, set or map element under the beans root becomes a model. Bean
 * elements nested inside values are parsed recursively, given generated inner keys and added to
 * the same map. The map is a field created once, so all parsing methods write into shared state,
 * and repeated provide calls add to and return that same map.
 */
package net.sf.zenvino.model.builder.xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.sf.zenvino.exception.XmlParseException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.BeanSource;
import net.sf.zenvino.model.beans.CollectionModel;
import net.sf.zenvino.model.beans.ConstructorArgumentModel;
import net.sf.zenvino.model.beans.EntryModel;
import net.sf.zenvino.model.beans.MapModel;
import net.sf.zenvino.model.beans.PropertyAccessType;
import net.sf.zenvino.model.beans.PropertyModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.model.beans.ScopeType;
import net.sf.zenvino.model.beans.ValueModel;
import net.sf.zenvino.model.provider.Provider;
import net.sf.zenvino.resource.ResourceProvider;
import net.sf.zenvino.util.XmlUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlContextBeansProvider implements Provider<Map<ReferenceKey, BeanModel>> {

    /**
     * Resource name handed to the resource provider; whatever the provider returns for it must be
     * an InputStream.
     */
    private final String xmlContext;

    private final ResourceProvider resourceProvider;

    /**
     * Supplies the ids for inner beans, one call per nested bean element parsed.
     */
    private final Provider<String> generatedBeanIdProvider;

    /**
     * Holds top-level and inner beans alike; a later bean with an equal key replaces an earlier
     * one through Map.put.
     */
    private final Map<ReferenceKey, BeanModel> beans;

    public XmlContextBeansProvider(String xmlContext,
        ResourceProvider resourceProvider,
        Provider<String> generatedBeanIdProvider) {

        this.xmlContext = xmlContext;
        this.resourceProvider = resourceProvider;
        this.generatedBeanIdProvider = generatedBeanIdProvider;
        this.beans = new HashMap<>();
    }

    @Override
    public Map<ReferenceKey, BeanModel> provide() {

        try {

            // The bytes are buffered because the content is consumed twice, first by the validator
            // and then by the parser.
            ByteArrayInputStream xmlStream = readXml();
            validateXmlResource(xmlStream);
            // This rewinds to the first byte, because a ByteArrayInputStream's mark starts at
            // position 0.
            xmlStream.reset();

            // parse
            parseXmlResource(xmlStream);


            return beans;
        } catch (Exception e) {

            // Every failure is wrapped again here, including an XmlParseException from the steps
            // above, so its message ends up after a second "Reason:" prefix.
            throw new XmlParseException(String.format(
                "Error parsing xml context. Reason: %s", e.getMessage()), e);
        }
    }

    private ByteArrayInputStream readXml() {

        InputStream contextResource = null;
        try {

            // If the resource provider returns something other than an InputStream, the cast
            // throws a ClassCastException, which is wrapped below.
            contextResource = (InputStream) resourceProvider
                    .getResource(xmlContext);

            byte buffer[] = new byte[1000];
            byte result[] = new byte[0];

            // Reads in chunks of up to 1000 bytes and grows the result by copying into a new array
            // each time. For a 2500-byte resource the result grows from 0 to 1000, then 2000, then
            // 2500 bytes, and the loop ends when read returns -1.
            for (int bytesRead = 0; (bytesRead = contextResource.read(buffer, 0,
                    buffer.length)) >= 0;) {

                byte newResult[] = new byte[result.length + bytesRead];
                System.arraycopy(result, 0, newResult, 0, result.length);
                System.arraycopy(buffer, 0, newResult, result.length, bytesRead);

                result = newResult;
            }

            return new ByteArrayInputStream(result);
        } catch (Exception e) {

            throw new XmlParseException(String.format(
                "Error parsing xml context. Reason: %s", e.getMessage()), e);
        } finally {

            // The stream is closed whether reading succeeded or not. A failure to close is raised
            // as a plain RuntimeException, not an XmlParseException.
            if (contextResource != null) {

                try {

                    contextResource.close();
                } catch (Exception e) {

                    throw new RuntimeException(String.format(
                        "Failed close xml context stream. Reason: %s",
                        e.getMessage()), e);
                }
            }
        }
    }

    /**
     * Any exception from the validator propagates to provide and is wrapped there.
     */
    private void validateXmlResource(InputStream resource) throws Exception {

        AndromedaXmlValidator validator = new AndromedaXmlValidator();
        validator.validate(resource);
    }

    private void parseXmlResource(InputStream resource) throws Exception {

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        try {
            // Turning off external general and parameter entities keeps the parser from loading
            // outside content that the document names. If the parser rejects these features,
            // parsing goes on without them.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // parser does not support these features
        }
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        Document doc = dBuilder.parse(resource);

        // optional, but recommended
        doc.getDocumentElement().normalize();

        Element element = doc.getDocumentElement();
        String rootElementName = element.getTagName();

        // The root tag must be exactly "beans"; any other root aborts parsing.
        if (!XmlContextElement.BEANS.getName().equals(rootElementName)) {

            throw new XmlParseException("No root document element found");
        }

        NodeList childNodes = element.getChildNodes();
        Node childNode = null;
        // Only element children whose tag maps to a bean-type constant (bean, list, set or map)
        // are parsed at the top level. Text, comments and any other element are skipped without
        // error.
        for (int i = 0; i < childNodes.getLength(); i++) {

            childNode = childNodes.item(i);

            if (childNode.getNodeType() == Node.ELEMENT_NODE) {

                Element beansElement = (Element) childNode;
                XmlContextElement xmlBeanElement = XmlContextElement
                        .getByName(beansElement.getTagName());

                if (xmlBeanElement != null && xmlBeanElement.isBean()) {

                    BeanModel beanModel = parseBean(childNode, false,
                        xmlBeanElement);
                    // By this point parseValue has already put any inner beans found under this
                    // element into the map.
                    beans.put(beanModel.getKey(), beanModel);
                }
            }
        }
    }

    /**
     * Builds one bean model from an element. The subtype and its items or entries come first, then
     * the key, class and attributes, and finally constructor arguments and properties from child
     * elements. innerBean chooses between a generated inner key and a plain key taken from the id
     * attribute.
     */
    private BeanModel parseBean(Node node, boolean innerBean,
        XmlContextElement xmlElement) throws Exception {

        // check node type
        BeanModel beanModel = createBeanModel(node, xmlElement);

        // set id
        ReferenceKey key;
        // createBeanModel has already parsed the items or entries. So when this bean is itself
        // inner, the inner beans nested in those items draw their generated ids before it does.
        if (innerBean) {

            key = ReferenceKey.newInnerReferenceKey(generatedBeanIdProvider
                    .provide());
        } else {

            key = ReferenceKey.newPlainReferenceKey(XmlUtils
                    .extractStringAttributeValue(node,
                        XmlContextElement.ID.getName()));
        }
        beanModel.setKey(key);

        // get class
        beanModel.setBeanClass(XmlUtils.extractClassAttributeValue(node,
            XmlContextElement.CLASS.getName()));

        // set source
        beanModel.setBeanSource(BeanSource.XML);

        // other attributes
        beanModel.setInitMethod(XmlUtils.extractStringAttributeValue(node,
            XmlContextElement.INIT_METHOD.getName()));
        // SINGLE_TONE is passed as the default for the scope lookup, and the abstract flag
        // likewise gets false as its default.
        beanModel
                .setScope(ScopeType
                        .getByName(
                            XmlUtils.extractStringAttributeValue(node,
                                XmlContextElement.SCOPE.getName()),
                            ScopeType.SINGLE_TONE));
        beanModel.setAbstractBean(XmlUtils.extractBooleanAttributeValue(node,
            XmlContextElement.ABSTRACT.getName(), false));
        String parentId = XmlUtils.extractStringAttributeValue(node,
            XmlContextElement.PARENT.getName());
        // Parent and factory bean are set as plain keys only when their attributes are present;
        // otherwise the model's values are left untouched.
        if (parentId != null) {

            beanModel.setParent(ReferenceKey.newPlainReferenceKey(parentId));
        }
        beanModel.setFactoryMethod(XmlUtils.extractStringAttributeValue(node,
            XmlContextElement.FACTORY_METHOD.getName()));
        String factoryBean = XmlUtils.extractStringAttributeValue(node,
            XmlContextElement.FACTORY_BEAN.getName());
        if (factoryBean != null) {

            beanModel.setFactoryBean(ReferenceKey
                    .newPlainReferenceKey(factoryBean));
        }

        NodeList childNodes = node.getChildNodes();
        Node childNode = null;

        // Only constructor-arg and property children are read here. Item and entry children were
        // already handled in createBeanModel, and other tags are ignored.
        for (int i = 0; i < childNodes.getLength(); i++) {

            childNode = childNodes.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE) {

                Element childElement = (Element) childNode;
                if (childElement.getTagName().equals(
                    XmlContextElement.CONSTRUCTOR_ARGUMENT.getName())) {

                    beanModel
                            .addConstructorArgument(parseConstructorArgument(childNode));
                } else if (childElement.getTagName().equals(
                    XmlContextElement.PROPERTY.getName())) {

                    beanModel.addProperty(parseProperty(childNode));
                }
            }
        }

        return beanModel;
    }

    /**
     * Picks the model type from the element constant. bean gives a plain BeanModel, list and set
     * give a CollectionModel, and map gives a MapModel; the last two also read their type
     * attributes and parse their contents right away. The exception covers any constant that is
     * none of these.
     */
    private BeanModel createBeanModel(Node node, XmlContextElement xmlElement)
            throws Exception {

        if (xmlElement.equals(XmlContextElement.BEAN)) {

            return new BeanModel();
        } else if (xmlElement.isCollection()) {

            CollectionModel collectionModel = new CollectionModel(xmlElement);
            collectionModel
                    .setValueType(XmlUtils.extractClassAttributeValue(node,
                        XmlContextElement.VALUE_TYPE.getName()));
            collectionModel.setItems(collectItems(node));

            return collectionModel;
        } else if (xmlElement.isMap()) {

            MapModel mapModel = new MapModel(xmlElement);
            mapModel.setKeyType(XmlUtils.extractClassAttributeValue(node,
                XmlContextElement.KEY_TYPE.getName()));
            mapModel.setValueType(XmlUtils.extractClassAttributeValue(node,
                XmlContextElement.VALUE_TYPE.getName()));
            mapModel.setEntries(collectEntries(node));

            return mapModel;
        } else {

            throw new IllegalArgumentException(String.format("Cannot "
                + "create bean model. Reason: %s is not a bean xml type",
                xmlElement));
        }
    }

    private List<ValueModel> collectItems(Node collectionNode) throws Exception {

        List<ValueModel> items = new ArrayList<>();

        NodeList childNodes = collectionNode.getChildNodes();
        Node childNode = null;

        for (int i = 0; i < childNodes.getLength(); i++) {

            childNode = childNodes.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE) {

                Element childElement = (Element) childNode;
                if (childElement.getTagName().equals(
                    XmlContextElement.ITEM.getName())) {

                    // Items are parsed with attributes enabled. A value attribute wins over a ref
                    // attribute, and either wins over a nested bean element. An item with none of
                    // these adds null to the list, which the validation processor rejects.
                    items.add(parseValue(childElement, true));
                }
            }
        }

        return items;
    }

    private List<EntryModel> collectEntries(Node mapNode) throws Exception {

        List<EntryModel> entries = new ArrayList<>();

        NodeList childNodes = mapNode.getChildNodes();
        Node childNode = null;

        for (int i = 0; i < childNodes.getLength(); i++) {

            childNode = childNodes.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE) {

                Element childElement = (Element) childNode;
                if (childElement.getTagName().equals(
                    XmlContextElement.ENTRY.getName())) {

                    entries.add(parseEntry(childElement));
                }
            }
        }

        return entries;
    }

    /**
     * Resolves the key and the value independently, each from the first source present in the
     * order listed below. For example, an entry with both key="a" and keyRef="b" gets the literal
     * key "a". If no source is present, that side stays null and is passed to EntryModel as is.
     */
    private EntryModel parseEntry(Node entryNode) throws Exception {

        // check key:
        // 1) key attribute
        // 2) key_ref attribute
        // 3) key element
        ValueModel key = null;
        Node keyAttribute = XmlUtils.extractAttributeNode(entryNode,
            XmlContextElement.KEY.getName());
        // A key attribute that is present but empty still counts, since only the attribute node's
        // presence is tested.
        if (keyAttribute != null) {

            key = ValueModel.getBuilder()
                    .withValue(keyAttribute.getNodeValue()).build();
        }
        if (key == null) {

            Node keyRefAttribute = XmlUtils.extractAttributeNode(entryNode,
                XmlContextElement.KEY_REF.getName());
            if (keyRefAttribute != null) {

                key = ValueModel
                        .getBuilder()
                        .withReference(
                            ReferenceKey.newPlainReferenceKey(keyRefAttribute
                                    .getNodeValue())).build();
            }
            if (key == null) {

                Node keyNode = XmlUtils.findChildElementNode(entryNode,
                    XmlContextElement.KEY.getName());
                if (keyNode != null) {

                    // The nested key element is read with attributes off, so only a bean element
                    // inside it can supply the key.
                    key = parseValue(keyNode, false);
                }
            }
        }

        // check value:
        // 1) value attribute
        // 2) value_ref attribute
        // 3) value element
        ValueModel value = null;
        Node valueAttribute = XmlUtils.extractAttributeNode(entryNode,
            XmlContextElement.VALUE.getName());
        if (valueAttribute != null) {

            value = ValueModel.getBuilder()
                    .withValue(valueAttribute.getNodeValue()).build();
        }
        if (value == null) {

            Node valueRefAttribute = XmlUtils.extractAttributeNode(entryNode,
                XmlContextElement.VALUE_REF.getName());
            if (valueRefAttribute != null) {

                value = ValueModel
                        .getBuilder()
                        .withReference(
                            ReferenceKey.newPlainReferenceKey(valueRefAttribute
                                    .getNodeValue())).build();
            }
            if (value == null) {

                Node valueNode = XmlUtils.findChildElementNode(entryNode,
                    XmlContextElement.VALUE.getName());
                if (valueNode != null) {

                    // As with the key element, only a bean element nested inside the value element
                    // can supply the value.
                    value = parseValue(valueNode, false);
                }
            }
        }

        return EntryModel.getBuilder().withKey(key).withValue(value).build();
    }

    /**
     * Index and type come from attributes. The value comes from the value attribute, the ref
     * attribute or a nested bean element, in that order of preference.
     */
    private ConstructorArgumentModel parseConstructorArgument(Node node)
            throws Exception {

        return ConstructorArgumentModel
                .getBuilder()
                .withIndex(
                    XmlUtils.extractIntegerAttributeValue(node,
                        XmlContextElement.INDEX.getName()))
                .withType(
                    XmlUtils.extractClassAttributeValue(node,
                        XmlContextElement.TYPE.getName()))
                .withValue(parseValue(node, true)).build();
    }

    /**
     * Every property read from XML is recorded with the PROPERTY access type.
     */
    private PropertyModel parseProperty(Node node) throws Exception {

        return PropertyModel.getBuilder()
                .withName(
                    XmlUtils.extractStringAttributeValue(node,
                        XmlContextElement.NAME.getName()))
                .withAccessType(PropertyAccessType.PROPERTY)
                .withValue(parseValue(node, true)).build();
    }

    /**
     * When extractAttributes is set, returns a literal from the value attribute, or else a
     * reference from the ref attribute. Otherwise, or if neither attribute is present, the first
     * child element naming a bean type is parsed as an inner bean. Later bean children are
     * ignored, and null is returned when nothing matches.
     */
    private ValueModel parseValue(Node parentNode, boolean extractAttributes)
            throws Exception {

        if (extractAttributes) {

            // first try to extract simple attributes
            Node valueAttribute = XmlUtils.extractAttributeNode(parentNode,
                XmlContextElement.VALUE.getName());
            if (valueAttribute != null) {

                return ValueModel.getBuilder()
                        .withValue(valueAttribute.getNodeValue()).build();
            }
            Node referenceAttribute = XmlUtils.extractAttributeNode(parentNode,
                XmlContextElement.REFERENCE.getName());
            if (referenceAttribute != null) {

                return ValueModel
                        .getBuilder()
                        .withReference(
                            ReferenceKey.newPlainReferenceKey(referenceAttribute
                                    .getNodeValue())).build();
            }
        }

        // try to find inner element
        NodeList childNodes = parentNode.getChildNodes();
        Node childNode = null;

        for (int i = 0; i < childNodes.getLength(); i++) {

            childNode = childNodes.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE) {

                Element childElement = (Element) childNode;

                XmlContextElement xmlElement = XmlContextElement
                        .getByName(childElement.getTagName());
                if (xmlElement != null && xmlElement.isBean()) {

                    BeanModel innerBean = parseBean(childElement, true,
                        xmlElement);
                    // The inner bean is stored in the shared map, and the returned value model
                    // holds only its key.
                    beans.put(innerBean.getKey(), innerBean);
                    return ValueModel.getBuilder()
                            .withReference(innerBean.getKey()).build();
                }
            }
        }

        return null;
    }

}
