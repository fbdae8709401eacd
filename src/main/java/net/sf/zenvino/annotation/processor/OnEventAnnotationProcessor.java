/*
 * Turns an annotated handler method into an Android listener on the view whose id the annotation
 * names. process checks the handler's return type, then registers one anonymous listener for the
 * chosen event source, and each listener forwards to handleEvent with the event's own values.
 * collectParameters builds the arguments: annotated parameters come from beans, resources,
 * properties or views, and unannotated ones are matched first against the event values by type and
 * then looked up as beans. Services are refused because a view is required.
 */
package net.sf.zenvino.annotation.processor;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;

import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.annotation.Resource;
import net.sf.zenvino.annotation.android.AndromedaView;
import net.sf.zenvino.annotation.android.EventSource;
import net.sf.zenvino.annotation.android.OnEvent;
import net.sf.zenvino.context.AndromedaContext;
import net.sf.zenvino.exception.IllegalReturnTypeException;
import net.sf.zenvino.exception.OnEventProcessingException;
import net.sf.zenvino.util.BeanUtils;

public class OnEventAnnotationProcessor implements AnnotationProcessor {

	@Override
	public void process(final Object target, final Activity activity,
			AnnotatedElement annotated, final AndromedaContext andromedaContext)
			throws Exception {
		OnEvent onEvent = annotated.getAnnotation(OnEvent.class);
		int targetId = onEvent.target();
		final EventSource eventSource = onEvent.source();
		// The view must exist in the current layout, and a class-level AndromedaActivity layout is
		// already set because Andromeda.inject processes it first. A null view makes the listener
		// setter below throw.
		final android.view.View view = activity.findViewById(targetId);

		// OnEvent only targets methods, so this cast holds for elements that Andromeda dispatches.
		final Method onEventMethod = (Method) annotated;
		// Validation runs at injection time, so a wrong return type fails when inject is called
		// rather than when the event fires.
		validateOnEventMethod(onEventMethod, eventSource);
		// Lets private handler methods be invoked from the listener.
		onEventMethod.setAccessible(true);

		if (eventSource.equals(EventSource.ON_CLICK)) {
			// A click passes no event values, so every unannotated handler parameter is resolved
			// as a bean by its type.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					handleEvent(target, onEventMethod, eventSource, activity, andromedaContext);
				}
			});
		} else if (eventSource.equals(EventSource.ON_LONG_CLICK)) {
			view.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					return handleEvent(target, onEventMethod, eventSource, activity, andromedaContext);
				}
			});
		} else if (eventSource.equals(EventSource.ON_TOUCH)) {
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The MotionEvent is offered to unannotated parameters and matched by
					// type.
					return handleEvent(target, onEventMethod, eventSource, activity, andromedaContext,
							event);
				}
			});
		} else if (eventSource.equals(EventSource.ON_KEY)) {
			view.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// keyCode is boxed to Integer. A handler (int code, KeyEvent e) gets the code
					// and the event, while a single Object parameter would take keyCode as the
					// first match.
					return handleEvent(target, onEventMethod, eventSource, activity, andromedaContext,
							keyCode, event);
				}
			});

		} else if (eventSource.equals(EventSource.ON_FOCUS_CHANGE)) {
			view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// hasFocus arrives boxed as Boolean and fills a boolean or Boolean parameter;
					// the handler's own return value is discarded.
					handleEvent(target, onEventMethod, eventSource, activity, andromedaContext,
							hasFocus);
				}
			});

		} else if (eventSource.equals(EventSource.ON_CREATE_CONTEXT_MENU)) {
			view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

				@Override
				public void onCreateContextMenu(ContextMenu menu, View v,
						ContextMenu.ContextMenuInfo menuInfo) {
					// The ContextMenu fills an interface-typed parameter by assignability. A null
					// menuInfo is skipped, so a ContextMenuInfo parameter then falls back to a
					// bean lookup.
					handleEvent(target, onEventMethod, eventSource, activity, andromedaContext,
							menu, menuInfo);
				}
			});

		} else if (eventSource.equals(EventSource.ON_DRAG)) {
			view.setOnDragListener(new View.OnDragListener() {

				@Override
				public boolean onDrag(View v, DragEvent event) {
					return handleEvent(target, onEventMethod, eventSource, activity, andromedaContext,
							event);
				}
			});
		} else if (eventSource.equals(EventSource.ON_HOVER)) {
			view.setOnHoverListener(new View.OnHoverListener() {

				@Override
				public boolean onHover(View v, MotionEvent event) {
					return handleEvent(target, onEventMethod, eventSource, activity, andromedaContext,
							event);
				}
			});
		} else if (eventSource.equals(EventSource.ON_GENERIC_MOTION)) {
			view.setOnGenericMotionListener(new View.OnGenericMotionListener() {

				@Override
				public boolean onGenericMotion(View v, MotionEvent event) {
					return handleEvent(target, onEventMethod, eventSource, activity, andromedaContext,
							event);
				}
			});
		} else if (eventSource.equals(EventSource.ON_SYSTEM_UI_VISIBILITY_CHANGE)) {
			view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					// visibility is boxed to Integer and reaches an int parameter through its
					// wrapper.
					handleEvent(target, onEventMethod, eventSource, activity, andromedaContext,
							visibility);
				}
			});
		}
	}

	/**
	 * Calls the handler with its parameters filled from the event's own values. For an event
	 * source with a Boolean return type, the handler's result goes back to Android as whether the
	 * event was consumed; the other listeners ignore the false returned for them.
	 */
	private boolean handleEvent(Object target, Method onEventMethod, EventSource eventSource,
			Activity activity, AndromedaContext andromedaContext, Object... eventValues) {
		try {
			Object[] parameters = collectParameters(onEventMethod,
					activity, andromedaContext, eventValues);
			Object result = onEventMethod.invoke(target, parameters);
			// For sources without a return type, the result is never cast and false is returned;
			// otherwise the Boolean that validation required is unboxed.
			return eventSource.getReturnType() != null && (Boolean) result;
		} catch (Exception e) {
			// Any failure, including an exception thrown by the handler, is rethrown inside the
			// Android callback as OnEventProcessingException.
			throw new OnEventProcessingException(String.format(
					"Error processing onEvent for method %s. Reason: %s",
					onEventMethod, e.getMessage()), e);
		}
	}

	private void validateOnEventMethod(Method onEventMethod,
			EventSource eventSource) {
		// The comparison is exact, so a Boolean source requires a declared return type of Boolean,
		// and a primitive boolean fails with IllegalReturnTypeException.
		if (eventSource.getReturnType() != null
				&& !eventSource.getReturnType().equals(
						onEventMethod.getReturnType())) {
			throw new IllegalReturnTypeException(
					String.format(
							"Illegal return type of method %s. The return type for %s event source should be %s",
							onEventMethod.getName(), eventSource.name(),
							eventSource.getReturnType().getName()));
		}
	}

	private Object[] collectParameters(Method onEventMethod, Activity activity,
			AndromedaContext andromedaContext, Object[] additionalParameters) {
		Annotation[][] parametersAnnotations = onEventMethod
				.getParameterAnnotations();
		Class<?>[] parameterTypes = onEventMethod.getParameterTypes();
		Object[] parameters = new Object[parameterTypes.length];
		for (int i = 0; i < parameterTypes.length; i++) {
			// When one parameter has several recognised annotations, the last one wins; a
			// parameter carrying only unrecognised annotations is left null.
			if (parametersAnnotations[i].length > 0) {
				for (Annotation parameterAnnotation : parametersAnnotations[i]) {
					if (Inject.class.equals(parameterAnnotation
							.annotationType())) {
						Inject inject = (Inject) parameterAnnotation;
						// A non-empty id selects the bean by name; otherwise the parameter type
						// selects it.
						if (inject.id() != null && inject.id().length() > 0) {
							parameters[i] = andromedaContext.getBean(inject
									.id());
						} else {
							parameters[i] = andromedaContext
									.getBean(parameterTypes[i]);
						}
					} else if (Resource.class.equals(parameterAnnotation
							.annotationType())) {
						Resource resource = (Resource) parameterAnnotation;
						parameters[i] = andromedaContext.getResourceProvider()
								.getAndroidResource(resource.id());
					} else if (Property.class.equals(parameterAnnotation
							.annotationType())) {
						Property property = (Property) parameterAnnotation;
						parameters[i] = andromedaContext.getResourceProvider()
								.getProperty(property.name());
					} else if (AndromedaView.class.equals(parameterAnnotation
							.annotationType())) {
						AndromedaView andromedaView = (AndromedaView) parameterAnnotation;
						parameters[i] = activity.findViewById(andromedaView
								.id());
					}
				}
			} else {
				// Example: for ON_TOUCH, a handler (MotionEvent e, Handler h) gets the event for
				// e, while h matches no event value and is fetched from the context as a bean of
				// its type.
				Object additionalParameter = searchInAdditionalParameters(parameterTypes[i], additionalParameters);
				parameters[i] = additionalParameter == null ? andromedaContext.getBean(parameterTypes[i]) 
						: additionalParameter;
			}
		}
		return parameters;
	}

	/**
	 * Matches by assignability, primitives through their wrappers, so an interface such as
	 * ContextMenu or a primitive such as int takes its value. The first match wins and null
	 * candidates are skipped.
	 */
	private Object searchInAdditionalParameters(Class<?> type,
			Object[] additionalParameters) {
		// Null or empty event values return null, which sends the caller to a bean lookup.
		if (additionalParameters != null && additionalParameters.length > 0) {
			for (Object parameter : additionalParameters) {
				if (parameter != null && BeanUtils.getWrapperForPrimitiveType(type).isInstance(parameter)) {
					return parameter;
				}
			}
		}
		return null;
	}

	/**
	 * Every listener needs a view from the activity, and services have no activity.
	 */
	@Override
	public boolean canProcessService() {
		return false;
	}

}
