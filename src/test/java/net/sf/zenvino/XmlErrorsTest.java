/*
 * Builds a fresh context from one broken XML file under classpath:/errors/ at a time and checks
 * which exception class each one raises. failure wraps the build in assertThrows(Exception.class,
 * ...), so any exception passes there, and the exact-class assertions in the tests do the
 * checking. Parse faults, reference and inheritance faults, a constructor fault and a builder with
 * no sources each get a test of their own.
 */
package net.sf.zenvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import net.sf.zenvino.context.builder.ContextBuilder;
import net.sf.zenvino.exception.BeanCreationException;
import net.sf.zenvino.exception.BeanNotFoundException;
import net.sf.zenvino.exception.CircularDependencyException;
import net.sf.zenvino.exception.CircularInheritanceException;
import net.sf.zenvino.exception.NoBeanSourcesException;
import net.sf.zenvino.exception.NoConstructorFoundException;
import net.sf.zenvino.exception.ParentBeanNotFoundException;
import net.sf.zenvino.exception.XmlParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 7: each broken context file fails with the exception that names its fault.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlErrorsTest {

    /**
     * Takes the file's base name; the path prefix and the .xml suffix are added here.
     */
    private static Exception failure(String file) {
        return assertThrows(Exception.class, () -> new ContextBuilder(RuntimeEnvironment.getApplication())
                .withXmlResource("classpath:/errors/" + file + ".xml").build());
    }

    @Test
    public void invalidBeansFailToParse() {
        // Classes are compared with equals, so a subclass of XmlParseException would fail.
        assertEquals(XmlParseException.class, failure("missing-id").getClass());
        assertEquals(XmlParseException.class, failure("missing-class").getClass());
        assertEquals(XmlParseException.class, failure("missing-value").getClass());
        assertEquals(XmlParseException.class, failure("wrong-root").getClass());
        // The malformed file is the one AppStartTest loads through the manifest, where the same
        // parse failure arrives wrapped in ContextCreationException.
        assertEquals(XmlParseException.class, failure("malformed").getClass());
    }

    @Test
    public void brokenReferencesAndInheritanceFail() {
        assertEquals(BeanNotFoundException.class, failure("unknown-ref").getClass());
        assertEquals(CircularDependencyException.class, failure("circular-dependency").getClass());
        assertEquals(CircularInheritanceException.class, failure("circular-inheritance").getClass());
        assertEquals(ParentBeanNotFoundException.class, failure("unknown-parent").getClass());
    }

    @Test
    public void beanWithoutFittingConstructorFailsToBuild() {
        Exception e = failure("no-constructor");
        // Construction failures are wrapped: the outer exception is BeanCreationException and the
        // constructor lookup failure is its cause.
        assertEquals(BeanCreationException.class, e.getClass());
        assertEquals(NoConstructorFoundException.class, e.getCause().getClass());
    }

    @Test
    public void contextNeedsBeanSources() {
        // A builder given neither an XML resource nor a scan package cannot build.
        assertThrows(NoBeanSourcesException.class, () -> new ContextBuilder(RuntimeEnvironment.getApplication()).build());
    }
}
