/*
 * Shows a fixed interpretation layout and gives StatActivity its screen name through
 * getScreenName.
 */
package ru.renteno.app.braintest;

import android.os.Bundle;

import ru.renteno.app.tests.sharedlibrary.StatActivity;

public class IntrActivityBrain extends StatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brain_activity_intr);
	}

	@Override
	public String getScreenName() {
		return "Интерпретация";
	}

}
