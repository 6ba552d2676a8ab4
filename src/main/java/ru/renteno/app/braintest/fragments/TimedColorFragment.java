package ru.renteno.app.braintest.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import ru.renteno.app.braintest.R;

/**
 * Color question page that moves on by itself once its countdown runs out.
 */
public class TimedColorFragment extends BaseTestFragment {

    ProgressBar progressBar;

    CountDownTimer timer;

    public void startTimer() {
	// 4000 ms in total, ticking every 50 ms. An earlier timer is cancelled first.
	if (timer != null) {
	    timer.cancel();
	}
	timer = new ProgressTimer(this, 400 * 10, 50);
	timer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View v = inflater.inflate(R.layout.brain_color_fragment, container,
		false);
	bindViews(v);
	progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
	return v;
    }

    @Override
    protected void bindViews(View rootView) {
	super.bindViews(rootView);
	// Expects title_color, left_color, left_text, right_color and right_text in the Bundle. The
	// layout's left and right views must be Buttons.
	Bundle b = getArguments();
	titleView.setTextColor(b.getInt("title_color"));
	((Button) leftButton).setTextColor(b.getInt("left_color"));
	((Button) leftButton).setText(b.getString("left_text"));
	((Button) rightButton).setTextColor(b.getInt("right_color"));
	((Button) rightButton).setText(b.getString("right_text"));
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
	super.setMenuVisibility(menuVisible);
	// A new timer replaces the old one each time this is called with true.
	if (menuVisible) {
	    startTimer();
	}
    }

    @Override
    public void onDestroy() {
	// Cancelled before super.onDestroy() so that no further ticks or finish callbacks reach this fragment.
	if (timer != null) {
	    timer.cancel();
	}
	super.onDestroy();
    }

    @Override
    public void onClick(View v) {
	super.onClick(v);
    }

}
