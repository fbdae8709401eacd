package net.sf.zenvino.annotation.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Filled by findViewById, which gives null when the id is not in the current layout.
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface AndromedaView {

    /**
     * This attribute specifies the id of the widget which is injected
     * in the field or in the parameter of the method. Id attribute for
     * a widget could be registered in xml.
     */
	int id();
}
