package net.sf.zenvino.resource;

import android.content.Context;

import java.io.InputStream;

/**
 * The resource loader service, which loads resource by pathes.
 * supports raw, string, integer, bool, drawable and array android resources,
 * as well as properties and classpath resources.
 * use direct classname of R.[drawable | string | integer ...] class or alias for this,
 * a property name, or classpath:path/to.resource
 */
public interface ResourceProvider {
    /**
     * Loads resource, resource id must contain classpath: prefix, the name of resource or a property name.
     * @param id classpath:resource, resource name or property name
     * @return the resorce instance
     */
    Object getResource(String id);

    /**
     * Opens input stream for loading classpath resources
     * @param classPath the classpath prefixed with classpath:
     * @return the resorce input stream
     */
    InputStream openClassPathResource(String classPath);

    /**
     * Loads resource from android resources, i.e. values, strings, ints, integers.
     * @param id android resource identifier
     * @return the resorce instance
     */
    Object getAndroidResource(Integer id);

    /**
     * Loads property from resource and returns it
     * @param key property name
     * @return property value
     */
    String getProperty(String key);

    /**
     * provides application context
     * @return application context
     */
    Context getContext();
}
