/*
 * Checks the beans that the example context XML defines, read through getBean. The tests cover
 * constructor arguments and properties, constructor choice, lists, sets and maps of converted or
 * referenced items, factory methods, singleton and prototype scope with init methods, and parent
 * inheritance. Every test reads the shared application context, so identities compared with
 * assertSame are those of its singletons.
 */
package net.sf.zenvino;

import static net.sf.zenvino.AppStartTest.exampleContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import net.sf.zenvino.context.AndromedaContext;
import net.sf.zenvino.example.Item;
import net.sf.zenvino.exception.BeanNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 2 to 6: the beans of the example app's context XML.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlContextTest {

    private final AndromedaContext context = exampleContext();

    @Test
    public void beansAreBuiltFromConstructorArgsAndProperties() {
        Item greeter = (Item) context.getBean("greeter");
        assertEquals("Hello from raw", greeter.getName());
        assertEquals(3, greeter.getNumber());
        assertTrue(greeter.isFlag());
        // other holds a counter bean, a prototype according to the later test, so greeter keeps an
        // instance of its own.
        assertEquals("counter", ((Item) greeter.getOther()).getName());
        // contents is an Item whose name equals the app_name string.
        assertEquals("Zenvino Example", ((Item) greeter.getContents()).getName());

        // initial is a char, so the XML value has to be converted to 'z'.
        assertEquals('z', ((Item) context.getBean("coded")).getInitial());
    }

    @Test
    public void constructorIsChosenByIndexAndTypeAndValueWinsOverRef() {
        Item typed = (Item) context.getBean("typed");
        assertEquals("typed", typed.getName());
        assertEquals(7, typed.getNumber());
        // other ends up a String, so when both a value and a ref are given, the value is used.
        assertEquals("value wins", typed.getOther());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void collectionsHoldConvertedItemsAndEntries() {
        Object made = context.getBean("made");
        // Items are converted to Long, so the list equals [1L, 5L] and not Integer values; list
        // equality compares elements in order.
        assertEquals(Arrays.asList(1L, 5L), context.getBean("numbers"));
        // A TreeSet's toString lists its items in sorted order.
        assertEquals("[a, b]", ((TreeSet<Object>) context.getBean("letters")).toString());

        // Entries are read by position, so the mixed map must iterate in a fixed order: a plain
        // string pair, then a bean key with a bean value, then an inner-bean key with a list
        // value.
        Iterator<Map.Entry<Object, Object>> mixed = ((Map<Object, Object>) context.getBean("mixed")).entrySet().iterator();
        Map.Entry<Object, Object> entry = mixed.next();
        assertEquals("plain=text", entry.toString());
        entry = mixed.next();
        assertSame(context.getBean("typed"), entry.getKey());
        assertSame(made, entry.getValue());
        entry = mixed.next();
        assertEquals("key", ((Item) entry.getKey()).getName());
        // The list mixes a literal with a reference to the singleton made.
        assertEquals(Arrays.asList("x", made), entry.getValue());

        Item holder = (Item) context.getBean("holder");
        // A set holding the scanned clock bean, referenced from XML.
        assertEquals(Collections.singleton(context.getBean("clock")), holder.getOther());
        // 1 and true compare equal only as Integer and Boolean, so the key and the value were
        // converted to those types.
        assertEquals(Collections.singletonMap(1, true), holder.getContents());
    }

    @Test
    public void factoryMethodsMakeBeans() {
        // 'made by factory' matches Item.create, which appends ' by factory' to its argument.
        assertEquals("made by factory", ((Item) context.getBean("made")).getName());
        Item copy = (Item) context.getBean("copy");
        // copy keeps its source's number and appends a suffix to the name, so the source has name
        // 'typed' and number 7, and the suffix is ' copy'.
        assertEquals("typed copy", copy.getName());
        assertEquals(7, copy.getNumber());
    }

    @Test
    public void prototypesAreNewEachTimeAndInitMethodsSeeTheirProperties() {
        Item greeter = (Item) context.getBean("greeter");
        assertSame(greeter, context.getBean("greeter"));
        // init copies name into nameAtInit, so a matching value shows the properties were set
        // before the init method ran.
        assertEquals("Hello from raw", greeter.getNameAtInit());

        Item counter = (Item) context.getBean("counter");
        assertNotSame(counter, context.getBean("counter"));
        // greeter's other must be a separate counter, since each request for a prototype builds a
        // new instance.
        assertNotSame(counter, greeter.getOther());
        assertEquals("counter", counter.getNameAtInit());
    }

    @Test
    public void childInheritsFromAbstractParentAndItsValuesWin() {
        Item child = (Item) context.getBean("child");
        // The name comes from the parent; the method name says the child's values win wherever
        // both set one.
        assertEquals("base", child.getName());
        assertEquals(2, child.getNumber());
        // An abstract bean can be inherited from but not fetched.
        assertThrows(BeanNotFoundException.class, () -> context.getBean("base"));
    }
}
