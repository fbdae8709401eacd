package net.sf.zenvino.annotation.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Honoured only on activities. Services reject it, and the layout is set before any field looks up
 * a view.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AndromedaActivity {

    /**
     * This attribute is used to replace a line of code setting the layout
     * for activity. This annotation puts on the class of the activity.
     * In case when the annotation is present, the layout would be bound
     * to the current activity automatically during activation.
     */
    int layout();

}
