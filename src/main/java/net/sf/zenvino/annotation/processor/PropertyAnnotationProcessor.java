/*
 * Looks up a property by the annotation's name through the context's resource provider and writes
 * it into a field or passes it to a method; this is also allowed in services.
 */
package net.sf.zenvino.annotation.processor;

import android.app.Activity;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.context.AndromedaContext;

public class PropertyAnnotationProcessor implements AnnotationProcessor {

	@Override
	public void process(Object target, Activity activity,
			AnnotatedElement annotated, AndromedaContext andromedaContext)
			throws Exception {
		Property property = annotated.getAnnotation(Property.class);
		Object propertyValue = andromedaContext.getResourceProvider().getProperty(property.name());
		if(annotated instanceof Field){
			Field field = (Field)annotated;
			field.setAccessible(true);
			field.set(target, propertyValue);
		} else if(annotated instanceof Method){
			Method method = (Method)annotated;
			// The method is invoked with exactly one argument, the property value as returned, so
			// its signature must take one compatible parameter.
			method.invoke(target, propertyValue);
		}

	}

	@Override
	public boolean canProcessService() {
		return true;
	}

}
