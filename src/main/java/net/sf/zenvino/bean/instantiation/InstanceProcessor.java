/*
 * Post-processes a newly created instance; EMPTY_PROCESSOR returns its input unchanged for
 * instantiators needing no extra step.
 */
package net.sf.zenvino.bean.instantiation;

public interface InstanceProcessor {
    InstanceProcessor EMPTY_PROCESSOR = new InstanceProcessor() {
        @Override
        public Object process(Object instance) {
            return instance;
        }
    };

    Object process(Object instance);

}
