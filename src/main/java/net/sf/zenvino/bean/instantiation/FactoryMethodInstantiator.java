/*
 * Creates an object by reflectively invoking a factory method, either on the bean held by a bean
 * wrapper or statically when no wrapper is given. Arguments are kept as parameter wrappers and
 * unwrapped at creation time; the shorter constructors default to no arguments and the
 * pass-through processor.
 */
package net.sf.zenvino.bean.instantiation;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import net.sf.zenvino.bean.param.ParameterWrapper;
import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.exception.BeanInstantiationException;
import net.sf.zenvino.util.BeanUtils;

public class FactoryMethodInstantiator extends AbstractInstantiator {
    private final BeanWrapper beanWrapper;
    private final Method factoryMethod;
    private final List<ParameterWrapper> constructorArguments;

    public FactoryMethodInstantiator(BeanWrapper beanWrapper, Method factoryMethod) {
        this(beanWrapper, factoryMethod, Collections.<ParameterWrapper>emptyList());
    }

    public FactoryMethodInstantiator(BeanWrapper beanWrapper, Method factoryMethod, List<ParameterWrapper> constructorArguments) {
        this(beanWrapper, factoryMethod, constructorArguments, InstanceProcessor.EMPTY_PROCESSOR);
    }

    public FactoryMethodInstantiator(BeanWrapper beanWrapper, Method factoryMethod, List<ParameterWrapper> constructorArguments,
                                     InstanceProcessor instanceProcessor) {
        super(instanceProcessor);
        this.beanWrapper = beanWrapper;
        this.factoryMethod = factoryMethod;
        this.constructorArguments = constructorArguments;
    }

    protected Object createInstance() throws BeanInstantiationException {
        try {
            // The target bean is fetched on every call; with a null wrapper the target is null,
            // which Method.invoke accepts only for static methods.
            return factoryMethod.invoke(beanWrapper == null ? null : beanWrapper.getBean(), BeanUtils.unwrapParameters(constructorArguments));
        } catch (Exception e) {
            // The method is included in the message so a failing factory can be identified.
            throw new BeanInstantiationException(String.format("Failed invoke factory method %s. Reason: %s",
                    factoryMethod, e.getMessage()), e);
        }
    }
}
