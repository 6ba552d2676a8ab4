package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the Play services analytics entry point: hands out trackers that log their hits.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    int dispatchPeriod = 1800;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodSeconds) {
        dispatchPeriod = dispatchPeriodSeconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
