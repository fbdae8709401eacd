/*
 * Contract for handling one annotation on a class, field or method of a target, and for saying
 * whether services allow it.
 */
package net.sf.zenvino.annotation.processor;

import android.app.Activity;

import java.lang.reflect.AnnotatedElement;

import net.sf.zenvino.context.AndromedaContext;

public interface AnnotationProcessor {
	public void process(Object target, Activity activity, AnnotatedElement annotated, 
			AndromedaContext andromedaContext) throws Exception;
	public boolean canProcessService();
}
