/*
 * Drives Andromeda.inject through activities and services built by Robolectric and checks what
 * lands in fields, injected methods and event handlers. Each test starts a fresh ExampleActivity
 * with setupActivity, which runs onCreate and so both inject calls. The results are compared
 * against the shared example context held in the context field. The event test fires one event per
 * EventSource on the wired views and compares the handler log in order. The two nested classes
 * serve as targets that must fail injection with a DependencyInjectionException whose cause names
 * the exact problem.
 */
package net.sf.zenvino;

import static net.sf.zenvino.AppStartTest.exampleContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.DragEvent;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

import net.sf.zenvino.android.Andromeda;
import net.sf.zenvino.annotation.android.AndromedaView;
import net.sf.zenvino.annotation.android.EventSource;
import net.sf.zenvino.annotation.android.OnEvent;
import net.sf.zenvino.context.AndromedaContext;
import net.sf.zenvino.example.ExampleActivity;
import net.sf.zenvino.example.ExampleService;
import net.sf.zenvino.example.R;
import net.sf.zenvino.example.beans.Clock;
import net.sf.zenvino.exception.DependencyInjectionException;
import net.sf.zenvino.exception.IllegalAnnotationException;
import net.sf.zenvino.exception.IllegalReturnTypeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 10 to 13: Andromeda.inject into the example activity, its helper and its service.
 */
@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    /**
     * This is the same application context that the activity and the service inject from, which
     * lets assertSame compare bean identity.
     */
    private final AndromedaContext context = exampleContext();

    @Test
    public void activityGetsLayoutViewsBeansResourcesAndProperties() {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        // Views are matched by identity against findViewById, so injection must set the exact view
        // objects of the inflated layout.
        assertSame(activity.findViewById(R.id.title), activity.title);
        assertSame(activity.findViewById(R.id.button), activity.button);
        assertSame(context.getBean("greeter"), activity.greeter);
        // The clock reaches the activity through the @Inject method useClock, not through a field
        // annotation.
        assertSame(context.getBean(Clock.class), activity.clock);
        assertEquals("Zenvino Example", activity.appName);
        assertEquals("Hello from raw", activity.greeting);
    }

    @Test
    public void everyEventSourceFiresItsHandler() {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        Button button = activity.button;
        // Starts the log empty so the final list comparison covers only the events fired below.
        activity.events.clear();
        button.performClick();
        // The click handler copies the greeter's name into the title view, which shows that the
        // handler's annotated parameters were injected.
        assertEquals("Hello from raw", activity.title.getText().toString());
        button.performLongClick();
        // Action 0 is ACTION_DOWN, which the touch handler logs as 'touch 0'.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // KEYCODE_A is 29, which gives the 'key 29' entry; the handler also receives the greeter
        // and the title view through its annotated parameters.
        button.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // Calls the installed focus listener directly instead of moving focus, so the handler
        // receives true.
        button.getOnFocusChangeListener().onFocusChange(button, true);
        button.showContextMenu();
        // ACTION_DRAG_STARTED is 1, logged as 'drag 1'.
        button.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, null, null, null, null, null, false));
        MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 0, 0, 0);
        // A hover action is routed to the hover listener only when the event comes from a pointer
        // source, so the event is marked as coming from a mouse; ACTION_HOVER_MOVE is 7.
        hover.setSource(InputDevice.SOURCE_MOUSE);
        button.dispatchGenericMotionEvent(hover);
        // A plain ACTION_MOVE (2) without a pointer source goes to the generic motion listener
        // instead, logged as 'generic motion 2'.
        button.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        // Visibility 0 is paired with the zone property, which is injected as the handler's second
        // argument, giving 'system ui 0 UTC'.
        activity.title.dispatchSystemUiVisibilityChanged(0);

        // The expected order follows the dispatch order above, and each entry comes from a
        // different listener on the button or the title.
        assertEquals(Arrays.asList("click", "long click", "touch 0", "key 29 Hello from raw " + R.id.title,
                "focus true", "context menu", "drag 1", "hover 7", "generic motion 2", "system ui 0 UTC"), activity.events);
    }

    /**
     * Its touch handler returns void, so injecting it into the activity must fail.
     */
    public static class WrongHandler {
        @OnEvent(target = R.id.button, source = EventSource.ON_TOUCH)
        public void onTouch() {
        }
    }

    @Test
    public void handlerWithWrongReturnTypeFailsInjection() {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        DependencyInjectionException e = assertThrows(DependencyInjectionException.class,
                () -> Andromeda.inject(new WrongHandler(), activity));
        // Compares the exact cause class, so a subclass of IllegalReturnTypeException would not
        // pass.
        assertEquals(IllegalReturnTypeException.class, e.getCause().getClass());
    }

    @Test
    public void helperIsInjectedFromItsActivity() {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        // The helper's view comes from the activity passed as the second argument to inject, so
        // both hold the same TextView.
        assertSame(activity.title, activity.helper.title);
        assertSame(context.getBean("typed"), activity.helper.typed);
        // The title's click handler belongs to the helper and writes the helper's title property,
        // 'Daily report', into the view.
        activity.title.performClick();
        assertEquals("Daily report", activity.title.getText().toString());
    }

    /**
     * A service that asks for a view, which only an activity supplies.
     */
    public static class ServiceWithView extends Service {
        @AndromedaView(id = R.id.title)
        TextView title;

        @Override
        public void onCreate() {
            Andromeda.inject(this);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void serviceIsInjectedAndRefusesActivityAnnotations() {
        ExampleService service = Robolectric.setupService(ExampleService.class);
        assertSame(context.getBean("greeter"), service.greeter);
        // The integer resource arrives boxed as Integer 42.
        assertEquals(Integer.valueOf(42), service.maxItems);
        assertEquals("Hello from raw", service.greeting);

        DependencyInjectionException e = assertThrows(DependencyInjectionException.class,
                () -> Robolectric.setupService(ServiceWithView.class));
        // The cause class is compared exactly, as in the handler test above.
        assertEquals(IllegalAnnotationException.class, e.getCause().getClass());
    }
}
