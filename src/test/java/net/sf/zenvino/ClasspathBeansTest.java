/*
 * Checks beans found by package scanning. These beans are filled from properties, resources and
 * other beans through field, setter and constructor injection, and they share one context with the
 * XML beans. The second test builds fresh contexts with ContextBuilder to show that a by-type
 * dependency fails one way with no candidate and another way with several.
 */
package net.sf.zenvino;

import static net.sf.zenvino.AppStartTest.exampleContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import net.sf.zenvino.context.AndromedaContext;
import net.sf.zenvino.context.builder.ContextBuilder;
import net.sf.zenvino.example.beans.Clock;
import net.sf.zenvino.example.beans.Reporter;
import net.sf.zenvino.exception.BeanNotFoundException;
import net.sf.zenvino.exception.DependencyInjectionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 8: the @Bean classes of the manifest's scan-packages.
 */
@RunWith(RobolectricTestRunner.class)
public class ClasspathBeansTest {

    @Test
    public void scannedBeansAreInjected() {
        AndromedaContext context = exampleContext();
        Clock clock = (Clock) context.getBean("clock");
        assertEquals("UTC", clock.getZone());
        // The scanned clock holds the XML bean made, so scanned and XML beans resolve against each
        // other in one context.
        assertSame(context.getBean("made"), clock.getItem());

        Reporter reporter = context.getBean(Reporter.class);
        assertEquals("Daily report", reporter.getTitle());
        assertSame(clock, reporter.getClock());
        assertEquals("Zenvino Example", reporter.getAppName());
        assertSame(context.getBean("greeter"), reporter.getGreeter());
        // A count of 1 shows the init method ran exactly once on this instance.
        assertEquals(1, reporter.getStarts());
        // Reporter is a prototype, so each by-type lookup builds a new instance.
        assertNotSame(reporter, context.getBean(Reporter.class));
    }

    @Test
    public void injectionByTypeNeedsExactlyOneBean() {
        // Scanning the 'none' package alone, with no XML, is expected to end in
        // BeanNotFoundException; the method name ties this to a by-type need with zero candidate
        // beans.
        assertThrows(BeanNotFoundException.class, () -> new ContextBuilder(RuntimeEnvironment.getApplication())
                .withScanPackages("net.sf.zenvino.example.wrong.none").build());
        // R.raw.context supplies the XML beans, such as made, which Clock injects, so the example
        // beans resolve and the failure comes from the 'several' package with its multiple
        // candidates.
        assertThrows(DependencyInjectionException.class, () -> new ContextBuilder(RuntimeEnvironment.getApplication())
                .withXmlResource("R.raw.context")
                .withScanPackages("net.sf.zenvino.example.beans, net.sf.zenvino.example.wrong.several").build());
    }
}
