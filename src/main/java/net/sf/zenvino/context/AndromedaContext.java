package net.sf.zenvino.context;

import net.sf.zenvino.resource.ResourceProvider;

/**
 * The IoC container of an application: its beans and its resources.
 */
public interface AndromedaContext {

    /**
     * @param id bean id
     * @return the bean; an unknown id throws BeanNotFoundException
     */
    Object getBean(String id);

    /**
     * @param type required type
     * @return the one top-level bean of this type; none or several throw
     */
    <T> T getBean(Class<T> type);

    ResourceProvider getResourceProvider();
}
