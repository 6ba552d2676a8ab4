/*
 * The opening quiz page. It inflates its own layout and keeps the base click handling.
 */
package ru.renteno.app.braintest.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.renteno.app.braintest.R;

public class IntroFragment extends BaseTestFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.brain_first_fragment, container,
				false);
		bindViews(v);
		return v;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

}
