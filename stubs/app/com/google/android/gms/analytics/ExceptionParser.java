package com.google.android.gms.analytics;

/**
 * Stand-in for the Play services analytics exception parser: describes an uncaught exception of
 * the named thread.
 */
public interface ExceptionParser {

    String getDescription(String threadName, Throwable throwable);
}
