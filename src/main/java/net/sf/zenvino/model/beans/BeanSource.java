/*
 * The two origins a bean model can record: XML or classpath.
 */
package net.sf.zenvino.model.beans;

public enum BeanSource {

    XML,
    CLASSPATH
}
