package com.google.android.gms.d;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for Play services cloud messaging, under the name the app calls: registration always
 * fails, as the service is not available here.
 */
public final class a_2 {

    public static a_2 a(Context context) {
        return new a_2();
    }

    public String a(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
