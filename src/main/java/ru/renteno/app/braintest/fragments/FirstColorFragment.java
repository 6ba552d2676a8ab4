/*
 * A quiz page that inflates its own layout and uses the base binding and click scoring unchanged.
 */
package ru.renteno.app.braintest.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.renteno.app.braintest.R;

public class FirstColorFragment extends BaseTestFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.brain_first_color_fragment,
				container, false);
		bindViews(v);
		return v;
	}

}
