package net.sf.zenvino.model.provider;

/**
 * The generic provider interface
 */
public interface Provider<T> {

    /**
     * @return provided instance
     */
    public T provide();
}
