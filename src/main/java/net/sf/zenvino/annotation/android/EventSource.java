package net.sf.zenvino.annotation.android;

/**
 * Each constant carries the return type its handler must declare. Null means any return type is
 * accepted.
 */
public enum EventSource {
	/** Event which occurs when view is clicked */
	ON_CLICK(null), 
	/** Event which occurs when view is long clicked */
	ON_LONG_CLICK(Boolean.class), 
	/** Event which occurs when user touches the view */
	ON_TOUCH(Boolean.class), 
	/** Event which occurs when user drags the view */
	ON_DRAG(Boolean.class),
	/** Event which occurs when user presses key on a keyboard */
	ON_KEY(Boolean.class),
	/** Event which occurs when a pointer hovers over the view */
	ON_HOVER(Boolean.class),
	/** Event which occurs when view changes focus */
	ON_FOCUS_CHANGE(null),
	/** Event which occurs when any other motion event. For example mouse or trackball. */
	ON_GENERIC_MOTION(Boolean.class),
	/** Event which occurs when context menu is created */
	ON_CREATE_CONTEXT_MENU(null),
	/** Event which occurs when view's system ui visibility is changed */
	ON_SYSTEM_UI_VISIBILITY_CHANGE(null);

	/**
	 * Compared by equals with the handler's declared return type, so Boolean.class matches
	 * java.lang.Boolean and not primitive boolean.
	 */
	private final Class<?> returnType;

    /**
     * Constructor for instantiating a new object
     * @param returnType
     */
	private EventSource(Class<?> returnType) {
		this.returnType = returnType;
	}

    /**
     * Getter for a return type
     * @return a return type
     */
	public Class<?> getReturnType() {
		return returnType;
	}

}
