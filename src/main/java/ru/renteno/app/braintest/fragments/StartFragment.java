/*
 * A fragment that only inflates the static start page.
 */
package ru.renteno.app.braintest.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.renteno.app.braintest.R;

public class StartFragment extends Fragment {

	/**
	 * Kept from onCreateView. Nothing else in this class reads it.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.brain_start_page, container,
				false);

		return rootView;
	}

}
