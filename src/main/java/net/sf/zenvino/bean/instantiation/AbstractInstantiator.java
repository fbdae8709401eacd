/*
 * Builds an object in two steps: a subclass creates the raw instance, then an optional
 * post-processor fills or replaces it.
 */
package net.sf.zenvino.bean.instantiation;

import net.sf.zenvino.exception.BeanInstantiationException;

public abstract class AbstractInstantiator implements Instantiator {
    private final InstanceProcessor instanceProcessor;

    protected AbstractInstantiator(InstanceProcessor instanceProcessor) {
        this.instanceProcessor = instanceProcessor;
    }

    protected abstract Object createInstance() throws BeanInstantiationException;

    @Override
    public Object newInstance() throws BeanInstantiationException {
        final Object instance = createInstance();
        // A null processor returns the created instance unchanged.
        return instanceProcessor == null ? instance : instanceProcessor.process(instance);
    }
}
