package net.sf.zenvino.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.sf.zenvino.model.beans.ScopeType;

/**
 * Type-level and kept at runtime for reflection. It is not in Andromeda's processor map, so member
 * injection ignores it.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Bean {

    /**
     * This attribute can be used to determine the name of this bean.
     *
     * <br>(default is "")</br>
     */
	String id() default "";

    /**
     * This parameter can be used to determine the scope of this bean.
     *
     * <br>(default is {@link net.sf.zenvino.model.beans.ScopeType#SINGLE_TONE})</br>
     */
	ScopeType scope() default ScopeType.SINGLE_TONE;

}
