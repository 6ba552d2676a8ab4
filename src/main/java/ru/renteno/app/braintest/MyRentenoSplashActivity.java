/*
 * A splash screen whose next screen, given by getNextIntent, is the navigation drawer activity.
 */
package ru.renteno.app.braintest;

import android.content.Intent;

import ru.renteno.ads.SplashActivity;

public class MyRentenoSplashActivity extends SplashActivity {

	@Override
	protected Intent getNextIntent() {
		return new Intent(this, NavigationTestActivity.class);
	}

}
