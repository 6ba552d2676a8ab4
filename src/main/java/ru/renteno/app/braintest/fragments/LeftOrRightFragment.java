/*
 * A two-choice quiz page with a subtitle. The subtitle and button labels come from the arguments.
 */
package ru.renteno.app.braintest.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.renteno.app.braintest.R;

public class LeftOrRightFragment extends BaseTestFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.brain_left_or_right_fragment,
				container, false);
		bindViews(v);
		return v;
	}

	@Override
	protected void bindViews(View rootView) {
		super.bindViews(rootView);
		// Both buttons must be Buttons. The base binding has already attached their click
		// listener.
		Bundle b = getArguments();
		((TextView) rootView.findViewById(R.id.brain_fragment_sub_title))
				.setText(b.getString("title2_text"));
		((Button) leftButton).setText(b.getString("left_text"));
		((Button) rightButton).setText(b.getString("right_text"));
	}
}
