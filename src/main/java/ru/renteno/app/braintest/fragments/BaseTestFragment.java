/*
 * The base for the quiz page fragments. It binds the title and up to three answer buttons, then
 * turns one click into score callbacks on the hosting activity, which must implement
 * AnswerListener. The mapping from button to score depends on the "page" argument set by
 * TestPagerAdapter. After scoring, the page either advances the pager or, on the last page,
 * finishes the test.
 */
package ru.renteno.app.braintest.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ru.renteno.app.braintest.AnswerListener;
import ru.renteno.app.braintest.ColorPalette;
import ru.renteno.app.braintest.R;

public class BaseTestFragment extends Fragment implements View.OnClickListener, ColorPalette {

	protected View leftButton;

	protected View rightButton;

	protected View thirdButton;

	protected TextView titleView;

	/**
	 * Set on the first click and never cleared, so each fragment instance counts only one answer.
	 */
	private boolean mIsIgnoreDoubleClick;

	@Override
	public void onClick(View v) {
		if (mIsIgnoreDoubleClick) {
			Log.d("dev", "mIsIgnoreDoobleClick");
			return;
		} else {
			mIsIgnoreDoubleClick = true;
		}
		AnswerListener l = (AnswerListener) getActivity();
		// The page index chooses the scoring rule. Page 1 has no case, so a click there scores
		// nothing and only advances.
		int page = getArguments().getInt("page");
		// Each page maps its answers to the left and right scores differently
		switch (page) {
		case 0:
		case 5:
		case 9:
			// Any view other than leftButton counts as the right answer.
			if (v == leftButton) {
				l.onLeftAnswer();
			} else {
				l.onRightAnswer();
			}
			break;
		case 2:
		case 3:
		case 4:
		case 6:
		case 7:
		case 8:
		case 13:
		case 14:
		case 15:
		case 16:
			if (v == leftButton) {
				l.onRightAnswer();
			} else {
				l.onLeftAnswer();
			}
			break;
		case 10:
			// On page 10 the middle button adds a point to both counters, so each button's score
			// differs from the others.
			if (v == leftButton) {
				l.onLeftAnswer();
			} else if (v == rightButton) {
				l.onRightAnswer();
				l.onLeftAnswer();
			} else if (v == thirdButton) {
				l.onRightAnswer();
			}
			break;
		case 11:
			if (v == leftButton) {
				l.onLeftAnswer();
			} else {
				l.onRightAnswer();
			}
			break;
		case 12:
			if (v == leftButton) {
				// On page 12 the left button adds to both counters and the other buttons add only
				// to left.
				l.onRightAnswer();
				l.onLeftAnswer();
			} else {
				l.onLeftAnswer();
			}
			break;
		}
		// 16 is the last index of the 17 pages, so the test ends here instead of advancing.
		if (page == 16) {
			l.finishTest();
		} else {
			l.nextPage();
		}
	}

	/**
	 * The title view and the "title_text" argument are required. Each button is optional and wired
	 * only if the layout contains it.
	 */
	protected void bindViews(View rootView) {
		titleView = (TextView) rootView
				.findViewById(R.id.brain_fragment_title);
		titleView.setText(getArguments().getString("title_text"));

		leftButton = rootView.findViewById(R.id.brain_button1);
		if (leftButton != null) {
			leftButton.setOnClickListener(this);
		}

		rightButton = rootView.findViewById(R.id.brain_button2);
		if (rightButton != null) {
			rightButton.setOnClickListener(this);
		}
		thirdButton = rootView.findViewById(R.id.brain_button3);
		if (thirdButton != null)
			thirdButton.setOnClickListener(this);
	}

}
