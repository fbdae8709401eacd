/*
 * Creates an object by reflectively calling one constructor with arguments held as parameter
 * wrappers, which are unwrapped only when the instance is created. The shorter constructors
 * default to no arguments and to the pass-through processor, so the result is returned as built.
 */
package net.sf.zenvino.bean.instantiation;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

import net.sf.zenvino.bean.param.ParameterWrapper;
import net.sf.zenvino.exception.BeanInstantiationException;
import net.sf.zenvino.util.BeanUtils;

public class ConstructorInstantiator extends AbstractInstantiator {
    private final Constructor<?> constructor;
    private final List<ParameterWrapper> constructorArguments;

    public ConstructorInstantiator(Constructor<?> constructor) {
        this(constructor, Collections.<ParameterWrapper>emptyList());
    }

    public ConstructorInstantiator(Constructor<?> constructor, List<ParameterWrapper> constructorArguments) {
        this(constructor, constructorArguments, InstanceProcessor.EMPTY_PROCESSOR);
    }

    public ConstructorInstantiator(Constructor<?> constructor, List<ParameterWrapper> constructorArguments,
                                   InstanceProcessor instanceProcessor) {
        super(instanceProcessor);
        this.constructor = constructor;
        this.constructorArguments = constructorArguments;
    }

    protected Object createInstance() throws BeanInstantiationException {
        try {
            // Any failure, including a wrong argument count or an exception thrown by the
            // constructor itself, is rethrown as BeanInstantiationException with the original
            // cause attached.
            return constructor.newInstance(BeanUtils.unwrapParameters(constructorArguments));
        } catch (Exception e) {
            throw new BeanInstantiationException(String.format("Failed instantiate bean using constructor. Reason: %s",
                    e.getMessage()), e);
        }
    }
}
