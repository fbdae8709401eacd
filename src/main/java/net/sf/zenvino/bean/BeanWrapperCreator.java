/*
 * Contract for objects that build one BeanWrapper from a bean definition.
 */
package net.sf.zenvino.bean;

import net.sf.zenvino.bean.wrapper.BeanWrapper;

public interface BeanWrapperCreator {

    BeanWrapper createWrapper();
}
