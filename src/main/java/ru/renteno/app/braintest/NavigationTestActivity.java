/*
 * Hosts the drawer's start, last-result and about fragments, starting with the start screen in
 * initContent. Every options-menu preparation and every resume restarts screen timing under
 * screenTitle. That title is then used as the category for click events. The last-result drawer
 * item is shown only once a finished test has stored ex_left. The public click methods take a
 * View, the signature of layout onClick handlers.
 */
package ru.renteno.app.braintest;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import navigation.drawer.lib.base.NavigationDrawerActivity;
import ru.renteno.app.braintest.fragments.ResultFragment;
import ru.renteno.app.braintest.fragments.StartFragment;
import ru.renteno.app.tests.sharedlibrary.AboutFragment;
import ru.renteno.stat.EventTracker;
import ru.renteno.stat.StatManager;

/**
 * Drawer host for the start, last result and about screens. screenTitle names the screen that
 * StatManager's screen tracker is timing.
 */
public class NavigationTestActivity extends NavigationDrawerActivity {
	/**
	 * Set whenever the options menu is prepared. It can be null on the first resume, before any
	 * menu preparation.
	 */
	private String screenTitle;

	@Override
	protected boolean prepareOptionsMenu(Menu menu, boolean drawerOpen) {
		// An open drawer is timed as its own screen. Otherwise the action bar title names the
		// shown fragment.
		if (drawerOpen) {
			screenTitle = "Левое меню";
		} else {
			screenTitle = (String) getActionBar().getTitle();
		}
		Log.i("dev", "onPrepareOptionsMenu " + screenTitle);
		StatManager.getInstance().getScreenTracker().startScreen(screenTitle);
		return super.prepareOptionsMenu(menu, drawerOpen);
	}

	public void clickDrawerItem(View v) {
		// The clicked view must be a TextView, because its label becomes the event name.
		new EventTracker(screenTitle, "click:" + ((TextView) v).getText())
				.track();
		switch (v.getId()) {
		// Each item replaces the content with a new fragment and shows that item's title.
		case R.id.item_general_test:
			showFragment(new StartFragment(), getText(R.string.app_name));
			break;
		case R.id.item_last_result:
			showFragment(new ResultFragment(), getText(R.string.last_result));
			break;
		case R.id.item_about:
			showFragment(new AboutFragment(), getText(R.string.about));
			break;
		default:
			break;
		}
		// The drawer closes after 200 ms, whether or not the id matched.
		closeDrawerDelayed(200L);
	}

	public void clickEvaluate(View v)
	{
		new EventTracker(screenTitle, "click:"+((TextView)v).getText()).track();
		// Opening the store page throws ActivityNotFoundException if no app handles market URIs.
		// Any exception shows a short toast instead.
		try
		{
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
		}
		catch (Exception e)
		{
			Toast.makeText(this, "Невозможно", Toast.LENGTH_SHORT).show();
		}
	}

	public void clickStart(View v) {
		// Launches the quiz activity. The click is tracked after the launch.
		startActivity(new Intent(this, MainActivityBrain.class));
		new EventTracker(screenTitle, "click:" + ((TextView) v).getText())
				.track();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.navigation_drawer;
	}

	@Override
	protected void initContent() {
		setFragmentTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		showFragment(new StartFragment(), getText(R.string.app_name));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses timing for the current screen. onResume restarts it.
		StatManager.getInstance().getScreenTracker().onScreenPaused(screenTitle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatManager.getInstance().getScreenTracker().startScreen(screenTitle);
		View v = findViewById(R.id.item_last_result);
		// ex_left defaults to -1 only when no test has been finished, because stored percentages
		// are 0 to 100.
		if (PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"ex_left", -1) != -1) {
			v.setVisibility(View.VISIBLE);
		} else {
			v.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected void onStop()
	{
		// The screen tracker is closed only when the activity is leaving for good, not on rotation
		// or when it goes to the background.
		if (isFinishing())
		{
			StatManager.getInstance().getScreenTracker().close();
		}
		super.onStop();
	}

}
