/*
 * Checks the screens around the test. These are the result screen's share, interpretation and why
 * buttons with their tracked clicks, and the why screen's GIF as a drawable and as drawn pixels.
 * The tests also cover opening the drawer, switching its items and timing it as a screen, the
 * rating item with and without an activity to handle it, the about page's version and share, and
 * the up button. After each click, the intent the activity started is read from its shadow.
 */
package ru.renteno.app.braintest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.renteno.app.braintest.BrainTestFlowTest.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ru.renteno.app.braintest.ui.MovieDrawable;
import ru.renteno.app.tests.sharedlibrary.ViewIds;
import ru.renteno.stat.EventInApp;
import ru.renteno.stat.ViewedNews;

public class ScreensTest extends AppTestCase {

    /**
     * Share buttons wrap their intent in a chooser. This checks the chooser's action and title and
     * returns the wrapped intent.
     */
    private static Intent sharedIntent(Intent chooser, String title) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Requires a single stored event that matches both screen and type, so other stored events do
     * not affect the check.
     */
    private static boolean tracked(List<EventInApp> events, String screen, String type) {
        return events.stream().anyMatch(e -> e.screen_event.equals(screen) && e.type_event.equals(type));
    }

    @Test
    public void resultButtonsShareAndOpenTheInterpretationAndTheWhyScreen() throws Exception {
        // Written with commit before the result screen is created, so that it reads 35 left and 65
        // right.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("ex_left", 35).putInt("ex_right", 65).commit();
        Activity result = Robolectric.buildActivity(ResultActivityBrain.class).setup().get();
        View root = result.findViewById(android.R.id.content);
        root.findViewById(R.id.button1).performClick();
        Intent share = sharedIntent(shadowOf(result).getNextStartedActivity(), result.getString(R.string.share_result));
        // The share text is formatted with the right share first, then the left: 65, 35.
        assertEquals(result.getString(R.string.share_text_format, 65, 35), share.getStringExtra(Intent.EXTRA_TEXT));
        root.findViewById(R.id.button2).performClick();
        assertEquals(IntrActivityBrain.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.button3).performClick();
        Intent why = shadowOf(result).getNextStartedActivity();
        assertEquals(WhyActivityBrain.class.getName(), why.getComponent().getClassName());
        // Clicks are tracked under the result screen's title, with the type "click:" followed by
        // the button's text. Three stored events are awaited before searching.
        String title = result.getActionBar().getTitle().toString();
        List<EventInApp> events = awaitStored(EventInApp.class, 3);
        for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3}) {
            assertTrue(tracked(events, title, "click:" + text(root, id)));
        }

        // Built from the intent the why button started, so it opens as it would from the result
        // screen.
        Activity whyActivity = Robolectric.buildActivity(WhyActivityBrain.class, why).setup().get();
        ImageView gif = whyActivity.findViewById(R.id.gifView1);
        assertTrue(gif.getDrawable() instanceof MovieDrawable);
        assertEquals(96, gif.getDrawable().getIntrinsicWidth());
        // The why screen shows the interpretation title as clickable text, and clicking it opens
        // the interpretation screen.
        findText(whyActivity.findViewById(android.R.id.content), whyActivity.getString(R.string.title_intr)).performClick();
        assertEquals(IntrActivityBrain.class.getName(),
                shadowOf(whyActivity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Native graphics mode makes decor.draw produce real pixels, which the pixel check needs.
     * Calling visible() lays out the window, so the decor has a non-zero size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWhyScreenDrawsItsGifAboveTheText() {
        Activity why = Robolectric.buildActivity(WhyActivityBrain.class).setup().visible().get();
        View decor = why.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the bitmap can only be built after
        // layout.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        View gif = why.findViewById(R.id.gifView1);
        View text = findText(decor, why.getString(R.string.why_text));
        int[] at = new int[2];
        gif.getLocationInWindow(at);
        // The centre of the placeholder GIF is its purple shape.
        assertEquals(0xff8c28b4, shot.getPixel(at[0] + gif.getWidth() / 2, at[1] + gif.getHeight() / 2));
        int[] textAt = new int[2];
        text.getLocationInWindow(textAt);
        // In window coordinates, the GIF's bottom edge must be at or above the top of the text.
        assertTrue(at[1] + gif.getHeight() <= textAt[1]);
    }

    @Test
    public void theDrawerOpensFromHomeSwitchesTheContentAndIsTimedAsAScreen() throws Exception {
        NavigationTestActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(ViewIds.na__drawer_layout);
        // The last-result item stays gone while no result is stored in preferences.
        assertEquals(View.GONE, activity.findViewById(R.id.item_last_result).getVisibility());
        // Home opens the drawer, and idling one second lets its animation finish.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Choosing an item changes the title at once. The drawer stays open until the looper is
        // idled, and the time it was open is stored as a viewed screen.
        activity.findViewById(R.id.item_about).performClick();
        assertEquals(activity.getString(R.string.about), activity.getActionBar().getTitle());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(awaitStored(ViewedNews.class, 1).stream().anyMatch(v -> v.nid.equals("Левое меню")));

        // Once ex_left is stored, a newly built activity shows the last-result item, and its
        // content frame shows that share as a percentage.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("ex_left", 35).commit();
        activity = Robolectric.buildActivity(NavigationTestActivity.class).setup().get();
        activity.findViewById(R.id.item_last_result).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.last_result), activity.getActionBar().getTitle());
        assertEquals("35%", text(activity.findViewById(ViewIds.na__content_frame), R.id.textView1));
        activity.findViewById(R.id.item_general_test).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
    }

    @Test
    public void evaluateOpensTheStoreOrSaysItCannot() {
        NavigationTestActivity activity = launch();
        // Searched across the whole drawer layout by its text, not by id.
        View evaluate = findText(activity.findViewById(ViewIds.na__drawer_layout), activity.getString(R.string.evaluate_app));
        evaluate.performClick();
        // Without activity checks, Robolectric records the market intent whether or not anything
        // could handle it.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The second click therefore ends in the toast checked below
        // instead of a started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        evaluate.performClick();
        assertEquals("Невозможно", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndSharesTheStoreLink() throws Exception {
        NavigationTestActivity activity = launch();
        activity.findViewById(R.id.item_about).performClick();
        shadowOf(getMainLooper()).idle();
        View content = activity.findViewById(ViewIds.na__content_frame);
        // The version string is formatted with "1.0".
        assertEquals(activity.getString(R.string.version_app, "1.0"), text(content, ViewIds.textView1));
        content.findViewById(ViewIds.button1).performClick();
        // The share text embeds the store link built from the package name.
        Intent share = sharedIntent(shadowOf(activity).getNextStartedActivity(), activity.getString(R.string.share));
        assertEquals(activity.getString(R.string.share_text, "https://play.google.com/store/apps/details?id="
                + activity.getPackageName()), share.getStringExtra(Intent.EXTRA_TEXT));
        // The share click is tracked under the about title. Two stored events are awaited before
        // searching.
        assertTrue(tracked(awaitStored(EventInApp.class, 2), activity.getString(R.string.about),
                "click:" + text(content, ViewIds.button1)));
    }

    @Test
    public void theUpButtonActsAsBack() {
        // Choosing home from the menu must finish the activity, as back would.
        Activity intr = Robolectric.buildActivity(IntrActivityBrain.class).setup().get();
        shadowOf(intr).clickMenuItem(android.R.id.home);
        assertTrue(intr.isFinishing());
    }
}
