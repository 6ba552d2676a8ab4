package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the Play services availability check, under the name the app calls: Play services
 * are never available here, and the error is not one the user can resolve.
 */
public final class c {

    /** Code for missing Play services; 0 would mean available. */
    public static final int SERVICE_MISSING = 1;

    public static int a(Context context) {
        return SERVICE_MISSING;
    }

    public static boolean a(int resultCode) {
        return false;
    }

    public static Dialog a(int resultCode, Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
