package com.google.android.gms.b;

/**
 * Stand-in for the analytics exception parser interface, under the name the app calls: describes
 * an uncaught exception of the named thread.
 */
public interface a_2 {

    String a(String threadName, Throwable throwable);
}
