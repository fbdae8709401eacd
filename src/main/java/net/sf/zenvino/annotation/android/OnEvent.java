package net.sf.zenvino.annotation.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The view with id target must already exist in the activity's layout when injection runs.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnEvent {

    /**
     * This parameter points to a view id and creates event listener
     * for it.
     */
	int target();

    /**
     * This parameter specifies the event source handled by the method.
     */
	EventSource source();

}
