/*
 * Handles the about screen's button. It records an event named by the about title, with the
 * clicked view's text, then asks the fragment to share the app.
 */
package ru.renteno.app.tests.sharedlibrary;

import android.view.View;
import android.widget.TextView;

import ru.renteno.stat.EventTracker;

class AboutClickListener implements View.OnClickListener {

		final AboutFragment fragment;

		AboutClickListener(AboutFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			String fragmentTitle = fragment.getString(StringIds.about);
			// The cast needs the clicked view to be a TextView. The Button this listener is
			// attached to is one.
			new EventTracker(fragmentTitle, "click:" + ((TextView)view).getText()).track();
         fragment.shareApp();
		}
	}
