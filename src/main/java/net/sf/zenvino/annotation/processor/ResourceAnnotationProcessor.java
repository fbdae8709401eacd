/*
 * Fetches the Android resource with the annotation's integer id through the context's resource
 * provider, then injects it into a field or passes it as the only argument of a method; services
 * are allowed.
 */
package net.sf.zenvino.annotation.processor;

import android.app.Activity;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.sf.zenvino.annotation.Resource;
import net.sf.zenvino.context.AndromedaContext;

public class ResourceAnnotationProcessor implements AnnotationProcessor {

	@Override
	public void process(Object target, Activity activity,
			AnnotatedElement annotated, AndromedaContext andromedaContext)
			throws Exception {
		Resource resource = annotated.getAnnotation(Resource.class);
		int id = resource.id();
		Object resourceValue = andromedaContext.getResourceProvider().getAndroidResource(id);
		if(annotated instanceof Field){
			Field field = (Field)annotated;
			field.setAccessible(true);
			// The field type must accept the object the provider returns, or Field.set throws
			// IllegalArgumentException.
			field.set(target, resourceValue);
		} else if(annotated instanceof Method){
			Method method = (Method)annotated;
			method.invoke(target, resourceValue);
		} 

	}

	@Override
	public boolean canProcessService() {
		return true;
	}

}
