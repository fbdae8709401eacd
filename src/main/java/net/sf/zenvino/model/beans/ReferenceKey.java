package net.sf.zenvino.model.beans;

/**
 * Identifies a bean in the context model: a plain key for a bean with an id, an inner key for an
 * inner bean, or a key by type that still has to be resolved to one of those.
 */
public class ReferenceKey {

    private final String id;
    private final ReferenceType referenceType;
    private final Class<?> beanType;

    public static ReferenceKey newPlainReferenceKey(String id) {
        return new ReferenceKey(id, ReferenceType.PLAIN, null);
    }

    public static ReferenceKey newInnerReferenceKey(String id) {
        return new ReferenceKey(id, ReferenceType.INNER, null);
    }

    public static ReferenceKey newByTypeReferenceKey(Class<?> beanType) {
        return new ReferenceKey(beanType.getName(), ReferenceType.BY_TYPE, beanType);
    }

    private ReferenceKey(String id, ReferenceType referenceType, Class<?> beanType) {
        this.id = id;
        this.referenceType = referenceType;
        this.beanType = beanType;
    }

    public String getId() {
        return id;
    }

    public boolean isInner() {
        return referenceType == ReferenceType.INNER;
    }

    public ReferenceType getReferenceType() {
        return referenceType;
    }

    /**
     * The required type of a key by type; null for the other keys.
     */
    public Class<?> getBeanType() {
        return beanType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ReferenceKey)) {
            return false;
        }
        ReferenceKey other = (ReferenceKey) o;
        return referenceType == other.referenceType && (id == null ? other.id == null : id.equals(other.id));
    }

    @Override
    public int hashCode() {
        return 31 * referenceType.hashCode() + (id == null ? 0 : id.hashCode());
    }

    @Override
    public String toString() {
        return isInner() ? "inner bean " + id : id;
    }
}
