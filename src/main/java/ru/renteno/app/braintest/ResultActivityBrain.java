/*
 * Shows ResultFragment as the whole content of a StatActivity.
 */
package ru.renteno.app.braintest;

import android.os.Bundle;

import ru.renteno.app.braintest.fragments.ResultFragment;
import ru.renteno.app.tests.sharedlibrary.StatActivity;

public class ResultActivityBrain extends StatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds the fragment only on a first create. After recreation the fragment manager restores
		// the existing one, so adding again would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new ResultFragment())
					.commit();
		}
	}

}
