package net.sf.zenvino.resource;

import java.util.HashMap;
import java.util.Map;

/**
 * The represents resource type, to make load resource generic.
 */
public enum ResourceType {

    /**
     * Names other than classpath match Android resource type names, because getByName receives
     * getResourceTypeName output.
     */
    CLASSPATH("classpath"),
    RAW("raw"),
    STRING("string"),
    INTEGER("integer"),
    BOOL("bool"),
    DRAWABLE("drawable"),
    ARRAY("array");

    private static final Map<String, ResourceType> typeByName;
    /** Resource type name */
    private final String name;

    static {
        // The static block runs after all constants are constructed, so values() is complete here.
        typeByName = new HashMap<>();
        for (ResourceType type : ResourceType.values()) {
            typeByName.put(type.getName(), type);
        }
    }

    ResourceType(String name) {
        this.name = name;
    }

    /**
     * @return the name of resource type
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name of resource
     * @return the resource type
     */
    public static ResourceType getByName(String name){
        // Returns null for names not listed above, e.g. "layout"; the caller turns that into an
        // exception.
        return typeByName.get(name);
    }
}
