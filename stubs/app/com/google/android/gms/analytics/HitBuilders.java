/*
 * Hit keys here are plain names like category, unlike Play services, whose builders use keys like
 * &ec.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play services analytics hit builders: each build() gives the hit that
 * Tracker.send takes.
 */
public final class HitBuilders {

    public static final class EventBuilder {

        private final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder(String category, String action) {
            hit.put("type", "event");
            hit.put("category", category);
            hit.put("action", action);
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }

    public static final class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("type", "screenview");
            return hit;
        }
    }
}
