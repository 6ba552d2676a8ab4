package com.google.android.gms.b;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics tracker, under the name the app calls: logs each hit instead of
 * sending it. a(String) sets the screen name that later hits carry; a(Map) sends a hit.
 */
public final class k {

    private final String trackingId;
    private String screenName;

    k(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(hit);
        if (screenName != null) sent.put("screen", screenName);
        Log.i("Tracker", trackingId + " hit " + sent);
    }
}
