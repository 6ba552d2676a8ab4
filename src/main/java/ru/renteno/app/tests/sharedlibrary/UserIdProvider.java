/*
 * An analytics sink that gets its user ID from a remote call. getUserId builds a StatRequest with
 * the device's screen, type, model and version code plus the external IP, sends it to the stat
 * endpoint, and reads "user_id" from the JSON reply. The project name is stored at construction.
 * The tracking ID is reported as null, the token and user-ID callbacks do nothing, and a pushed
 * message is only marked as handled.
 */
package ru.renteno.app.tests.sharedlibrary;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import ru.renteno.stat.AnalyticsStatSink;
import ru.renteno.stat.DeviceInfo;
import ru.renteno.stat.RentenoStatBroadcastReceiver;
import ru.renteno.stat.NetworkUtils;
import ru.renteno.stat.StackTraceFormatter;
import ru.renteno.stat.StatManager;
import ru.renteno.stat.StatRequest;

public class UserIdProvider extends AnalyticsStatSink {

    private final Context context;
    private final String projectName;


    public UserIdProvider(Context context, String trackingId, String projectName) {
        super(context, trackingId, 30, new StackTraceFormatter());
        this.context = context;
        this.projectName = projectName;
    }

    @Override
    public String getUserId() {
        // Stays null unless a non-empty "user_id" arrives, so callers must cope with a null ID.
        String userId = null;
        DeviceInfo deviceInfo = StatManager.getInstance().getDeviceInfo();
        // The request is built and sent from the calling thread, and whatever syncSend returns is
        // treated as the reply body.
        String response = new StatRequest()
                .withEmail()
                .put("ip", NetworkUtils.fetchExternalIp(context))
                .withDefaults()
                .put("resolution", deviceInfo.screenResolution)
                .put("device_type", deviceInfo.deviceType)
                .put("device_name", deviceInfo.deviceModel)
                .put("token", "unavailable")
                .put("version", deviceInfo.appVersionCode)
                .syncSend("http://stats.example/stat/inituser");
        // An empty or null reply skips parsing and yields null.
        if (!TextUtils.isEmpty(response)) {
            try {
                final JSONObject json = new JSONObject(response);
                if (json.has("user_id")) {
                    final String jsonUserId = json.getString("user_id");
                    if (!TextUtils.isEmpty(jsonUserId)) {
                        userId = jsonUserId;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userId;
    }

    @Override
    public String getProjectName() {
        return projectName;
    }

    @Override
    public String getTrackingId() {
        // Returns null whatever trackingId was given, since that value goes only to the superclass
        // constructor.
        return null;
    }

    @Override
    public void setUserId(String userId) {
    }

    @Override
    public void onTokenChanged(String token, String registrationId) {
    }

    @Override
    public void onGcmMessage(RentenoStatBroadcastReceiver receiver, Context context, Intent intent) {
        // Finishes the wakeful handling of the intent without any other processing.
        RentenoStatBroadcastReceiver.completeWakefulIntent(intent);
    }
}
