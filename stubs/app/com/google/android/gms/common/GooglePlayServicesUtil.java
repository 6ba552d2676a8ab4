package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the Play services availability check: Play services are never available here, and
 * the error is not one the user can resolve.
 */
public final class GooglePlayServicesUtil {

    /** Code for missing Play services; 0 would mean available. */
    public static final int SERVICE_MISSING = 1;

    public static int isGooglePlayServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }

    public static boolean isUserRecoverableError(int resultCode) {
        return false;
    }

    public static Dialog getErrorDialog(int resultCode, Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
