/*
 * Performs annotation-driven dependency injection for activities, services and other objects, and
 * builds the per-application AndromedaContext from manifest meta-data. A static table maps each
 * supported annotation type to its processor. inject walks the target's class, then its declared
 * fields, its setters and its declared methods, and hands each annotation it finds to the matching
 * processor along with the activity and the context. The context is read from the Application,
 * which must implement AndromedaContextHolder and must already have built it, as
 * AndromedaApplication.onCreate does with createAndromedaContext.
 */
package net.sf.zenvino.android;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.annotation.Resource;
import net.sf.zenvino.annotation.android.AndromedaActivity;
import net.sf.zenvino.annotation.android.AndromedaView;
import net.sf.zenvino.annotation.android.OnEvent;
import net.sf.zenvino.annotation.processor.AndromedaActivityAnnotationProcessor;
import net.sf.zenvino.annotation.processor.AndromedaViewAnnotationProcessor;
import net.sf.zenvino.annotation.processor.AnnotationProcessor;
import net.sf.zenvino.annotation.processor.InjectAnnotationProcessor;
import net.sf.zenvino.annotation.processor.OnEventAnnotationProcessor;
import net.sf.zenvino.annotation.processor.PropertyAnnotationProcessor;
import net.sf.zenvino.annotation.processor.ResourceAnnotationProcessor;
import net.sf.zenvino.context.AndromedaContext;
import net.sf.zenvino.context.builder.ContextBuilder;
import net.sf.zenvino.exception.ContextCreationException;
import net.sf.zenvino.exception.DependencyInjectionException;
import net.sf.zenvino.exception.IllegalAnnotationException;
import net.sf.zenvino.util.BeanUtils;

public class Andromeda {

	/**
	 * Lookup is by exact annotation type, so an annotation with no entry here is skipped. Because
	 * the map is public and mutable, an entry added at runtime is used by later inject calls.
	 */
	public static final Map<Class<? extends Annotation>, AnnotationProcessor> processors = new HashMap<Class<? extends Annotation>, AnnotationProcessor>();

	static {
		processors.put(AndromedaActivity.class, new AndromedaActivityAnnotationProcessor());
		processors.put(AndromedaView.class, new AndromedaViewAnnotationProcessor());
		processors.put(Inject.class, new InjectAnnotationProcessor());
		processors.put(Resource.class, new ResourceAnnotationProcessor());
		processors.put(Property.class, new PropertyAnnotationProcessor());
		processors.put(OnEvent.class, new OnEventAnnotationProcessor());
	}
    /**
     * Prevents instantiation
     */
	private Andromeda() {
	}

	/**
	 * The activity is both the injection target and the source of views. The cast sits outside the
	 * try, so an Application that does not implement AndromedaContextHolder fails with a plain
	 * ClassCastException.
	 */
	public static void inject(Activity activity) {
		AndromedaContextHolder application = (AndromedaContextHolder) activity
				.getApplication();
		inject(activity, activity, application.getAndromedaContext());
	}

	/**
	 * Injects into any object, such as a view holder, while layouts and views are taken from the
	 * given activity.
	 */
	public static void inject(Object target, Activity activity) {
		AndromedaContextHolder application = (AndromedaContextHolder) activity
				.getApplication();
		inject(target, activity, application.getAndromedaContext());
	}

	public static void inject(Service service) {
		AndromedaContextHolder application = (AndromedaContextHolder) service
				.getApplication();
		// Services pass a null activity, and processAnnotatedElement rejects any processor that
		// would need one before it runs.
		inject(service, null, application.getAndromedaContext());
	}

	private static void inject(Object target, Activity activity,
							   AndromedaContext andromedaContext) {
		// Class annotations come first so that AndromedaActivity sets the layout before the
		// AndromedaView and OnEvent processors call findViewById, which would otherwise return
		// null. getDeclaredFields and getDeclaredMethods see only this class, not its
		// superclasses.
		try {
			// process Annotations from the class
			processAnnotatedElement(target, activity, target.getClass(),
					andromedaContext);
			// process annotations from field
			for (Field field : target.getClass().getDeclaredFields()) {
				processAnnotatedElement(target, activity, field, andromedaContext);
			}
			// process annotations from setters
			Map<String, Method> setters = BeanUtils.getSetters(target.getClass());
			for (Method setter : setters.values()) {
				processAnnotatedElement(target, activity, setter, andromedaContext);
			}
			// process annotations from methods
			for (Method method : target.getClass().getDeclaredMethods()) {
				processAnnotatedElement(target, activity, method,
						andromedaContext);
			}
		} catch (Exception e) {
			// Every failure, including IllegalAnnotationException, surfaces as
			// DependencyInjectionException carrying the cause's message.
			throw new DependencyInjectionException(
					"Error while injecting dependencies. Reason: "
							+ e.getMessage(), e);
		}
	}

	private static void processAnnotatedElement(Object target,
			Activity activity, AnnotatedElement annotated,
			AndromedaContext andromedaContext) throws Exception {
		for (Annotation annotation : annotated.getAnnotations()) {
			AnnotationProcessor annotationProcessor = processors.get(annotation
					.annotationType());
			if (annotationProcessor != null) {
				// The check runs per annotation, so in a service the annotations met earlier have
				// already been applied when an unsupported one throws.
				if (target instanceof Service
						&& !annotationProcessor.canProcessService()) {
					throw new IllegalAnnotationException(String.format(
							"Annotation %s cannot be processed in services",
							annotation.annotationType().getName()));
				}
				annotationProcessor.process(target, activity, annotated,
						andromedaContext);
			}
		}
	}

	public static AndromedaContext createAndromedaContext(Application application){
		try{
			// A key missing from the manifest, or no meta-data at all, yields null for that
			// setting.
			String xmlContextFiles = getApplicationMetaData(application, "xml-context-files");
			String scanPackages = getApplicationMetaData(application, "scan-packages");
			String propertiesFiles = getApplicationMetaData(application, "properties-files");
			return new ContextBuilder(application.getApplicationContext())
			.withXmlResource(xmlContextFiles)
			.withScanPackages(scanPackages)
            .withPropertiesFiles(propertiesFiles)
			.build();
		} catch(Exception e){
			throw new ContextCreationException("Failed create andromeda context. Reason: " 
					+ e.getMessage(), e);
		}
	}

	private static String getApplicationMetaData(Application application, String name) 
			throws Exception{
		// Each call queries the PackageManager again, so createAndromedaContext makes three such
		// lookups.
		ApplicationInfo ai = application.getPackageManager()
				.getApplicationInfo(application.getPackageName(), 
						PackageManager.GET_META_DATA);
		Bundle bundle = ai.metaData;
		return bundle == null ? null : bundle.getString(name);
	}
}
