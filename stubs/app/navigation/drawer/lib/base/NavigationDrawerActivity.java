/*
 * Subclasses supply the drawer panel layout and the first content. initContent runs only on a
 * fresh start, so fragments restored from saved state are kept. showFragment replaces the content
 * frame using the last transition set (0 until setFragmentTransition is called) and retitles the
 * action bar. prepareOptionsMenu receives whether the drawer is open.
 */
package navigation.drawer.lib.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import ru.renteno.app.tests.sharedlibrary.LayoutIds;
import ru.renteno.app.tests.sharedlibrary.ViewIds;

/**
 * Stand-in for the navigation drawer library's base activity: a content frame and a left drawer
 * panel inflated from getContentLayout(). The home button opens and closes the drawer, without
 * animation, and the options menu is prepared again whenever the drawer opens or closes.
 */
public abstract class NavigationDrawerActivity extends FragmentActivity {

    private DrawerLayout drawerLayout;
    private int fragmentTransition;

    protected abstract int getContentLayout();

    protected abstract void initContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.na__activity_main);
        drawerLayout = (DrawerLayout) findViewById(ViewIds.na__drawer_layout);
        View drawer = getLayoutInflater().inflate(getContentLayout(), drawerLayout, false);
        ((DrawerLayout.LayoutParams) drawer.getLayoutParams()).gravity = GravityCompat.START;
        drawerLayout.addView(drawer);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                invalidateOptionsMenu();
            }
        });
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) initContent();
    }

    protected void setFragmentTransition(int transition) {
        fragmentTransition = transition;
    }

    protected void showFragment(Fragment fragment, CharSequence title) {
        getSupportFragmentManager().beginTransaction()
                .setTransition(fragmentTransition)
                .replace(ViewIds.na__content_frame, fragment)
                .commit();
        getActionBar().setTitle(title);
    }

    protected void closeDrawerDelayed(long delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawer(GravityCompat.START, false);
            }
        }, delayMillis);
    }

    protected boolean prepareOptionsMenu(Menu menu, boolean drawerOpen) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return prepareOptionsMenu(menu, drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START, false);
            else drawerLayout.openDrawer(GravityCompat.START, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
