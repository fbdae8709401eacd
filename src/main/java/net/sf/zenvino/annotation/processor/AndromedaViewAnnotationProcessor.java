/*
 * Assigns to an annotated field the view that activity.findViewById returns for the annotation's
 * id, which is null when the current layout has no such view. Other elements are ignored here,
 * since annotated handler parameters are filled in OnEventAnnotationProcessor. Services are
 * refused.
 */
package net.sf.zenvino.annotation.processor;

import android.app.Activity;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;

import net.sf.zenvino.annotation.android.AndromedaView;
import net.sf.zenvino.context.AndromedaContext;

public class AndromedaViewAnnotationProcessor implements AnnotationProcessor {

	@Override
	public void process(Object target, Activity activity, AnnotatedElement annotated, 
			AndromedaContext andromedaContext) throws Exception {
		AndromedaView andromedaView = annotated.getAnnotation(AndromedaView.class);
		if(annotated instanceof Field){
			Field field = (Field)annotated;
			field.setAccessible(true);
			field.set(target, activity.findViewById(andromedaView.id()));
		}

	}

	@Override
	public boolean canProcessService() {
		return false;
	}

}
