/*
 * A quiz page whose three answer buttons are images, with an optional title image. The drawables
 * come from the arguments.
 */
package ru.renteno.app.braintest.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ru.renteno.app.braintest.R;

public class ImageFragment extends BaseTestFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.brain_image_fragment, container,
				false);
		bindViews(v);
		return v;
	}

	@Override
	protected void bindViews(View rootView) {
		super.bindViews(rootView);
		Bundle b = getArguments();
		((ImageView) leftButton).setImageResource(b.getInt("image_1"));
		((ImageView) rightButton).setImageResource(b.getInt("image_2"));
		((ImageView) thirdButton).setImageResource(b.getInt("image_3"));
		// A missing "image_title" reads as 0, so the title image appears only when the adapter
		// supplies one.
		if (b.getInt("image_title") != 0) {
			ImageView v = (ImageView) rootView.findViewById(R.id.image_title);
			v.setVisibility(View.VISIBLE);
			v.setImageResource(b.getInt("image_title"));
		}
		// Lays the page out again after the images change.
		rootView.requestLayout();
	}

}
