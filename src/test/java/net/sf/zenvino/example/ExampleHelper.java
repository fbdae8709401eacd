/*
 * A plain object, not an Android component, that receives a view, a bean, a property and a click
 * handler when it is injected along with an activity. showTitle reads reportTitle into title, so
 * both fields must be filled before the title is clicked.
 */
package net.sf.zenvino.example;

import android.widget.TextView;

import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.annotation.android.AndromedaView;
import net.sf.zenvino.annotation.android.EventSource;
import net.sf.zenvino.annotation.android.OnEvent;

/**
 * A helper of the example activity, filled through Andromeda.inject(helper, activity).
 */
public class ExampleHelper {

    @AndromedaView(id = R.id.title)
    public TextView title;

    @Inject(id = "typed")
    public Item typed;

    /**
     * Filled from the property named title, 'Daily report' in the example app, not from a property
     * named after the field.
     */
    @Property(name = "title")
    public String reportTitle;

    @OnEvent(target = R.id.title, source = EventSource.ON_CLICK)
    public void showTitle() {
        title.setText(reportTitle);
    }
}
