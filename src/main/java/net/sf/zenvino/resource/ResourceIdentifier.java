package net.sf.zenvino.resource;

/**
 * The resorce identified. contains class path or android resource identifier
 * for specifying resource type
 */
public class ResourceIdentifier {

    /**
     * Exactly one of the two fields is set: the classpath factory leaves id null, and the Android
     * factory leaves classPath null.
     */
    private final String classPath;
    private final Integer id;

    /**
     * Factory consturctor for classpath references. contains only classpath
     * @param classPath class-path
     * @return class-path resource identifier
     */
    public static ResourceIdentifier newClasspathResource(String classPath) {
        return new ResourceIdentifier(classPath, null);
    }

    /**
     * Factory constructor for android resource reference. Contains only identifier
     * @param id android resource identifier
     * @return android resource type resource identifier
     */
    public static ResourceIdentifier newAndroidResource(Integer id) {
        return new ResourceIdentifier(null, id);
    }

    /**
     * Private so that instances come only from the factories, which keeps the one-field-set rule.
     */
    private ResourceIdentifier(String classPath, Integer id) {
        this.classPath = classPath;
        this.id = id;
    }

    /**
     * @return class-path
     */
    public String getClassPath() {
        return classPath;
    }

    /**
     * @return Android identifier of resource
     */
    public Integer getId() {
        return id;
    }
}
