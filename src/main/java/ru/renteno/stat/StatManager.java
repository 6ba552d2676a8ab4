/*
 * Process-wide singleton that ties the stats code together. createInstance stores the callbacks
 * and application context, opens the database, gathers DeviceInfo, starts Play services
 * registration and the user-id lookup when needed, and schedules the sync service. getInstance
 * throws until createInstance has run, so createInstance must be called first. The request flags
 * keep at most one registration task and one user-id task running at a time.
 */
package ru.renteno.stat;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

public class StatManager {
    private static StatManager instance;
    private DeviceInfo deviceInfo;
    private ScreenTracker screenTracker;
    private StatCallbacks callbacks;

    /**
     * Контекст, требуется для инициализации сервиса.
     */
    Context appContext;

    boolean userIdRequested;
    boolean initialized;
    boolean playServicesRequested;

    /**
     * Конструктор
     */
    private StatManager() {
    }

    public static StatManager getInstance() {

        if (instance != null) {
            return instance;
        }

        // Fails at once with a NullPointerException instead of returning null.
        throw new NullPointerException("Before call RentenoStat.createInstance(...), in you Application class");
    }

    public static synchronized void createInstance(Context context, StatCallbacks delegate) {

        if (instance == null) {
            instance = new StatManager();

            StatDatabase.createInstance(context);

            // instance is assigned before init runs, because the DeviceInfo constructor inside
            // init calls getInstance().
            instance.init(context, delegate);
            AlarmScheduler.startService(context);

        } else
            Log.w("RentenoStat", "You have to call createInstance(...)!!!");
    }

    private void init(Context context, StatCallbacks delegate) {
        callbacks = delegate;
        appContext = context.getApplicationContext();

        deviceInfo = new DeviceInfo(appContext);

        screenTracker = new ScreenTracker();

        if (delegate.getTrackingId() != null)
            refreshGcmToken();

        // The user id is fetched only when none is stored yet and a network is present.
        if (getUserId() == null && NetworkUtils.isNetworkConnected(appContext))
            fetchUserId();
    }

    public ScreenTracker getScreenTracker() {
        return screenTracker;
    }

    public String getGcmToken() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getString("gcm_token", "unavailable");
    }

    public String getUserId() {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getString("user_id", null);
    }

    public StatCallbacks getCallbacks() {
        return callbacks;
    }

    public void refreshGcmToken() {
        String gcmToken = getGcmToken();

        // Registration runs only while no token has been saved. RentenoStatBroadcastReceiver
        // stores the token under "gcm_token" when registration finishes.
        if ("unavailable".equals(gcmToken))
            registerPlayServices();


    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    synchronized void fetchUserId() {
        // UserIdTask's onPostExecute resets this flag, which allows a later fetch.
        if (!userIdRequested) {
            userIdRequested = true;
            new UserIdTask(this).execute();
        }
    }

    synchronized void registerPlayServices() {
        // Returns early while a registration task is already running, or when there is no tracking
        // id.
        if (playServicesRequested || getCallbacks().getTrackingId() == null)
            return;

        playServicesRequested = true;
        new PlayServicesInitTask(this).execute();
    }

    public Context getAppContext() {
        return appContext;
    }
}
