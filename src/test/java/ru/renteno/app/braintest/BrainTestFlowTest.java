/*
 * Drives the brain test activity under Robolectric. Each test reaches a page through the pager
 * fragment's tag, clicks a button, and idles the main looper so that posted work such as moving to
 * the next page runs before the next check. The tests cover a full pass over the 17 pages with a
 * content check on each page, the four-second timer on colour pages, each page's scoring rule, how
 * finishTest turns scores into stored percentages and result titles, and whether scores survive
 * recreation. ScreensTest also uses the text helper.
 */
package ru.renteno.app.braintest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ru.renteno.app.braintest.ui.BrainFillDrawable;
import ru.renteno.app.tests.sharedlibrary.ViewIds;
import ru.renteno.stat.EventInApp;
import ru.renteno.stat.server.StatsServer;

public class BrainTestFlowTest extends AppTestCase {

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". A page the
     * pager has not created yet gives a null fragment, so getView then throws a
     * NullPointerException.
     */
    static View page(MainActivityBrain activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.pager + ":" + position).getView();
    }

    /**
     * Throws if the id is missing under root or names a view that is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void answeringEveryPageLeftLeadsToTheRightSidedResult() throws Exception {
        MainActivityBrain activity = startTest().get();
        Resources res = activity.getResources();
        String[] titles = res.getStringArray(R.array.titles), subtitles = res.getStringArray(R.array.titles2);
        String[] lefts = res.getStringArray(R.array.text_left), rights = res.getStringArray(R.array.text_right);
        // The custom action bar view counts pages from one, so the first page reads "1/17".
        for (int i = 0; i < 17; i++) {
            assertEquals((i + 1) + "/17", ((TextView) activity.getActionBar().getCustomView()).getText().toString());
            View page = page(activity, i);
            assertEquals(titles[i], text(page, R.id.brain_fragment_title));
            // On pages 2 to 9, each button's text followed by its text colour as an int must equal
            // the array entry joined with the ColorPalette colour for that page index.
            if (i >= 2 && i <= 9) {
                TextView left = page.findViewById(R.id.brain_button1), right = page.findViewById(R.id.brain_button2);
                assertEquals(lefts[i] + ColorPalette.leftColors[i], left.getText() + "" + left.getCurrentTextColor());
                assertEquals(rights[i] + ColorPalette.rightColors[i], right.getText() + "" + right.getCurrentTextColor());
            } else if (i >= 10 && i <= 12) {
                // Pages 10 to 12 show three image buttons, each with a drawable. Of these pages,
                // only page 11 shows the image title.
                for (int id : new int[] {R.id.brain_button1, R.id.brain_button2, R.id.brain_button3}) {
                    assertNotNull(((ImageView) page.findViewById(id)).getDrawable());
                }
                assertEquals(i == 11, page.findViewById(R.id.image_title).getVisibility() == View.VISIBLE);
            } else if (i >= 13) {
                // Pages 13 to 16 show a subtitle above two text buttons.
                assertEquals(subtitles[i] + lefts[i] + rights[i], text(page, R.id.brain_fragment_sub_title)
                        + text(page, R.id.brain_button1) + text(page, R.id.brain_button2));
            }
            // Every page is answered with its first button. Idling lets the pager move on before
            // the next loop round reads the new page.
            page.findViewById(R.id.brain_button1).performClick();
            shadowOf(getMainLooper()).idle();
        }
        // Answering every page with the first button gives 6 + 11 = 17, so each page scored
        // exactly one point. The left share is 6 × 100 / 17 = 35.29, truncated to 35, which is the
        // reported score and the number in the stored end event.
        assertEquals(6, activity.leftScore);
        assertEquals(11, activity.rightScore);
        assertTrue(activity.isFinishing());
        // The report and the stored event are sent off the test thread, so both are awaited. The
        // form wait is capped at 5000 ms.
        Map<String, String> report = server.awaitForms(StatsServer.BRAINTEST_INPUT, 1, 5000).get(0);
        assertEquals("35", report.get("score"));
        assertTrue(awaitStored(EventInApp.class, 2).stream().anyMatch(e -> e.type_event.equals("end_test(35 score)")));

        // The finished test starts the splash screen again, and the splash then starts the result
        // screen. Each hop is followed by building the next activity from the intent the previous
        // one started.
        Activity splash = Robolectric.buildActivity(MyRentenoSplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Activity result = Robolectric.buildActivity(ResultActivityBrain.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        View root = result.findViewById(android.R.id.content);
        // With 35 left against 65 right, the title is the right-leaning one, and the two labels
        // show both shares.
        assertEquals(result.getString(R.string.brain_result_right), text(root, R.id.brain_fragment_title));
        assertEquals("35%", text(root, R.id.textView1));
        assertEquals("65%", text(root, R.id.textView2));
        assertTrue(((ImageView) root.findViewById(R.id.imageView1)).getDrawable() instanceof BrainFillDrawable);
    }

    private static void click(MainActivityBrain activity, int page, int buttonId) {
        page(activity, page).findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Page 2 becomes current at t = 0, is answered at t = 2 s, and is checked again at t = 4.1 s,
     * after its four seconds would have run out. It must not advance page 3 then. Page 3's own
     * four seconds end at about t = 6.1 s.
     */
    @Test
    public void anUnansweredColourPageMovesOnAfterFourSecondsOnlyWhileItIsCurrent() {
        MainActivityBrain activity = startTest().get();
        click(activity, 0, R.id.brain_button1);
        click(activity, 1, R.id.brain_button1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        int progress = ((ProgressBar) page(activity, 2).findViewById(R.id.progressBar1)).getProgress();
        // Only bounds are checked, so the exact fill rate of the bar is not fixed here.
        assertTrue(progress > 150 && progress < 300);
        click(activity, 2, R.id.brain_button1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(3, activity.getCurrentPage());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, activity.getCurrentPage());
    }

    /**
     * Page 2 is first shown at t = 0, left and shown again at t = 2 s, and checked at t = 4.1 s.
     * Staying on page 2 at that point shows the first count was dropped. The move to page 3 comes
     * only after 4.1 s from the return.
     */
    @Test
    public void aColourPageLeftAndReturnedToCountsItsFourSecondsAfresh() {
        MainActivityBrain activity = startTest().get();
        ViewPager pager = activity.findViewById(ViewIds.pager);
        // Passing false jumps without animation, so the page is current immediately.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(2, activity.getCurrentPage());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, activity.getCurrentPage());
    }

    /**
     * Each case builds a fresh activity, so scores start at 0/0 and earlier cases cannot affect
     * it. A second click on the already answered page, which is still kept as the neighbour of the
     * current page, must change neither the total nor the current page.
     */
    @Test
    public void eachPageScoresItsAnswersByItsOwnRuleAndOnlyOnce() {
        int b1 = R.id.brain_button1, b2 = R.id.brain_button2, b3 = R.id.brain_button3;
        // For example, page 10 with button 2 gives one point to each side, and page 1 with button
        // 1 gives none.
        int[][] cases = { // page, button, left points, right points
                {0, b1, 1, 0}, {5, b2, 0, 1}, {2, b1, 0, 1}, {15, b2, 1, 0}, {1, b1, 0, 0},
                {10, b1, 1, 0}, {10, b2, 1, 1}, {10, b3, 0, 1}, {11, b1, 1, 0}, {11, b2, 0, 1},
                {12, b1, 1, 1}, {12, b2, 1, 0}};
        for (int[] c : cases) {
            MainActivityBrain activity = Robolectric.buildActivity(MainActivityBrain.class).setup().get();
            ((ViewPager) activity.findViewById(ViewIds.pager)).setCurrentItem(c[0], false);
            shadowOf(getMainLooper()).idle();
            // Answering a page moves the test to the following page, c[0] + 1.
            click(activity, c[0], c[1]);
            String where = "page " + c[0] + ", button " + c[1];
            assertEquals(where, c[2] + "/" + c[3], activity.leftScore + "/" + activity.rightScore);
            assertEquals(where, c[0] + 1, activity.getCurrentPage());
            click(activity, c[0], c[1]);
            assertEquals(where, c[2] + c[3], activity.leftScore + activity.rightScore);
            assertEquals(where, c[0] + 1, activity.getCurrentPage());
        }
    }

    /**
     * Each row holds left, right, the expected stored left percentage and the expected result
     * title. For example, 9 × 100 / 17 = 52.9 is truncated to 52, and the right share is 100 − 52
     * = 48. For 5 and 5 the result is 50/50 with the neutral title.
     */
    @Test
    public void finishTestStoresTheTruncatedLeftShareAndTheRestAsRight() {
        int[][] cases = {{9, 8, 52, R.string.brain_result_left}, {5, 5, 50, R.string.brain_result}};
        for (int[] c : cases) {
            MainActivityBrain activity = Robolectric.buildActivity(MainActivityBrain.class).setup().get();
            // The scores are set directly, bypassing the pages, so only the arithmetic in
            // finishTest is checked.
            activity.leftScore = c[0];
            activity.rightScore = c[1];
            activity.finishTest();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // With −1 as the default, a key that finishTest never wrote shows up as −1 in the
            // message.
            assertEquals(c[2] + "/" + (100 - c[2]),
                    preferences.getInt("ex_left", -1) + "/" + preferences.getInt("ex_right", -1));
            // Built without an intent, the result screen reads its shares from the default
            // preferences alone.
            Activity result = Robolectric.buildActivity(ResultActivityBrain.class).setup().get();
            assertEquals(result.getString(c[3]),
                    text(result.findViewById(android.R.id.content), R.id.brain_fragment_title));
        }
    }

    @Test
    public void aRecreatedTestKeepsItsScores() {
        ActivityController<MainActivityBrain> controller = startTest();
        // Answering page 0 with the second button gives 0 left and 1 right.
        click(controller.get(), 0, R.id.brain_button2);
        // After recreate, controller.get() returns the new instance, which must still hold 0/1.
        controller.recreate();
        assertEquals(0, controller.get().leftScore);
        assertEquals(1, controller.get().rightScore);
    }
}
