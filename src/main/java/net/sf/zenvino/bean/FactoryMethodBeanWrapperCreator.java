/*
 * Builds beans by calling a named factory method. Candidates are all public methods with that
 * name, inherited ones included, found on the referenced factory bean's class when the model names
 * one and on the bean class otherwise. Overloads each become a separate candidate, and the base
 * class picks among them by how well the arguments fit. A factory bean reference missing from the
 * beans map raises BeanNotFoundException, and no method of that name raises
 * NoFactoryMethodFoundException; createWrapper rethrows both as BeanCreationException.
 */
package net.sf.zenvino.bean;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.zenvino.bean.instantiation.FactoryMethodInstantiatorWrapper;
import net.sf.zenvino.bean.instantiation.InstantiatorWrapper;
import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.exception.BeanNotFoundException;
import net.sf.zenvino.exception.NoFactoryMethodFoundException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.resource.ResourceProvider;

public class FactoryMethodBeanWrapperCreator extends AbstractBeanWrapperCreator {


    public FactoryMethodBeanWrapperCreator(BeanModel beanModel, Map<ReferenceKey, BeanWrapper> beans, ResourceProvider resourceProvider) {
        super(beanModel, beans, resourceProvider);
    }

    @Override
    protected List<InstantiatorWrapper> getInstantiatorWrappers() {

        List<InstantiatorWrapper> instantiatorWrappers = new LinkedList<>();

        ReferenceKey factoryBeanReference = getBeanModel().getFactoryBean();
        // Stays null when no factory bean is named, and is passed as null to every candidate
        // wrapper.
        BeanWrapper factoryBean = null;
        if (factoryBeanReference != null) {
            factoryBean = getBeans().get(factoryBeanReference);
            if (factoryBean == null) {
                throw new BeanNotFoundException(String.format("Bean with id = %s not found", factoryBeanReference.getId()));
            }
        }

        // A named factory bean's own class holds the factory method; otherwise the bean's class.
        Method[] methods = (factoryBean == null ? getBeanModel().getBeanClass() : factoryBean.getBeanClass()).getMethods();
        for (Method method : methods) {
            // Only the name is compared here; parameter count and types are checked later by the
            // base class.
            if (method.getName().equals(getBeanModel().getFactoryMethod())) {

                instantiatorWrappers.add(new FactoryMethodInstantiatorWrapper(factoryBean, method));
            }
        }
        return instantiatorWrappers;
    }

    @Override
    protected Exception getNoInstantiatorFoundException() {
        return new NoFactoryMethodFoundException(String.format("No factory method %s found for bean with id = %s",
                getBeanModel().getFactoryMethod(), getBeanModel().getKey().getId()));
    }
}
