/*
 * Resolves a bean from the AndromedaContext for an annotated field or method. It stores the bean
 * by assignment or by invoking the method with it, and is allowed in services.
 */
package net.sf.zenvino.annotation.processor;

import android.app.Activity;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.context.AndromedaContext;

public class InjectAnnotationProcessor implements AnnotationProcessor {

	@Override
	public void process(Object target, Activity activity,
			AnnotatedElement annotated, AndromedaContext andromedaContext)
			throws Exception {
		Inject inject = annotated.getAnnotation(Inject.class);
		if(annotated instanceof Field){
			Field field = (Field)annotated;
			Object bean = getBean(inject,field.getType(), andromedaContext);
			field.setAccessible(true);
			field.set(target, bean);
		} else if (annotated instanceof Method){
			Method method = (Method)annotated;
			// A method is treated as a one-argument setter: its first parameter type selects the
			// bean, and the bean is its only argument.
			Object bean = getBean(inject,method.getParameterTypes()[0], andromedaContext);
			method.invoke(target, bean);
		}

	}

	private Object getBean(Inject inject, Class<?> type, AndromedaContext andromedaContext) {
		// A non-empty id takes precedence over the type; with the default empty id, the bean is
		// looked up by type.
		if(inject.id() != null && inject.id().length() > 0 ){
			return andromedaContext.getBean(inject.id());
		}
		return andromedaContext.getBean(type);	
	}

	@Override
	public boolean canProcessService() {
		return true;
	}

}
