package ru.renteno.stat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

/**
 * RECEIVE goes only to StatCallbacks.onGcmMessage and returns early. Every other action, including
 * unknown ones, ends in dispatchIntent.
 */
public class RentenoStatBroadcastReceiver extends WakefulBroadcastReceiver {

    /**
     * Передаёт намерение базовому классу
     *
     * @param intent исходное намерение
     */
    private void dispatchIntent(Intent intent) {
        completeWakefulIntent(intent);
    }

    /**
     * Обработка намерений
     *
     * @param context контекст
     * @param intent  намерение
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.v("RentenoStat", "GcmBroadcastReceiver onReceive action=" + intent.getAction());

        switch (intent.getAction()) {

            case "com.google.android.c2dm.intent.REGISTRATION":

                /* Окончание регистрации услуг Google play.
                   Сохранение токена GCM в настройках приложения */

                String newToken = intent.getExtras().getString("registration_id");

                // An empty or missing registration_id leaves the stored token untouched and calls
                // no callback.
                if (!TextUtils.isEmpty(newToken)) {

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

                    // The "unavailable" default matches the value StatManager.getGcmToken falls
                    // back to. The first real token therefore counts as changed, and
                    // onTokenChanged receives "unavailable" as oldToken.
                    String oldToken = sp.getString("gcm_token", "unavailable");

                    if (!oldToken.equals(newToken)) {

                        sp.edit().putString("gcm_token", newToken).commit();

                        StatManager.getInstance().getCallbacks().onTokenChanged(newToken, oldToken);

                    }

                }

                break;
            case "android.net.conn.CONNECTIVITY_CHANGE":

                /* Изменения в подключении к сети */

                if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {

                    /* Подключение к сети */

                    AlarmScheduler.startService(context);

                }

                break;
            case "android.intent.action.PACKAGE_REPLACED":

                /* Изменение пакета приложения */

                String packageName = intent.getData().getSchemeSpecificPart();

                // Only a replacement of this app's own package triggers registration.
                // registerPlayServices still returns early if a request is pending or the tracking
                // id is null.
                if (packageName.equals(context.getPackageName()))
                    /* Изменение в пределах нашего пакета.
                       Регистрация услуг Google play */
                    StatManager.getInstance().registerPlayServices();

                break;
            case "com.google.android.c2dm.intent.RECEIVE":

                /* Получение сообщения GCM,
                   передача сообщения для обработки */

                StatManager.getInstance().getCallbacks().onGcmMessage(this, context, intent);

                return;
        }

        dispatchIntent(intent);

    }

}
