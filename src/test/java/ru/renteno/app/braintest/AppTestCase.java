package ru.renteno.app.braintest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ru.renteno.stat.StatManager;
import ru.renteno.stat.server.StatsServer;

/**
 * Runs the app under Robolectric with the manifest's application and the stats server stand-in.
 * The stats singletons outlive a test's application, so they are cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StatsServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StatsServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void clearStatSingletons() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(StatManager.class, "instance", null);
        ReflectionHelpers.setStaticField(Class.forName("ru.renteno.stat.StatDatabase"), "instance", null);
    }

    /** Starts the launcher activity and follows the splash to the screen it opens. */
    protected static NavigationTestActivity launch() {
        Activity splash = Robolectric.buildActivity(MyRentenoSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationTestActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NavigationTestActivity.class, next).setup().get();
    }

    /** The first view under root, depth first, that shows the given text. */
    protected static TextView findText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
