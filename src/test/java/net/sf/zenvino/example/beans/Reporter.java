/*
 * Built through the @Constructor constructor, with title taken from a property and Clock resolved
 * by type. app_name is injected into a field and greeter through an annotated setter. starts
 * counts init calls so tests can see that init ran once per instance.
 */
package net.sf.zenvino.example.beans;

import net.sf.zenvino.annotation.Bean;
import net.sf.zenvino.annotation.Constructor;
import net.sf.zenvino.annotation.InitMethod;
import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.annotation.Resource;
import net.sf.zenvino.example.Item;
import net.sf.zenvino.example.R;
import net.sf.zenvino.model.beans.ScopeType;

/**
 * A scanned prototype without an id: built by its marked constructor, then its field and setter
 * injections, then its init method.
 */
@Bean(scope = ScopeType.PROTOTYPE)
public class Reporter {

    private final String title;
    private final Clock clock;

    @Resource(id = R.string.app_name)
    private String appName;

    private Item greeter;
    private int starts;

    /**
     * This would give the title 'no title' and no clock; the tests expect the injected values, so
     * the marked constructor is the one used.
     */
    public Reporter() {
        this("no title", null);
    }

    @Constructor
    public Reporter(@Property(name = "title") String title, Clock clock) {
        this.title = title;
        this.clock = clock;
    }

    @Inject(id = "greeter")
    public void setGreeter(Item greeter) {
        this.greeter = greeter;
    }

    @InitMethod
    public void start() {
        starts++;
    }

    public String getTitle() {
        return title;
    }

    public Clock getClock() {
        return clock;
    }

    public String getAppName() {
        return appName;
    }

    public Item getGreeter() {
        return greeter;
    }

    public int getStarts() {
        return starts;
    }
}
