/*
 * Checks the ResourceProvider of the example context. Resources are looked up by classpath path,
 * by qualified or short R name, by bare name and by numeric Android id, and each kind comes back
 * as a particular type. Conversion is checked two ways: the Values bean receives a few properties
 * and resources as many target types, and ConverterFactory is tested directly on edge cases. load
 * parses any stream result into Properties and closes it.
 */
package net.sf.zenvino;

import static net.sf.zenvino.AppStartTest.exampleContext;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.Properties;

import net.sf.zenvino.bean.converter.ConverterFactory;
import net.sf.zenvino.example.R;
import net.sf.zenvino.example.beans.Values;
import net.sf.zenvino.exception.UnsupportedResourceTypeException;
import net.sf.zenvino.resource.ResourceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 14 and 15: the example app's resources and properties, and their conversion.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Taken from the shared example application for each test instance.
     */
    private final ResourceProvider resources = exampleContext().getResourceProvider();

    /**
     * Takes Object because resource lookups return Object; a stream result is cast, loaded and
     * then closed by try-with-resources, and any other argument throws ClassCastException.
     */
    private static Properties load(Object stream) throws Exception {
        Properties properties = new Properties();
        try (InputStream in = (InputStream) stream) {
            properties.load(in);
        }
        return properties;
    }

    @Test
    public void resourcesAreFoundByEveryKindOfName() throws Exception {
        // A classpath: name returns an InputStream rather than a parsed value; its greeting here
        // is 'Hello'.
        assertEquals("Hello", load(resources.getResource("classpath:/example.properties")).getProperty("greeting"));
        assertEquals("Zenvino Example", resources.getResource("net.sf.zenvino.example.R.string.app_name"));
        // The short R form resolves against the app's package and gives the same string as the
        // qualified form.
        assertEquals("Zenvino Example", resources.getResource("R.string.app_name"));
        // android.R names refer to the platform's own resources.
        assertEquals("OK", resources.getResource("android.R.string.ok"));
        // A bare name with no prefix gives 'Hello from raw', the greeting of the raw overrides
        // file, not the classpath file's 'Hello'.
        assertEquals("Hello from raw", resources.getResource("greeting"));
        assertEquals("UTC", resources.getProperty("zone"));
        // An unknown name yields null rather than an exception.
        assertNull(resources.getResource("unknown"));
    }

    @Test
    public void androidResourcesOfEachSupportedType() throws Exception {
        assertEquals("Zenvino Example", resources.getAndroidResource(R.string.app_name));
        // The int 42 is boxed to Integer for assertEquals, so the resource must come back as an
        // Integer, not a Long.
        assertEquals(42, resources.getAndroidResource(R.integer.max_items));
        // Likewise, true is boxed, so the result must be a Boolean.
        assertEquals(true, resources.getAndroidResource(R.bool.enabled));
        assertTrue(resources.getAndroidResource(R.drawable.placeholder) instanceof Drawable);
        assertArrayEquals(new String[] {"red", "green"}, (String[]) resources.getAndroidResource(R.array.colors));
        // Raw resources come back as an InputStream, which load parses.
        assertEquals("Hello from raw", load(resources.getAndroidResource(R.raw.overrides)).getProperty("greeting"));
        // Layouts are outside the supported types and throw instead of returning null.
        assertThrows(UnsupportedResourceTypeException.class, () -> resources.getAndroidResource(R.layout.main));
    }

    @Test
    public void injectedValuesAreConvertedToTheirTargets() {
        Values values = (Values) exampleContext().getBean("values");
        // Per these assertions, count is 5 and ratio is 2.5; one property fills int, long, short
        // and byte fields alike.
        assertEquals(5, values.anInt);
        assertEquals(5L, values.aLong);
        assertEquals(5, values.aShort);
        assertEquals(5, values.aByte);
        assertEquals(2.5f, values.aFloat, 0f);
        assertEquals(2.5, values.aDouble, 0);
        assertTrue(values.aBoolean);
        assertEquals(Integer.valueOf(5), values.boxedInt);
        assertEquals(Long.valueOf(5), values.boxedLong);
        assertEquals(Double.valueOf(2.5), values.boxedDouble);
        assertEquals(Boolean.TRUE, values.boxedBoolean);
        assertEquals(Values.Level.HIGH, values.level);
        // The same integer resource lands in a String field as the text '42' and in a Long field
        // as 42.
        assertEquals("42", values.maxAsText);
        assertEquals(Long.valueOf(42), values.maxAsLong);
        // An integer resource fills a Level field; HIGH has ordinal 1 in Level.
        assertEquals(Values.Level.HIGH, values.levelByIndex);
    }

    @Test
    public void convertersFollowTheirRules() {
        assertEquals(Long.valueOf(7), ConverterFactory.getConverter(Integer.class, long.class).convert(7));
        // A double of 0.5 becomes false, so a nonzero value does not by itself mean true.
        assertFalse(ConverterFactory.getConverter(Double.class, Boolean.class).convert(0.5));
        // true becomes 1 for an int target.
        assertEquals(Integer.valueOf(1), ConverterFactory.getConverter(Boolean.class, int.class).convert(true));
        // A string naming no Level constant converts to null instead of throwing.
        assertNull(ConverterFactory.getConverter(String.class, Values.Level.class).convert("MEDIUM"));
        Object thread = Thread.currentThread();
        // From Object to String the converter hands back its input unchanged even when it is not a
        // String, and assertSame checks that identity.
        assertSame(thread, ConverterFactory.getConverter(Object.class, String.class).convert(thread));
    }
}
