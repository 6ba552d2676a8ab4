/*
 * Takes a snapshot of device and app facts once, at construction: the project name from the
 * registered callbacks, the package version code, the OS release, a phone or tablet class, the
 * maker and model, the screen size in pixels and an account email. All fields are public and
 * final, so toString's Gson writes every one of them. The constructor calls
 * StatManager.getInstance().getCallbacks(), so the manager's callbacks must already be set;
 * StatManager.init sets them before building this object.
 */
package ru.renteno.stat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;

public class DeviceInfo {
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public final int platform = 1;
    @SuppressWarnings({"CanBeFinal", "unused"})
    public final String projectName;
    @SuppressWarnings({"CanBeFinal", "unused"})
    public final int appVersionCode;
    @SuppressWarnings({"CanBeFinal", "unused"})
    public final String deviceType;
    @SuppressWarnings({"CanBeFinal", "unused"})
    public final String deviceModel;
    @SuppressWarnings({"CanBeFinal", "unused"})
    public final String screenResolution;
    @SuppressWarnings({"CanBeFinal", "unused"})
    public final String osVersion;
    @SuppressWarnings({"CanBeFinal", "unused"})
    public final String accountEmail;

    /**
     * Конструктор
     *
     * @param context контекст
     */
    DeviceInfo(Context context) {
        this.projectName = StatManager.getInstance().getCallbacks().getProjectName();

        // If the package lookup fails, -1 remains as the version code and the exception is only
        // logged.
        int versionCode = -1;

        try {
            versionCode =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(e));
        }

        this.appVersionCode = versionCode;
        this.osVersion = Build.VERSION.RELEASE;
        this.deviceType = detectDeviceType(context);
        this.deviceModel = Build.MANUFACTURER + ": " + Build.MODEL;
        this.screenResolution = formatScreenSize(context);
        this.accountEmail = NetworkUtils.getAccountEmail(context);
    }

    /**
     * Width comes first, so a 1080 by 1920 display gives "1080x1920".
     */
    private static String formatScreenSize(Context context) {
        DisplayMetrics displayMetrics =
                context.getResources().getDisplayMetrics();

        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }

    private static String detectDeviceType(Context context) {
        int screenLayout =
                context.getResources().getConfiguration().screenLayout;

        // The mask keeps only the size bits of screenLayout. LARGE and XLARGE count as TABLET;
        // SMALL, NORMAL and UNDEFINED count as PHONE.
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "TABLET" : "PHONE";
    }

    /**
     * Переопределение для реализации сериализации
     */
    @Override
    public String toString() {
        // Uses a fresh Gson, not the instance StatDatabase configures with
        // StatExclusionStrategy.
        return new Gson().toJson(this);
    }

}
