/*
 * AsyncTask that registers with Play services off the main thread. Afterwards, on the main thread,
 * it clears StatManager.playServicesRequested so registerPlayServices can start another attempt.
 * initTracker catches its own exceptions, so the flag is cleared whether or not registration
 * worked.
 */
package ru.renteno.stat;

import android.os.AsyncTask;

@SuppressWarnings("unused")
class PlayServicesInitTask extends AsyncTask<Void, Void, Void> {
    final StatManager statManager;

    PlayServicesInitTask(StatManager statManager) {
        this.statManager = statManager;
    }

    protected Void initPlayServices(Void... args) {
        PlayServicesHelper.initTracker(statManager.appContext);
        return null;
    }

    protected void onPlayServicesDone(Void result) {
        statManager.playServicesRequested = false;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return initPlayServices(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onPlayServicesDone(result);
    }
}
