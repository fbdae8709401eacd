package net.sf.zenvino.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * id has no default, so every use must name one. It is passed to getAndroidResource.
 */
@Target({ElementType.FIELD,ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface Resource {

    /**
     * This attribute can be used to point to a Android resource.
     * Resource id has to be mentioned in the integer format.
     *
     */
	int id();
}
