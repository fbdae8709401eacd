/*
 * Chooses how a bean is built: by constructor when the model names no factory method, otherwise by
 * that factory method, with both creators given the same model, beans map and resource provider.
 */
package net.sf.zenvino.bean;

import java.util.Map;

import net.sf.zenvino.bean.wrapper.BeanWrapper;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.ReferenceKey;
import net.sf.zenvino.resource.ResourceProvider;

public class BeanWrapperCreatorFactory {

    public static BeanWrapperCreator getBeanCreator(BeanModel beanModel, Map<ReferenceKey, BeanWrapper> beans, ResourceProvider resourceProvider) {

        if (beanModel.getFactoryMethod() == null) {
            return new ConstructorBeanWrapperCreator(beanModel, beans, resourceProvider);
        }
        return new FactoryMethodBeanWrapperCreator(beanModel, beans, resourceProvider);
    }
}
