/*
 * Produces a fresh bean on each getBean call from its model, an instantiator and prepared pairs of
 * accessor and value. The steps run in a fixed order: the instance is created, every pair is
 * written through BeanUtils, and only then is the init method named in the model called, so that
 * method already sees the injected values. Any failure along the way is rethrown as
 * BeanCreationException carrying the bean's id and the cause.
 */
package net.sf.zenvino.bean.wrapper;

import java.util.List;

import net.sf.zenvino.bean.Pair;
import net.sf.zenvino.bean.instantiation.Instantiator;
import net.sf.zenvino.bean.param.AccessorWrapper;
import net.sf.zenvino.bean.param.ParameterWrapper;
import net.sf.zenvino.exception.BeanCreationException;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.util.BeanUtils;

/**
 * Builds a new instance on every getBean: instantiate, inject properties, then run the init method.
 */
public class PrototypeBeanWrapper implements BeanWrapper {

    private final BeanModel beanModel;
    private final Instantiator instantiator;
    private final List<Pair<AccessorWrapper, ParameterWrapper>> properties;

    public PrototypeBeanWrapper(BeanModel beanModel, Instantiator instantiator,
                                List<Pair<AccessorWrapper, ParameterWrapper>> properties) {
        this.beanModel = beanModel;
        this.instantiator = instantiator;
        this.properties = properties;
    }

    @Override
    public Object getBean() {
        try {
            Object beanInstance = instantiator.newInstance();
            BeanUtils.injectBeanProperties(beanInstance, properties);
            if (beanModel.getInitMethod() != null) {
                BeanUtils.callInitMethod(beanInstance, beanModel.getInitMethod());
            }
            return beanInstance;
        } catch (Exception e) {
            throw new BeanCreationException(beanModel.getKey().getId(), e.getMessage(), e);
        }
    }

    @Override
    public Class<?> getBeanClass() {
        // The class is read from the model, so a lookup by type does not build an instance.
        return beanModel.getBeanClass();
    }
}
