/*
 * A service that fills a bean field, a resource field and a property field in onCreate, using only
 * annotations that need no activity or views. InjectionTest starts it with Robolectric and reads
 * the public fields.
 */
package net.sf.zenvino.example;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.sf.zenvino.android.Andromeda;
import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.annotation.Resource;

/**
 * The example app's service: only the annotations that need no activity.
 */
public class ExampleService extends Service {

    @Inject(id = "greeter")
    public Item greeter;

    /**
     * Holds the integer resource boxed, 42 in the example app.
     */
    @Resource(id = R.integer.max_items)
    public Integer maxItems;

    @Property(name = "greeting")
    public String greeting;

    @Override
    public void onCreate() {
        super.onCreate();
        // The fields stay null until this call.
        Andromeda.inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
