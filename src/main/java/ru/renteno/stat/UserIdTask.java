/*
 * Asks the callbacks for a user id on a background thread and saves a non-empty value under
 * "user_id" in default preferences, the key StatManager.getUserId reads. Then, on the main thread,
 * it clears userIdRequested and passes the id to the callbacks' setUserId.
 */
package ru.renteno.stat;

import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

@SuppressWarnings("unused")
class UserIdTask extends AsyncTask<Void, Void, String> {
    final StatManager statManager;

    UserIdTask(StatManager statManager) {
        this.statManager = statManager;
    }

    protected String loadUserId(Void... args) {
        String uuid = statManager.getCallbacks().getUserId();

        // An empty string is treated like null, so nothing is saved and setUserId is not called.
        if (TextUtils.isEmpty(uuid))
            uuid = null;
        else
            PreferenceManager
                    .getDefaultSharedPreferences(statManager.appContext)
                    .edit()
                    .putString("user_id", uuid)
                    .commit();

        return uuid;
    }

    protected void onUserIdLoaded(String uuid) {
        statManager.userIdRequested = false;

        if (!TextUtils.isEmpty(uuid))
            statManager.getCallbacks().setUserId(uuid);
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadUserId(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onUserIdLoaded(result);
    }
}
