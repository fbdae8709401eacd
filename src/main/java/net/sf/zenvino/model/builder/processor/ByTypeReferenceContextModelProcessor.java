/*
 * Resolves references by type across the whole model. It first collects the top-level beans that
 * have a class. Each by-type reference in any bean's constructor arguments or properties is then
 * replaced by the key that BeanUtils.getBeansWithType picks from those beans. The value models are
 * changed in place, and the same model is returned.
 */
package net.sf.zenvino.model.builder.processor;

import java.util.ArrayList;
import java.util.List;

import net.sf.zenvino.model.beans.AbstractParameterModel;
import net.sf.zenvino.model.beans.BeanModel;
import net.sf.zenvino.model.beans.ContextModel;
import net.sf.zenvino.model.beans.ReferenceType;
import net.sf.zenvino.model.beans.ValueModel;
import net.sf.zenvino.util.BeanUtils;

/**
 * Points each reference by type at the key of the one top-level bean of that type.
 */
public class ByTypeReferenceContextModelProcessor implements ContextModelProcessor {

    @Override
    public ContextModel process(ContextModel input) {
        List<BeanModel> topLevelBeans = new ArrayList<BeanModel>();
        for (BeanModel beanModel : input.getBeans().values()) {
            // a bean made by a factory bean may have no class to match
            if (!beanModel.isInner() && beanModel.getBeanClass() != null) {
                topLevelBeans.add(beanModel);
            }
        }

        for (BeanModel beanModel : input.getBeans().values()) {
            // Arguments and properties are walked together, and inner beans are visited too, so
            // their own by-type references are resolved as well.
            List<AbstractParameterModel> parameters = new ArrayList<AbstractParameterModel>(beanModel.getConstructorArguments());
            parameters.addAll(beanModel.getProperties().values());
            for (AbstractParameterModel parameter : parameters) {
                ValueModel value = parameter.getValue();
                // The replacement key comes from a non-inner bean, so later steps can find it in
                // the model's map.
                if (value.getReference() != null && value.getReference().getReferenceType() == ReferenceType.BY_TYPE) {
                    value.setReference(BeanUtils.getBeansWithType(value.getReference().getBeanType(), topLevelBeans).getKey());
                }
            }
        }
        return input;
    }
}
