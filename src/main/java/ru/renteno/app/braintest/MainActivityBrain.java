/*
 * Runs the 17-page quiz and keeps two counters, leftScore and rightScore, that the pages raise
 * through the AnswerListener callbacks. The scores survive recreation through the saved-instance
 * Bundle. On a fresh start a background IpLoader fills the shared ip field. When the last page is
 * answered or the pager runs out, finishTest turns the counters into a left percentage. It stores
 * the result in default SharedPreferences, tracks and reports it, then leaves through the splash
 * screen to the result activity.
 */
package ru.renteno.app.braintest;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;

import ru.renteno.ads.SplashActivity;
import ru.renteno.app.braintest.fragments.TestPagerAdapter;
import ru.renteno.app.tests.sharedlibrary.CountPagerActivity;
import ru.renteno.stat.EventTracker;
import ru.renteno.stat.StatRequest;

public class MainActivityBrain extends CountPagerActivity implements
		AnswerListener {

	/**
	 * Raw answer counts. Some pages add to both counters at once, so their sum can be larger than
	 * the number of pages answered.
	 */
	public int leftScore, rightScore;

	/**
	 * Written by IpLoader's thread and read on the UI thread in reportScore. volatile makes the
	 * write visible there. It keeps the placeholder until the lookup finishes.
	 */
	static volatile String ip = "0.0.0.0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restores both counters before the base onCreate runs. Bundle.getInt returns 0 for a
		// missing key.
		if (savedInstanceState != null) {
			leftScore = savedInstanceState.getInt("left");
			rightScore = savedInstanceState.getInt("right");
		}

		super.onCreate(savedInstanceState);
		// The IP lookup starts only on a first launch, not after a configuration change.
		if (savedInstanceState == null) {
			new Thread(new IpLoader(this)).start();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("left", leftScore);
		outState.putInt("right", rightScore);
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getScreenName() {
		return super.getScreenName() + ":вопросы";
	}

	@Override
	protected int getPageCount() {
		// Must match TestPagerAdapter.getCount, which is also 17.
		return 17;
	}

	@Override
	protected void onPagesFinished() {
		finishTest();
	}

	@Override
	public int getCurrentPage() {
		return super.getCurrentPage();
	}

	@Override
	public void nextPage() {
		// Delegates to the base pager's next-button handler with no view.
		clickNext(null);
	}

	@Override
	protected PagerAdapter createAdapter() {
		return new TestPagerAdapter(getSupportFragmentManager(), getResources());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tests__pager_activity;
	}

	@Override
	public void finishTest() {
		// hundred is one percent of the total. For example, left 6 and right 14 give hundred 0.2
		// and left (int)(6/0.2) = 30, so right is 70. The cast truncates, so right takes the
		// remainder. If both counts are 0, 0/0.0f is NaN and casts to 0, giving 0 and 100.
		final float hundred = (leftScore + rightScore) / 100.0f;
		int left = (int) (leftScore / hundred);
		// commit writes synchronously, so ResultFragment and the drawer's last-result check read
		// these keys at once. The ex_left key is also what marks a finished test.
		PreferenceManager
				.getDefaultSharedPreferences(this)
				.edit()
				.putInt("ex_left", left)
				.putInt("ex_right", 100 - left)
				.commit();
		new EventTracker(getTitle().toString(), "end_test(" + left + " score)")
				.track();
		reportScore(left);
		// Sends the user through the splash screen to the result activity, then finishes the quiz
		// so that Back does not return to it.
		SplashActivity.start(MyRentenoSplashActivity.class, this, "2", new Intent(this,
				ResultActivityBrain.class));
		finish();
	}

	/**
	 * Sends the percentage and the last known IP asynchronously with the default user fields.
	 */
	private void reportScore(int score) {
		StatRequest statRequest = new StatRequest();
		statRequest.withUserId().withDefaults().put("score", score).put("ip", ip)
				.asyncSend("http://stat.brainstats.example/braintest/input");
	}

	@Override
	public void onLeftAnswer() {
		leftScore++;
	}

	@Override
	public void onRightAnswer() {
		rightScore++;
	}

}
