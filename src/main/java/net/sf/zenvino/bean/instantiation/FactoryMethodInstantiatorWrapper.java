/*
 * Pairs a factory method with the wrapper of the bean it is invoked on, exposing the method's
 * parameter types for argument resolution and building a fresh FactoryMethodInstantiator from
 * resolved arguments and a post-processor on each request. A null bean wrapper leads to a static
 * invocation.
 */
package net.sf.zenvino.bean.instantiation;

import java.lang.reflect.Method;
import java.util.List;

import net.sf.zenvino.bean.param.ParameterWrapper;
import net.sf.zenvino.bean.wrapper.BeanWrapper;

public class FactoryMethodInstantiatorWrapper implements InstantiatorWrapper {
    private final BeanWrapper beanWrapper;
    private final Method method;

    public FactoryMethodInstantiatorWrapper(BeanWrapper beanWrapper, Method method) {
        this.beanWrapper = beanWrapper;
        this.method = method;
    }

    @Override
    public Class<?>[] getArgumentTypes() {
        return method.getParameterTypes();
    }

    @Override
    public Instantiator getInstantiator(List<ParameterWrapper> arguments, InstanceProcessor instanceProcessor) {
        return new FactoryMethodInstantiator(beanWrapper, method, arguments, instanceProcessor);
    }
}
