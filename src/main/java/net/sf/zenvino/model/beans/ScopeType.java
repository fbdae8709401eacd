/*
 * Bean scopes, each with a lowercase name. A static map built from values() lets getByName look up
 * a scope by that name.
 */
package net.sf.zenvino.model.beans;

import java.util.HashMap;
import java.util.Map;

public enum ScopeType {
    
    SINGLE_TONE("singletone"),
    PROTOTYPE("prototype");
    
    private static final Map<String, ScopeType> scopeByName;
    private final String name;
    
    static {
        scopeByName = new HashMap<String, ScopeType>();
        
        for (ScopeType scope: values()) {
            scopeByName.put(scope.getName(), scope);
        }
    }
    
    ScopeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
    public static ScopeType getByName(String name, ScopeType defaultValue) {
        // The lookup is exact and case-sensitive, and an unknown or null name returns
        // defaultValue; for example, "Prototype" gives the default.
        ScopeType scopeType = scopeByName.get(name);
        return scopeType == null ? defaultValue : scopeType;
    }
}
