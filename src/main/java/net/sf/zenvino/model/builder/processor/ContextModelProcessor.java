package net.sf.zenvino.model.builder.processor;

import net.sf.zenvino.model.beans.ContextModel;

/**
 * One step that checks or reshapes the context model before the beans are built.
 */
public interface ContextModelProcessor {

    ContextModel process(ContextModel input);
}
