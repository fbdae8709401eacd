/*
 * Builds beans through the bean class's constructors. Every public constructor from
 * getConstructors becomes a candidate, and the base class keeps those whose parameter count and
 * types fit the declared constructor arguments, then picks the closest match. A class with no
 * public constructor yields an empty list, so a NoConstructorFoundException naming the bean id is
 * raised and then wrapped by createWrapper.
 */
package net.sf.zenvino.bean;

import java.lang.reflect.Constructor;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.zenvino.bean.instantiation.ConstructorInstantiatorWrapper;
import net.sf.zenvino.bean.instantiation.InstantiatorWrapper;
import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.exception.NoConstructorFoundException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.resource.ResourceProvider;

public class ConstructorBeanWrapperCreator extends AbstractBeanWrapperCreator {

    public ConstructorBeanWrapperCreator(BeanModel beanModel, Map<ReferenceKey, BeanWrapper> beans, ResourceProvider resourceProvider) {
        super(beanModel, beans, resourceProvider);
    }

    @Override
    protected List<InstantiatorWrapper> getInstantiatorWrappers() {

        List<InstantiatorWrapper> instantiatorWrappers = new LinkedList<>();
        Constructor[] constructors = getBeanModel().getBeanClass().getConstructors();
        for (Constructor constructor : constructors) {

            instantiatorWrappers.add(new ConstructorInstantiatorWrapper(constructor));
        }
        return instantiatorWrappers;
    }


    @Override
    protected Exception getNoInstantiatorFoundException() {
        return new NoConstructorFoundException(String.format("No constructor found for bean with id = %s", getBeanModel().getKey().getId()));
    }
}
