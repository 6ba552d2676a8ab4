package ru.renteno.app.braintest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import ru.renteno.app.tests.sharedlibrary.ViewIds;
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

    /** Starts the app and presses the start page's button: the brain test opens. */
    protected static ActivityController<MainActivityBrain> startTest() {
        NavigationTestActivity activity = launch();
        findText(activity.findViewById(ViewIds.na__content_frame), activity.getString(R.string.tests__start_test))
                .performClick();
        return Robolectric.buildActivity(MainActivityBrain.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    /** The stored stats objects of a type, once at least count of them are there (up to 5 s). */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> awaitStored(Class<T> type, int count) throws Exception {
        Class<?> database = Class.forName("ru.renteno.stat.StatDatabase");
        long end = System.currentTimeMillis() + 5000;
        List<T> stored;
        while ((stored = ReflectionHelpers.callStaticMethod(database, "loadObjects",
                ReflectionHelpers.ClassParameter.from(Class.class, type))).size() < count
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return stored;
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
