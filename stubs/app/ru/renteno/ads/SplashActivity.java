package ru.renteno.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the ads library's splash screen. It shows no ad: it goes straight on to the next
 * screen, the one handed to start(), or getNextIntent() when started from the launcher.
 */
public abstract class SplashActivity extends Activity {

    private static final String EXTRA_NEXT = "ru.renteno.ads.next";

    protected abstract Intent getNextIntent();

    /**
     * Opens the splash activity splashClass, which then goes on to next. place names the ad slot.
     */
    public static void start(Class<? extends SplashActivity> splashClass, Activity from, String place, Intent next) {
        from.startActivity(new Intent(from, splashClass).putExtra(EXTRA_NEXT, next));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent next = getIntent().getParcelableExtra(EXTRA_NEXT);
        startActivity(next != null ? next : getNextIntent());
        finish();
    }
}
