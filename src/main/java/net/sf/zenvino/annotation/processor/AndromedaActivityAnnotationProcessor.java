/*
 * Sets the activity's content view to the layout named by the class-level AndromedaActivity
 * annotation. It refuses services, because Andromeda passes them a null activity.
 */
package net.sf.zenvino.annotation.processor;

import android.app.Activity;

import java.lang.reflect.AnnotatedElement;

import net.sf.zenvino.annotation.android.AndromedaActivity;
import net.sf.zenvino.context.AndromedaContext;

public class AndromedaActivityAnnotationProcessor implements
		AnnotationProcessor {

	@Override
	public void process(Object target, Activity activity,
			AnnotatedElement annotated, AndromedaContext andromedaContext)
			throws Exception {
		AndromedaActivity andromedaActivity = annotated.getAnnotation(AndromedaActivity.class);
		activity.setContentView(andromedaActivity.layout());

	}

	@Override
	public boolean canProcessService() {
		return false;
	}

}
