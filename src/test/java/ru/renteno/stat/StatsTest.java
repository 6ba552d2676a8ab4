/*
 * Exercises the stats library inside the running app against the StatsServer. It covers user id
 * fetching and its use, the external IP lookup, event tracking, screen times stored by activities,
 * the sync service with its alarm, queued and immediate sending, JSON replies, the broadcast
 * receiver and the crash handler. Before each test, the main looper runs until a user id is stored
 * and no request is pending. Afterwards, the server replies that tests change are put back. Tests
 * switch the network on and off by swapping the active network info captured at setup with null.
 */
package ru.renteno.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import ru.renteno.app.braintest.AppTestCase;
import ru.renteno.app.braintest.IntrActivityBrain;
import ru.renteno.app.braintest.NavigationTestActivity;
import ru.renteno.app.braintest.WhyActivityBrain;
import ru.renteno.app.tests.sharedlibrary.UserIdProvider;
import ru.renteno.stat.server.StatsServer;

/** The stats library as the app runs it, once its first start has stored the user id USER. */
public class StatsTest extends AppTestCase {

    /**
     * The id carried by the server's init-user reply, which answerUser sets.
     */
    private static final String USER = "u7";
    /**
     * Requests sent to this address reach the server under its BRAINTEST_INPUT path, as the checks
     * after sending show.
     */
    private static final String BRAIN_INPUT = "http://stat.brainstats.example/braintest/input";
    /**
     * The registration broadcast action, which carries the new token in its registration_id extra.
     */
    private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Captured before any test switches the network off, so that network(true) can restore it.
     */
    private NetworkInfo online;

    @BeforeClass
    public static void answerUser() {
        // JUnit runs the superclass's @BeforeClass first, so the server is already started when
        // its reply is set.
        server.setInitUserReply("{\"user_id\": \"" + USER + "\"}");
    }

    @Before
    public void awaitFirstStart() {
        online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // Waits for a stored id and also for the request flag to clear, so no init request is
        // still in flight when a test starts.
        await(() -> StatManager.getInstance().getUserId() != null && !StatManager.getInstance().userIdRequested);
    }

    @After
    public void resetServer() {
        // Puts back the replies that single tests change: the store reply "true" and the init
        // reply with USER.
        server.setIpReply(null);
        server.setStoreReply("true");
        answerUser();
    }

    @Test
    public void firstStartSendsTheDeviceAndStoresTheUserIdThatLaterRequestsCarry() {
        // The whole form is compared as its string form, so any field that is added, removed,
        // reordered or changed fails the test.
        assertEquals("{email=unknown, ip=127.0.0.1, platform=1, platform_version=15, app_name=BrainTest,"
                + " app_version=1, resolution=320x470, device_type=PHONE, device_name=robolectric: robolectric,"
                + " token=unavailable, version=1}", server.lastForm(StatsServer.INIT_USER).toString());
        assertEquals(USER, StatManager.getInstance().getUserId());
        // withUserId adds the stored id as user_id to the sent form.
        new StatRequest().withUserId().syncSend(BRAIN_INPUT);
        assertEquals(USER, server.lastForm(StatsServer.BRAINTEST_INPUT).get("user_id"));
    }

    @Test
    public void anAnswerWithoutUserIdStoresNone() {
        // The stored id is removed first, so a null afterwards can only come from the empty reply.
        prefs.edit().remove("user_id").commit();
        server.setInitUserReply("{}");
        StatManager.getInstance().fetchUserId();
        await(() -> !StatManager.getInstance().userIdRequested);
        assertNull(StatManager.getInstance().getUserId());
    }

    @Test
    public void externalIpIsWhatTheServerAnswers() {
        server.setIpReply("10.1.2.3");
        assertEquals("10.1.2.3", NetworkUtils.fetchExternalIp(app));
    }

    @Test
    public void externalIpIsZerosForAnAnswerThatIsNoAddressAndWithoutNetwork() {
        // A reply that is not an address gives 0.0.0.0.
        server.setIpReply("<html>busy</html>");
        assertEquals("0.0.0.0", NetworkUtils.fetchExternalIp(app));
        int asked = server.forms(StatsServer.IP).size();
        network(false);
        assertEquals("0.0.0.0", NetworkUtils.fetchExternalIp(app));
        assertEquals(asked, server.forms(StatsServer.IP).size());
    }

