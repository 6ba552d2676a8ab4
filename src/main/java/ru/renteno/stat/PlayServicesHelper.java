package ru.renteno.stat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

final class PlayServicesHelper {

    /**
     * Проверка доступности сервисов Google play на устройстве
     *
     * @param context контекст
     * @return доступны/нет
     */
    public static boolean checkPlayServices(Context context) {

        boolean result = true;

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        // 0 - сервисы доступны
        if (resultCode != 0) {

            // A dialog is shown only when isUserRecoverableError(resultCode) is true and the context
            // is an Activity. Every nonzero code returns false either way.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode) && context instanceof Activity)
                GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context, 9000).show();
            else
                Log.w("RentenoStat", "This device is not supported PlayServices.");

            result = false;

        }

        return result;

    }

    /**
     * Регистрация в сервисах Google play, если они доступны
     *
     * @param context контекст
     */
    public static void initTracker(Context context) {

        // Any exception from the check or the registration is logged and swallowed, so callers
        // never see a failure.
        try {

            if (checkPlayServices(context)) {

                GoogleCloudMessaging.getInstance(context).register(StatManager.getInstance().getCallbacks().getTrackingId());
            }

        } catch (Exception e) {
            Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(e));
        }

    }

}
