/*
 * Exposes a creation target's parameter types and builds an instantiator once matching arguments
 * have been resolved.
 */
package net.sf.zenvino.bean.instantiation;

import java.util.List;

import net.sf.zenvino.bean.param.ParameterWrapper;

public interface InstantiatorWrapper {
    Class<?>[] getArgumentTypes();

    Instantiator getInstantiator(List<ParameterWrapper> arguments, InstanceProcessor instanceProcessor);
}
