package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics event hit builder, under the name the app calls: f(category, action),
 * c(label), then a() builds the hit.
 */
public final class f {

    private final Map<String, String> hit = new HashMap<String, String>();

    public f(String category, String action) {
        hit.put("type", "event");
        hit.put("category", category);
        hit.put("action", action);
    }

    public f c(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
