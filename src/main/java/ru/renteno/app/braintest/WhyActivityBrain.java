/*
 * Shows the explanation layout with an animated GIF and opens the interpretation screen on
 * request.
 */
package ru.renteno.app.braintest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ru.renteno.app.braintest.ui.GifAnimatedView;
import ru.renteno.app.tests.sharedlibrary.StatActivity;

public class WhyActivityBrain extends StatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brain_activity_why);

		GifAnimatedView v = (GifAnimatedView) findViewById(R.id.gifView1);
		// The view must be a GifAnimatedView, or the cast fails.
		v.setGifRes(R.drawable.brain_taenzerin);

	}

	/**
	 * Public with a View parameter, the signature used by layout onClick attributes.
	 */
	public void clickIntr(View v) {
		startActivity(new Intent(this, IntrActivityBrain.class));
	}

}
