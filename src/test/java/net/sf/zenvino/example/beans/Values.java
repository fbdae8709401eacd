/*
 * Receives four properties (count, ratio, enabled, level) and two integer resources into fields of
 * many types, so that one test can check each conversion. Several fields share one source, so
 * their values differ only in the converter applied.
 */
package net.sf.zenvino.example.beans;

import net.sf.zenvino.annotation.Bean;
import net.sf.zenvino.annotation.Property;
import net.sf.zenvino.annotation.Resource;
import net.sf.zenvino.example.R;

/**
 * Properties and resources converted to each type that the converters serve.
 */
@Bean(id = "values")
public class Values {

    /**
     * Ordinals are LOW 0 and HIGH 1, which matter for the by-index field below.
     */
    public enum Level { LOW, HIGH }

    @Property(name = "count") public int anInt;
    @Property(name = "count") public long aLong;
    @Property(name = "count") public short aShort;
    @Property(name = "count") public byte aByte;
    @Property(name = "ratio") public float aFloat;
    @Property(name = "ratio") public double aDouble;
    @Property(name = "enabled") public boolean aBoolean;
    @Property(name = "count") public Integer boxedInt;
    @Property(name = "count") public Long boxedLong;
    @Property(name = "ratio") public Double boxedDouble;
    @Property(name = "enabled") public Boolean boxedBoolean;
    @Property(name = "level") public Level level;
    /**
     * max_items is delivered both as text and as a Long, so the integer 42 is converted to a
     * String and to a wider number.
     */
    @Resource(id = R.integer.max_items) public String maxAsText;
    @Resource(id = R.integer.max_items) public Long maxAsLong;
    @Resource(id = R.integer.level_index) public Level levelByIndex;
}
