/*
 * Shows the last stored result. It reads the left and right percentages from default
 * SharedPreferences and picks a title by which side is larger. It draws the split with
 * BrainFillDrawable. Its three buttons share the result as text, or open the interpretation or
 * explanation screen. Each click is tracked under the action bar title.
 */
package ru.renteno.app.braintest.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.renteno.app.braintest.IntrActivityBrain;
import ru.renteno.app.braintest.R;
import ru.renteno.app.braintest.WhyActivityBrain;
import ru.renteno.app.braintest.ui.BrainFillDrawable;
import ru.renteno.stat.EventTracker;

public class ResultFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Copies of the stored percentages. They are 0 when no result was saved.
	 */
	private int leftPercent, rightPercent;
	private View rootView;

	private String shareText() {
		// The format string receives right first, then left.
		return getString(R.string.share_text_format, rightPercent, leftPercent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.brain_activity_result, container,
				false);

		final SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// Both keys are written together by finishTest. The default 0 applies only before a first
		// result.
		leftPercent = preferences.getInt("ex_left", 0);
		rightPercent = preferences.getInt("ex_right", 0);

		TextView title = (TextView) rootView
				.findViewById(R.id.brain_fragment_title);
		// The values are ints, so a difference below 1 means they are equal. This includes 0 and 0
		// when nothing is stored.
		if (Math.abs(leftPercent - rightPercent) < 1) {
			title.setText(R.string.brain_result);
		} else if (leftPercent > rightPercent) {
			title.setText(R.string.brain_result_left);
		} else {
			title.setText(R.string.brain_result_right);
		}

		TextView t = (TextView) rootView.findViewById(R.id.textView1);
		t.setText(leftPercent + "%");

		t = (TextView) rootView.findViewById(R.id.textView2);
		t.setText(rightPercent + "%");

		ImageView image = (ImageView) rootView.findViewById(R.id.imageView1);
		BrainFillDrawable d = new BrainFillDrawable(getResources(), leftPercent,
				rightPercent);

		// button1 to button3 must be TextViews, because onClick reads their labels.
		rootView.findViewById(R.id.button1).setOnClickListener(this);
		rootView.findViewById(R.id.button2).setOnClickListener(this);
		rootView.findViewById(R.id.button3).setOnClickListener(this);
		image.setImageDrawable(d);
		return rootView;
	}

	/**
	 * Opens the system chooser for any app that accepts plain text.
	 */
	public void clickShare(View v) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareText());
		startActivity(Intent.createChooser(sendIntent, getString(R.string.share_result)));
	}

	@Override
	public void onClick(View view) {
		// Needs an action bar with a title, or this throws.
		new EventTracker(getActivity().getActionBar().getTitle().toString(),
				"click:" + ((TextView) view).getText()).track();
		switch (view.getId()) {
		case R.id.button1:
			clickShare(view);
			break;
		case R.id.button2:
			startActivity(new Intent(getActivity(), IntrActivityBrain.class));
			break;
		case R.id.button3:
			startActivity(new Intent(getActivity(), WhyActivityBrain.class));
			break;
		default:
			break;
		}
	}

}
