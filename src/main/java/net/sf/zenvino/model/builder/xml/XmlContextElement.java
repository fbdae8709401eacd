/*
 * Names every tag and attribute used in the XML context and flags which ones define beans. bean,
 * list, set and map are the bean elements. list and set are collections and map is a map, and
 * these three also carry a default implementation class and a base interface. A static index gives
 * a reverse lookup from tag text to constant.
 */
package net.sf.zenvino.model.builder.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum XmlContextElement {

    BEANS("beans"),
    BEAN("bean", true),
    ID("id"),
    CLASS("class"),
    INIT_METHOD("initMethod"),
    ABSTRACT("abstract"),
    PARENT("parent"),
    SCOPE("scope"),
    FACTORY_METHOD("factoryMethod"),
    FACTORY_BEAN("factoryBean"),
    PROPERTY("property"),
    NAME("name"),
    VALUE("value"),
    REFERENCE("ref"),
    CONSTRUCTOR_ARGUMENT("constructor-arg"),
    INDEX("index"),
    TYPE("type"),
    LIST("list", true, ArrayList.class, true, false,List.class),
    SET("set", true, LinkedHashSet.class, true, false,Set.class),
    MAP("map", true, LinkedHashMap.class, false, true,Map.class),
    ITEM("item"),
    ENTRY("entry"),
    KEY_TYPE("keyType"),
    VALUE_TYPE("valueType"),
    KEY("key"),
    KEY_REF("keyRef"),
    VALUE_REF("valueRef");

    /**
     * All 27 names are distinct, so no entry overwrites another. The static block runs after the
     * constants exist, so values() is complete when the index is filled.
     */
    private static final Map<String, XmlContextElement> elementByName = new HashMap<>();

    static {
        for (XmlContextElement element : values()) {
            elementByName.put(element.getName(), element);
        }
    }

    private final String name;

    private final Class<?> defaultType;

    private final boolean collection;

    private final boolean map;

    private final boolean bean;

    private final Class<?> baseType;

    XmlContextElement(String name) {
        this(name, false);
    }

    /**
     * Constants built through this path get null default and base types and false collection and
     * map flags.
     */
    XmlContextElement(String name, boolean bean) {
        this(name, bean, null, false, false,null);
    }

    XmlContextElement(String name, boolean bean, Class<?> defaultType, boolean collection, boolean map, Class<?> baseType) {
        this.name = name;
        this.defaultType = defaultType;
        this.collection = collection;
        this.map = map;
        this.bean = bean;
        this.baseType = baseType;
    }

    public String getName() {
        return name;
    }

    public Class<?> getDefaultType() {
        return defaultType;
    }

    public boolean isCollection() {
        return collection;
    }

    public boolean isMap() {
        return map;
    }

    public boolean isBean() {
        return bean;
    }

    /**
     * Matches the name exactly, including case; unknown names return null, which callers check
     * before use.
     */
    public static XmlContextElement getByName(String name) {

        return elementByName.get(name);
    }

    public Class<?> getBaseType() {
        return baseType;
    }
}
