/*
 * Checks that starting from the launcher ends on the drawer activity, titled with the app name,
 * with the start-test text in its content frame.
 */
package ru.renteno.app.braintest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import ru.renteno.app.tests.sharedlibrary.ViewIds;

public class LaunchTest extends AppTestCase {

    @Test
    public void launcherLeadsToTheStartPageInTheDrawerActivity() {
        NavigationTestActivity activity = launch();
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
        assertNotNull(findText(activity.findViewById(ViewIds.na__content_frame),
                activity.getString(R.string.tests__start_test)));
    }
}
