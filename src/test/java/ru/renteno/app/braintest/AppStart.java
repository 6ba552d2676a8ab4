/*
 * Launches the app through its splash screen, prints the action bar title and the visible text of
 * the content frame and the drawer, then waits for the stats library to get a user id and prints
 * it.
 */
package ru.renteno.app.braintest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import ru.renteno.app.tests.sharedlibrary.ViewIds;
import ru.renteno.stat.StatManager;

/**
 * The start command (see README): starts the app from its launcher, with the stats server
 * stand-in running, and prints what the first screen shows.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws InterruptedException {
        NavigationTestActivity activity = launch();
        System.out.println("Action bar: " + activity.getActionBar().getTitle());
        System.out.println("Screen:");
        print(activity.findViewById(ViewIds.na__content_frame));
        System.out.println("Drawer:");
        // The drawer's text is read from the parent of the general-test item, so the items beside
        // it are printed along with it.
        print((View) activity.findViewById(R.id.item_general_test).getParent());
        // The user id arrives asynchronously, so this polls at most 100 times at 50 ms, about 5 s.
        // If no id came in that time, null is printed.
        for (int i = 0; i < 100 && StatManager.getInstance().getUserId() == null; i++) Thread.sleep(50);
        System.out.println("Stats user id from the stats server stand-in: " + StatManager.getInstance().getUserId());
    }

    private static void print(View view) {
        // A gone view is skipped along with all its children, but invisible views are still
        // printed.
        if (view.getVisibility() == View.GONE) return;
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
