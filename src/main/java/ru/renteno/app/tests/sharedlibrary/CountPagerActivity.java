/*
 * A pager activity whose page counter is a custom view shown at the right end of the action bar.
 */
package ru.renteno.app.tests.sharedlibrary;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

public abstract class CountPagerActivity extends PagerActivity {

    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActionBar bar = getActionBar();
        // This must run before super.onCreate, because PagerActivity.onCreate calls
        // createCounterView and sets its text. The bar's themed context makes the view match the
        // bar's style.
        countView = (TextView) LayoutInflater.from(bar.getThemedContext()).inflate(LayoutIds.tests__ab_count_text_view, null);
        super.onCreate(savedInstanceState);
        bar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        bar.setCustomView(countView, params);
    }

    @Override
    protected final TextView createCounterView() {
        return countView;
    }

}
