/*
 * An activity that exposes the results of injection in public fields, so tests can read them
 * directly. Each handler appends one line to events, and InjectionTest compares that list in
 * order. Handlers receive only the listener arguments they declare, in listener order, after any
 * parameters annotated to receive beans, views or properties. Handlers returning Boolean serve
 * listeners whose Android method returns boolean.
 */
package net.sf.zenvino.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sf.zenvino.android.Andromeda;
import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.annotation.Resource;
import net.sf.zenvino.annotation.android.AndromedaActivity;
import net.sf.zenvino.annotation.android.AndromedaView;
import net.sf.zenvino.annotation.android.EventSource;
import net.sf.zenvino.annotation.android.OnEvent;
import net.sf.zenvino.example.beans.Clock;

/**
 * The example app's screen: its layout, views, beans, resources, properties and event handlers
 * all come from Andromeda.inject.
 */
@AndromedaActivity(layout = R.layout.main)
public class ExampleActivity extends Activity {

    /** What each handler saw, in the order the events came. */
    public final List<String> events = new ArrayList<String>();

    /**
     * Public so tests can compare these fields with the views and beans they expect.
     */
    @AndromedaView(id = R.id.title)
    public TextView title;

    @AndromedaView(id = R.id.button)
    public Button button;

    @Inject(id = "greeter")
    public Item greeter;

    @Resource(id = R.string.app_name)
    public String appName;

    @Property(name = "greeting")
    public String greeting;

    /**
     * Not annotated; it is filled by useClock, which injection calls with the Clock bean.
     */
    public Clock clock;

    /**
     * Created with the activity so the second inject call can fill it from this activity.
     */
    public ExampleHelper helper = new ExampleHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No setContentView is called here, so this call must set the layout named in
        // @AndromedaActivity before the views can be found.
        Andromeda.inject(this);
        // Runs after the activity's own injection, so the layout is in place when the helper's
        // view is looked up; the title's click handler comes from this call.
        Andromeda.inject(helper, this);
    }

    @Inject
    public void useClock(Clock clock) {
        this.clock = clock;
    }

    @OnEvent(target = R.id.button, source = EventSource.ON_CLICK)
    public void onClick(@Inject(id = "greeter") Item greeter, @AndromedaView(id = R.id.title) TextView title) {
        title.setText(greeter.getName());
        events.add("click");
    }

    @OnEvent(target = R.id.button, source = EventSource.ON_LONG_CLICK)
    public Boolean onLongClick() {
        events.add("long click");
        return true;
    }

    @OnEvent(target = R.id.button, source = EventSource.ON_TOUCH)
    public Boolean onTouch(MotionEvent event) {
        events.add("touch " + event.getAction());
        return true;
    }

    @OnEvent(target = R.id.button, source = EventSource.ON_KEY)
    public Boolean onKey(@Inject(id = "greeter") Item greeter, @AndromedaView(id = R.id.title) TextView title,
                         int keyCode, KeyEvent event) {
        events.add("key " + keyCode + " " + greeter.getName() + " " + title.getId());
        return true;
    }

    @OnEvent(target = R.id.button, source = EventSource.ON_FOCUS_CHANGE)
    public void onFocusChange(boolean hasFocus) {
        events.add("focus " + hasFocus);
    }

    @OnEvent(target = R.id.button, source = EventSource.ON_CREATE_CONTEXT_MENU)
    public void onCreateContextMenu(ContextMenu menu) {
        events.add("context menu");
    }

    @OnEvent(target = R.id.button, source = EventSource.ON_DRAG)
    public Boolean onDrag(DragEvent event) {
        events.add("drag " + event.getAction());
        return true;
    }

    @OnEvent(target = R.id.button, source = EventSource.ON_HOVER)
    public Boolean onHover(MotionEvent event) {
        events.add("hover " + event.getAction());
        return true;
    }

    @OnEvent(target = R.id.button, source = EventSource.ON_GENERIC_MOTION)
    public Boolean onGenericMotion(MotionEvent event) {
        events.add("generic motion " + event.getAction());
        return true;
    }

    @OnEvent(target = R.id.title, source = EventSource.ON_SYSTEM_UI_VISIBILITY_CHANGE)
    public void onSystemUiVisibilityChange(Integer visibility, @Property(name = "zone") String zone) {
        events.add("system ui " + visibility + " " + zone);
    }
}
