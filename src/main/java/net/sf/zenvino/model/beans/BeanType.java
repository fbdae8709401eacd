/*
 * Anything that can report the class of the bean it describes.
 */
package net.sf.zenvino.model.beans;

public interface BeanType {

    Class<?> getBeanClass();
}
