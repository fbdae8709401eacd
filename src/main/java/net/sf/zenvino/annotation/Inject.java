package net.sf.zenvino.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty id makes processors look the bean up by the member's type.
 */
@Target({ElementType.FIELD,ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {

    /**
     * This attribute can be used to refer to a bean through it's name.
     *
     * <br>(default is "")</br>
     */
	String id() default "";

}
