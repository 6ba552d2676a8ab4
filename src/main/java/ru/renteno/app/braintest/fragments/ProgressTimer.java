/*
 * A countdown that fills TimedColorFragment's progress bar and advances the pager when time runs
 * out. This happens only if the activity is still alive and the pager is still on the owner's
 * page.
 */
package ru.renteno.app.braintest.fragments;

import android.os.CountDownTimer;

import ru.renteno.app.braintest.AnswerListener;

class ProgressTimer extends CountDownTimer {

    /**
     * The fragment whose progress bar is updated and whose "page" argument is checked.
     */
    final TimedColorFragment owner;

    ProgressTimer(TimedColorFragment owner, long millisInFuture,
	    long countDownInterval) {
	super(millisInFuture, countDownInterval);
	this.owner = owner;
    }

    @Override
    public void onFinish() {
	// Move on only if this fragment's page is still the current one
	AnswerListener l = (AnswerListener) owner.getActivity();
	// getActivity is null once the fragment is detached, so nothing happens then.
	if (l != null) {
	    if (!owner.getActivity().isFinishing()) {

		if (l.getCurrentPage() == owner.getArguments().getInt(
			"page")) {
		    l.nextPage();
		}
	    }
	}
    }

    @Override
    public void onTick(long millisUntilFinished) {
	// 1 ms of remaining time is 0.1 progress unit. For example, 4000 ms left gives 400 - 400 + 10
	// = 10, and 1000 ms left gives 110.
	owner.progressBar.setProgress(400 - (int) (millisUntilFinished / 10)
		+ 10);
    }

}