    @Test
    public void trackedEventIsStoredAndHandedToTheTrackerUnlessTypeOrScreenIsMissing() throws Exception {
        // The first two trackers lack a screen or a type, so neither is stored. Only the third is
        // logged with "type=event" and stored, which is why the list holds exactly one event.
        new EventTracker(null, "click").track();
        new EventTracker("Экран", null).track();
        new EventTracker("Экран", "click").track();
        await(() -> tracked("type=event"));
        List<EventInApp> events = awaitStored(EventInApp.class, 1);
        assertEquals(1, events.size());
        EventInApp event = events.get(0);
        assertEquals(List.of("Экран", "click"), List.of(event.screen_event, event.type_event));
    }

    @Test
    public void statActivityScreenTimeLeavesOutTheTimeAway() throws Exception {
        // Both activities are created before the clock starts. Only the steps from start onward
        // fall inside the measured time.
        var intr = Robolectric.buildActivity(IntrActivityBrain.class).create();
        var next = Robolectric.buildActivity(WhyActivityBrain.class).create();
        long start = System.currentTimeMillis();
        intr.start().resume().pause();
        long awayFrom = System.currentTimeMillis();
        Thread.sleep(600);
        long away = System.currentTimeMillis() - awayFrom;
        intr.resume();
        Thread.sleep(100);
        next.start().resume();
        // The screen was shown from start to the end, minus the time paused. For example, if 720
        // ms pass with 610 ms away, then shown is 110, and the stored time must lie between 100
        // and 110.
        long shown = System.currentTimeMillis() - start - away;
        ViewedNews news = awaitStored(ViewedNews.class, 1).get(0);
        assertEquals("Интерпретация", news.nid);
        long time = Long.parseLong(news.viewed_time);
        assertTrue(time + " of " + shown, time >= 100 && time <= shown);
    }

    @Test
    public void drawerScreenIsStoredAndHandedOnWhenTheActivityCloses() throws Exception {
        Recorder recorder = record();
        // Built after record(), so the screen is reported to the Recorder.
        var drawer = Robolectric.buildActivity(NavigationTestActivity.class).setup();
        String title = drawer.get().getActionBar().getTitle().toString();
        // Finishing before pause and stop makes closing the activity store the screen and also
        // pass it to sendViewedNews.
        drawer.get().finish();
        drawer.pause().stop();
        assertEquals(title, awaitStored(ViewedNews.class, 1).get(0).nid);
        await(() -> !recorder.seen.isEmpty());
        assertEquals(title, ((ViewedNews) recorder.seen.get(0)).nid);
        // Opening and closing again stores a second row with the same title, so entries with the
        // same nid are not merged.
        var reopened = Robolectric.buildActivity(NavigationTestActivity.class).setup();
        reopened.get().finish();
        reopened.pause().stop();
        assertEquals(title, awaitStored(ViewedNews.class, 2).get(1).nid);
    }

