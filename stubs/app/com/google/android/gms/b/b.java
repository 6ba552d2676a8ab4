package com.google.android.gms.b;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics exception reporter, under the name the app calls: reports each
 * uncaught exception through the tracker, described by the parser set with a(a_2), then hands on
 * to the previous handler.
 */
public final class b implements Thread.UncaughtExceptionHandler {

    private final k tracker;
    private final Thread.UncaughtExceptionHandler previous;
    private a_2 parser;

    public b(k tracker, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
    }

    public void a(a_2 parser) {
        this.parser = parser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("type", "exception");
        hit.put("description", parser != null ? parser.a(thread.getName(), throwable) : String.valueOf(throwable));
        hit.put("fatal", "1");
        tracker.a(hit);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
