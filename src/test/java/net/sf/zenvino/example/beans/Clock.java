/*
 * Receives the zone property and the bean made through field injection into private fields that
 * have no setters, so the values can only arrive by reflection.
 */
package net.sf.zenvino.example.beans;

import net.sf.zenvino.annotation.Bean;
import net.sf.zenvino.annotation.Inject;
import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.example.Item;

/**
 * A scanned bean that refers to an XML bean.
 */
@Bean(id = "clock")
public class Clock {

    @Property(name = "zone")
    private String zone;

    @Inject(id = "made")
    private Item item;

    public String getZone() {
        return zone;
    }

    public Item getItem() {
        return item;
    }
}
