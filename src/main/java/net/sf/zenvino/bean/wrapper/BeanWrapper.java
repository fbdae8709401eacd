package net.sf.zenvino.bean.wrapper;

import net.sf.zenvino.model.beans.BeanType;

/**
 * Supplies the instance of one bean; its class serves the lookups by type.
 */
public interface BeanWrapper extends BeanType {

    Object getBean();
}
