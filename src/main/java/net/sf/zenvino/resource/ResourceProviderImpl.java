/*
 * Resolves string resource ids to values: ids starting with the classpath prefix open a classpath
 * stream, names found in a map built by reflecting over R classes load an Android resource through
 * a loader chosen by the resource's type name, and anything else is looked up in properties merged
 * from the configured files. The constructor registers the loaders, then builds the id map, then
 * loads the properties, and that order matters because each property file is itself opened through
 * getResource.
 */
package net.sf.zenvino.resource;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.sf.zenvino.exception.ResourceLoadingException;
import net.sf.zenvino.exception.UnsupportedResourceTypeException;
import net.sf.zenvino.resource.loader.ArrayResourceLoader;
import net.sf.zenvino.resource.loader.BoolResourceLoader;
import net.sf.zenvino.resource.loader.ClasspathResourceLoader;
import net.sf.zenvino.resource.loader.DrawableResourceLoader;
import net.sf.zenvino.resource.loader.IntegerResourceLoader;
import net.sf.zenvino.resource.loader.RawResourceLoader;
import net.sf.zenvino.resource.loader.ResourceLoader;
import net.sf.zenvino.resource.loader.StringResourceLoader;
import net.sf.zenvino.util.BeanUtils;

/**
 * The default implementation resource provider.
 */
public class ResourceProviderImpl implements ResourceProvider {

    /**
     * Equals "classpath:"; its length, 10, is cut off before the path reaches the classpath
     * loader.
     */
    private static final String CLASSPATH_PREFIX = ResourceType.CLASSPATH.getName() + ":";
    /**
     * Holds one loader for each of the seven ResourceType constants, so any type that
     * ResourceType.getByName returns has a loader here.
     */
    private final Map<ResourceType, ResourceLoader> resourceLoadersByType;
    private final Context context;
    /**
     * Holds full paths such as com.example.R.string.app_name and, for classes under the app
     * package, shortened copies such as R.string.app_name, both mapping to the same int id.
     */
    private final Map<String, Integer> resourceIds;
    /**
     * Holds the keys of all configured property files merged into one set.
     */
    private final Properties properties;
    private final String applicationPackage;

    /**
     * The constructor
     * @param context application context
     */
    public ResourceProviderImpl(Context context, List<String> additionalResourceClasses, List<String> properties) {
        this.context = context;
        // Set before getResourceIds runs, because that method builds its prefix from this value.
        this.applicationPackage = context.getPackageName();
        this.resourceLoadersByType = new HashMap<ResourceType, ResourceLoader>();
        resourceLoadersByType.put(ResourceType.CLASSPATH, new ClasspathResourceLoader());
        resourceLoadersByType.put(ResourceType.RAW, new RawResourceLoader(context));
        resourceLoadersByType.put(ResourceType.STRING, new StringResourceLoader(context));
        resourceLoadersByType.put(ResourceType.INTEGER, new IntegerResourceLoader(context));
        resourceLoadersByType.put(ResourceType.BOOL, new BoolResourceLoader(context));
        resourceLoadersByType.put(ResourceType.DRAWABLE, new DrawableResourceLoader(context));
        resourceLoadersByType.put(ResourceType.ARRAY, new ArrayResourceLoader(context));

        // Must run before loadProperties, whose getResource calls consult this map.
        this.resourceIds = getResourceIds(additionalResourceClasses);
        this.properties = loadProperties(properties);
    }

    @Override
    public Object getResource(String id) {
        if(id == null){
            throw new IllegalArgumentException("Resource path should not be null");
        }

        // Checked first, so a classpath path is never looked up as a resource name or a property.
        if(id.startsWith(CLASSPATH_PREFIX)){
            return openClassPathResource(id);
        }

        Integer androidResourceId = resourceIds.get(id);
        if(androidResourceId == null){
            // Names missing from the id map fall back to properties; Properties.getProperty
            // returns null when the key is absent.
            return getProperty(id);
        }

        return getAndroidResource(androidResourceId);
    }

    @Override
    public InputStream openClassPathResource(String id){

        ResourceLoader classpathLoader = resourceLoadersByType.get(ResourceType.CLASSPATH);
        // Expects the prefix to be present, e.g. "classpath:/app.properties" becomes
        // "/app.properties"; a string shorter than the prefix makes substring throw.
        return (InputStream)classpathLoader.loadResource(ResourceIdentifier.newClasspathResource(id.substring(CLASSPATH_PREFIX.length())));
    }

    @Override
    public Object getAndroidResource(Integer id){
        // The type name comes from the id itself, e.g. "string" or "drawable"; Resources throws if
        // the id is unknown.
        String resourceTypeName = context.getResources().getResourceTypeName(id);
        ResourceType resourceType = ResourceType.getByName(resourceTypeName);
        // Android types with no ResourceType constant, such as "layout", are rejected here.
        if(resourceType == null){
            throw new UnsupportedResourceTypeException("Unsupported resource type: " + resourceTypeName);
        }

        ResourceLoader resourceLoader = resourceLoadersByType.get(resourceType);
        return resourceLoader.loadResource(ResourceIdentifier.newAndroidResource(id));
    }

    @Override
    public String getProperty(String id){
        return properties.getProperty(id);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Returns full resource id map (path to id)
     * @param additionalResourceClasses names of additional resource classes
     * @return map of resource id to actual integer resource id
     */
    private Map<String, Integer> getResourceIds(List<String> additionalResourceClasses) {
        String prefixForCopies = applicationPackage + ".";
        Map<String,Integer> resourceIds = BeanUtils.getResourceIdFields(applicationPackage + ".R", prefixForCopies);
        // android.R ids are added after the app's R class, and additional classes last; on an
        // equal key the later putAll replaces the earlier value.
        resourceIds.putAll(BeanUtils.getResourceIdFields("android.R", prefixForCopies));

        // The list must not be null; each named class is scanned the same way as R.
        for(String resourceClass : additionalResourceClasses){
            resourceIds.putAll(BeanUtils.getResourceIdFields(resourceClass, prefixForCopies));
        }

        return resourceIds;
    }

    /**
     * Loads every file in list order into one Properties object, so a key repeated in a later file
     * replaces the earlier value. Each entry goes through getResource and must yield an
     * InputStream, e.g. a classpath: path or a raw resource name.
     */
    private Properties loadProperties(List<String> propertiesFilesResources) {
        try{
            Properties properties = new Properties();
            for(String resource : propertiesFilesResources){
                InputStream in = null;
                try{
                    in = (InputStream) getResource(resource);
                    properties.load(in);
                }
                finally {
                    // Closes each stream whether or not load succeeded.
                    if(in != null){
                        in.close();
                    }
                }
            }

            return properties;
        }
        catch (Exception e){
            // Any failure, including a result that is not an InputStream failing the cast, is
            // rethrown as ResourceLoadingException with the cause kept.
            throw new ResourceLoadingException("Error while loading resources. Reason: " + e.getMessage(), e);
        }
    }
}
