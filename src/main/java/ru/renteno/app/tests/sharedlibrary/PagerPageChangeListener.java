/*
 * Keeps the activity's counter text in step with the selected page and forwards each selection to
 * the activity's hook. Scroll callbacks are ignored.
 */
package ru.renteno.app.tests.sharedlibrary;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerActivity activity;
    PagerPageChangeListener(PagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Positions count from zero: position 2 of 5 pages shows "3/5". The + 1 is added as an int
        // before the string is joined.
        activity.pageCounter.setText(position + 1 + "/" + activity.getPageCount());
        activity.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
