package net.sf.zenvino.bean.wrapper;

/**
 * Holds the one instance, built when the context was created.
 */
public class SingletonBeanWrapper implements BeanWrapper {

    private final Object bean;

    public SingletonBeanWrapper(Object bean) {
        this.bean = bean;
    }

    @Override
    public Object getBean() {
        return bean;
    }

    @Override
    public Class<?> getBeanClass() {
        return bean.getClass();
    }
}
