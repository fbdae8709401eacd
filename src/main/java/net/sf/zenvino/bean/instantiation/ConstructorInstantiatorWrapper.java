/*
 * Describes one constructor so a caller can read its parameter types, resolve matching arguments,
 * then obtain an instantiator bound to them.
 */
package net.sf.zenvino.bean.instantiation;

import java.lang.reflect.Constructor;
import java.util.List;

import net.sf.zenvino.bean.param.ParameterWrapper;

public class ConstructorInstantiatorWrapper implements InstantiatorWrapper {
    private final Constructor<?> constructor;

    public ConstructorInstantiatorWrapper(Constructor<?> constructor) {
        this.constructor = constructor;
    }

    @Override
    public Class<?>[] getArgumentTypes() {
        return constructor.getParameterTypes();
    }

    @Override
    public Instantiator getInstantiator(List<ParameterWrapper> arguments, InstanceProcessor instanceProcessor) {
        // Each call builds a new instantiator; the wrapper itself keeps no arguments or processor.
        return new ConstructorInstantiator(constructor, arguments, instanceProcessor);
    }
}
