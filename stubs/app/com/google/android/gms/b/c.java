package com.google.android.gms.b;

import android.content.Context;

/**
 * Stand-in for the Play services analytics entry point, under the name the app calls: hands out
 * trackers that log their hits. a(Context) gets the instance, a(int) sets the dispatch period in
 * seconds, a(String) makes a tracker for a tracking id.
 */
public final class c {

    private static c instance;

    int dispatchPeriod = 1800;

    public static synchronized c a(Context context) {
        if (instance == null) instance = new c();
        return instance;
    }

    public void a(int dispatchPeriodSeconds) {
        dispatchPeriod = dispatchPeriodSeconds;
    }

    public k a(String trackingId) {
        return new k(trackingId);
    }
}