    @Test
    public void syncSendsStoredEventsViewsAndQueueFilledInThenClearsThemAndTheAlarm() {
        // An event and a view are stored, and a request is queued while offline. A sync with the
        // network sends the event list to INPUT_EVENT and the view list to INPUT, with ip, user_id
        // and project filled into the view. It also replays the queued request, empties all three
        // tables, writes last_synch and cancels the alarm.
        storeEventAndView();
        network(false);
        // Offline, asyncSend writes the request to the queue table instead of sending it.
        new StatRequest().put("score", 3).asyncSend(BRAIN_INPUT);
        network(true);
        sync();
        // The sent form field holds a JSON array, and its first element is read as a map.
        assertEquals("click", sent(StatsServer.INPUT_EVENT, "event_data").get("type_event"));
        Map<?, ?> view = sent(StatsServer.INPUT, "viewed_data");
        assertEquals(List.of("Экран", "127.0.0.1", USER, "BrainTest"),
                List.of(view.get("nid"), view.get("ip"), view.get("user_id"), view.get("project")));
        assertEquals("3", server.lastForm(StatsServer.BRAINTEST_INPUT).get("score"));
        for (Class<?> type : List.of(EventInApp.class, ViewedNews.class, ObjectForQueue.class)) {
            assertTrue(rows(type).isEmpty());
        }
        assertTrue(prefs.contains("last_synch"));
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void syncKeepsTheRowsWhenTheServerAnswersOtherThanTrue() {
        storeEventAndView();
        network(false);
        new StatRequest().put("score", 3).asyncSend(BRAIN_INPUT);
        network(true);
        // Any store reply other than "true" leaves every table as it was.
        server.setStoreReply("false");
        sync();
        assertEquals(1, rows(EventInApp.class).size());
        assertEquals(1, rows(ViewedNews.class).size());
        assertEquals(1, rows(ObjectForQueue.class).size());
    }

    @Test
    public void syncWithoutNetworkOnlyCancelsTheAlarm() {
        // With no network, the rows are kept and last_synch is not written, but the alarm is still
        // cancelled.
        storeEventAndView();
        network(false);
        sync();
        assertEquals(1, rows(EventInApp.class).size());
        assertFalse(prefs.contains("last_synch"));
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void alarmIsSetHourlyOnceFromTheLastSync() {
        // last_synch is set to 1000 ms, so one hour later is 1000 + 3600000 = 3601000.
        prefs.edit().putLong("last_synch", 1000).commit();
        // Afterwards there is a single alarm, and its trigger is later than 3601000, so
        // startService did not replace an alarm that was already scheduled.
        AlarmScheduler.startService(app);
        assertEquals(1, alarms().size());
        assertTrue(alarms().get(0).triggerAtTime > 3601000);
        // Only after stopService cancels the alarm does startService schedule one at exactly
        // 3601000, repeating every 3600000 ms.
        AlarmScheduler.stopService(app);
        AlarmScheduler.startService(app);
        assertEquals(3601000, alarms().get(0).triggerAtTime);
        assertEquals(3600000, alarms().get(0).interval);
    }

    @Test
    public void asyncSendQueuesWithoutNetworkAndSendsAtOnceWithIt() throws Exception {
        // The number of forms already received, so the immediate send is the form at index sent.
        int sent = server.forms(StatsServer.BRAINTEST_INPUT).size();
        network(false);
        new StatRequest().put("score", 1).asyncSend(BRAIN_INPUT);
        assertEquals(1, rows(ObjectForQueue.class).size());
        network(true);
        // Online, the request is sent at once instead of queued. The form awaited is number sent +
        // 1, at index sent.
        new StatRequest().put("score", 2).asyncSend(BRAIN_INPUT);
        assertEquals(Map.of("score", "2"), server.awaitForms(StatsServer.BRAINTEST_INPUT, sent + 1, 5000).get(sent));
    }

    @Test
    public void sendAsParsesTheJsonAnswer() {
        // sendAs posts the form and parses the JSON reply into the given class. The init-user
        // reply carries USER, and the form's own field k also reaches the server.
        Map<?, ?> answer = (Map<?, ?>) new StatRequest().put("k", "v").sendAs(Map.class, "http://stats.example/stat/inituser");
        assertEquals(USER, answer.get("user_id"));
        assertEquals("v", server.lastForm(StatsServer.INIT_USER).get("k"));
    }

    @Test
    public void receiverStoresANewTokenPassesMessagesOnAndRegistersWhenThisPackageIsReplaced() {
        Recorder recorder = record();
        // The first registration repeats the stored token "old", so no change is reported. The
        // second reports "old->new" once and stores "new".
        receive(new Intent(REGISTRATION).putExtra("registration_id", "old"));
        receive(new Intent(REGISTRATION).putExtra("registration_id", "new"));
        assertEquals("new", StatManager.getInstance().getGcmToken());
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        receive(message);
        assertEquals(List.of("old->new", message), recorder.seen);
        // Replacing another package does nothing, while replacing this app's own package sets
        // playServicesRequested.
        receive(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")));
        assertFalse(StatManager.getInstance().playServicesRequested);
        receive(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
        assertTrue(StatManager.getInstance().playServicesRequested);
    }

    @Test
    public void receiverStartsTheAlarmWhenTheNetworkComesUp() {
        AlarmScheduler.stopService(app);
        // A connectivity broadcast that flags no connectivity must not schedule the alarm. One
        // without the flag schedules exactly one.
        receive(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        assertTrue(alarms().isEmpty());
        receive(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, alarms().size());
    }

    @Test
    public void crashIsFormattedAndHandedToThePreviousHandler() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> previous = new ArrayList<>();
        // This handler plays the previous handler, collecting whatever the reporter passes on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previous.add(e));
        // Constructing the provider installs the reporter as the new default handler, which is
        // read on the next line.
        new UserIdProvider(app, "UA-1", "BrainTest");
        Thread.UncaughtExceptionHandler reporter = Thread.getDefaultUncaughtExceptionHandler();
        // The saved default is restored before the crash is reported, so the collecting handler
        // does not stay installed after the test.
        Thread.setDefaultUncaughtExceptionHandler(saved);
        RuntimeException crash = new RuntimeException("boom");
        // The reporter logs "Thread: <name>, Exception: <exception>" under Tracker, then passes
        // the same throwable on to the previous handler.
        reporter.uncaughtException(new Thread("worker"), crash);
        assertTrue(tracked("description=Thread: worker, Exception: java.lang.RuntimeException: boom\n"));
        assertEquals(List.of(crash), previous);
    }

    /** Runs the main looper until the condition holds (up to 10 s), and asserts it. */
    private static void await(BooleanSupplier condition) {
        // Each round idles the main looper and then parks 10 ms so that work on other threads can
        // finish. The last assertTrue fails the test if time runs out.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The 10 ms park is about the polling rate, so a 10 s limit allows about 1000 rounds.
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Reads the rows stored for this type straight from StatDatabase.
     */
    private static List<?> rows(Class<?> type) {
        return StatDatabase.loadObjects(type);
    }

    private static boolean tracked(String hit) {
        // Log output under the tag "Tracker" is captured by ShadowLog, so a match on part of the
        // message counts.
        return ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.contains(hit));
    }

    private static void storeEventAndView() {
        // Writes directly to the database, bypassing tracking, so there is exactly one event row
        // and one view row.
        StatDatabase.insertEvent(new EventTracker("Экран", "click").event);
        ViewedNews view = new ViewedNews();
        view.nid = "Экран";
        StatDatabase.insertEvent(view);
    }

    private static Map<?, ?> sent(String path, String key) {
        // The form field holds a JSON array, and this returns its first element as a map.
        return (Map<?, ?>) new Gson().fromJson(server.lastForm(path).get(key), List.class).get(0);
    }

    private void network(boolean on) {
        // A null active network info means offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? online : null);
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    private void sync() {
        Intent start = new Intent(ServiceActions.START_SERVICE_ACTION);
        // The service is built and onHandleIntent is called directly, so the sync runs on the test
        // thread and is done when this method returns.
        Robolectric.buildService(RentenoStatService.class, start).create().get().onHandleIntent(start);
    }

    private void receive(Intent intent) {
        // Calls onReceive directly with the application context, without sending a broadcast.
        new RentenoStatBroadcastReceiver().onReceive(app, intent);
    }

    /** Puts a Recorder in place of the app's stats callbacks, with a stored token "old". */
    private Recorder record() {
        // The token is stored before the new manager is created, so a later registration can be
        // compared against "old".
        prefs.edit().putString("gcm_token", "old").commit();
        Recorder recorder = new Recorder();
        // Clearing the singleton makes createInstance build a new manager with the Recorder as its
        // callbacks.
        ReflectionHelpers.setStaticField(StatManager.class, "instance", null);
        StatManager.createInstance(app, recorder);
        return recorder;
    }

    /** The app's callbacks with a tracking id, noting what reaches them. */
    private static class Recorder extends UserIdProvider {
        /**
         * A CopyOnWriteArrayList lets the test thread read the list while callbacks may still be
         * adding to it from other threads.
         */
        final List<Object> seen = new CopyOnWriteArrayList<>();

        Recorder() {
            super(RuntimeEnvironment.getApplication(), "UA-1", "BrainTest");
        }

        @Override
        public String getTrackingId() {
            return "sender";
        }

        @Override
        public void onTokenChanged(String newToken, String oldToken) {
            seen.add(oldToken + "->" + newToken);
        }

        @Override
        public void onGcmMessage(RentenoStatBroadcastReceiver receiver, Context context, Intent intent) {
            seen.add(intent);
        }

        @Override
        public void sendViewedNews(ViewedNews news) {
            seen.add(news);
        }
    }
}
