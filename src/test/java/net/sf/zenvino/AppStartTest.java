/*
 * Checks that the Robolectric application, cast to AndromedaApplication, holds a ready context
 * after startup. Restarting it with a broken or absent context setting in the manifest meta-data
 * throws ContextCreationException, with the specific failure as its cause. exampleContext is the
 * shared entry point that the other test classes import statically to reach that same context. The
 * lookup test covers each way getBean can miss: an unknown id, a type with no bean, and a type
 * that several beans share.
 */
package net.sf.zenvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.util.TreeSet;

import net.sf.zenvino.android.AndromedaApplication;
import net.sf.zenvino.context.AndromedaContext;
import net.sf.zenvino.example.Item;
import net.sf.zenvino.exception.BeanNotFoundException;
import net.sf.zenvino.exception.ContextCreationException;
import net.sf.zenvino.exception.DependencyInjectionException;
import net.sf.zenvino.exception.NoBeanSourcesException;
import net.sf.zenvino.exception.XmlParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 1 and 9: the example app starts from its manifest, and its context serves beans by id and
 * by type.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The cast holds only while the manifest names AndromedaApplication or a subclass as the
     * application class; otherwise every test calling this fails with ClassCastException.
     */
    static AndromedaContext exampleContext() {
        return ((AndromedaApplication) RuntimeEnvironment.getApplication()).getAndromedaContext();
    }

    @Test
    public void exampleAppStartsWithItsContext() {
        AndromedaContext context = exampleContext();
        Item greeter = (Item) context.getBean("greeter");
        // The printout is for reading only; the assertion below checks just the greeter's name.
        System.out.println("Example app: greeter says '" + greeter.getName() + "', number "
                + greeter.getNumber() + ", letters " + context.getBean("letters")
                + ", app name " + context.getResourceProvider().getResource("R.string.app_name"));
        assertEquals("Hello from raw", greeter.getName());
    }

    @Test
    public void brokenOrMissingContextFailsTheStart() {
        Application application = RuntimeEnvironment.getApplication();
        // Edits the live ApplicationInfo held by the shadow package manager, so the next onCreate
        // reads the changed meta-data.
        ApplicationInfo info = shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).applicationInfo;
        info.metaData.putString("xml-context-files", "classpath:/errors/malformed.xml");
        // Calling onCreate by hand rebuilds the context from the edited meta-data; the parse
        // failure arrives as the cause, not as the thrown type.
        ContextCreationException e = assertThrows(ContextCreationException.class, application::onCreate);
        assertTrue(e.getCause() instanceof XmlParseException);

        // With no meta-data at all, no bean source is named, and the start reports
        // NoBeanSourcesException under the same wrapper.
        info.metaData = null;
        e = assertThrows(ContextCreationException.class, application::onCreate);
        assertTrue(e.getCause() instanceof NoBeanSourcesException);
    }

    @Test
    public void beansAreFoundByIdAndByType() {
        AndromedaContext context = exampleContext();
        // The same instance must come back by id and by type, so letters is a singleton and the
        // only TreeSet bean.
        assertSame(context.getBean("letters"), context.getBean(TreeSet.class));
        assertThrows(BeanNotFoundException.class, () -> context.getBean("unknown"));
        assertThrows(BeanNotFoundException.class, () -> context.getBean(Thread.class));
        // Several Item beans exist in this context (greeter, typed, made and more), so a lookup by
        // that type is ambiguous and fails differently from a type with none.
        assertThrows(DependencyInjectionException.class, () -> context.getBean(Item.class));
    }
}
