/*
 * A base activity for a ViewPager flow. onCreate sets the subclass's layout, finds the pager,
 * takes the counter view from the subclass and primes it to "1/N", then attaches the page listener
 * and the adapter. Subclasses provide the layout, the page count, the adapter and the counter, and
 * get page changes and the end of the flow through hooks.
 */
package ru.renteno.app.tests.sharedlibrary;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

public abstract class PagerActivity extends StatActivity {

    private ViewPager pager;
    /**
     * Package-private so that PagerPageChangeListener can rewrite it.
     */
    TextView pageCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        pager = (ViewPager) findViewById(ViewIds.pager);
        // createCounterView must return a non-null view here, or the next line throws.
        pageCounter = createCounterView();
        pageCounter.setText("1/" + getPageCount());
        pager.setOnPageChangeListener(new PagerPageChangeListener(this));
        pager.setAdapter(createAdapter());
    }

    protected abstract int getLayoutId();

    protected abstract int getPageCount();

    protected void onPageSelected(int position) {}

    protected abstract PagerAdapter createAdapter();

    protected abstract void onPagesFinished();

    protected abstract TextView createCounterView();

    /**
     * The View parameter fits an android:onClick binding. Its value is not read.
     */
    public void clickNext(View view) {
        // onPagesFinished runs when Next is pressed on the final page. ViewPager keeps the target index
        // in range, so the page itself does not change.
        if (pager.getCurrentItem() + 1 == getPageCount()) {
            onPagesFinished();
        }
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    /**
     * On the first page the index -1 is clamped, so the pager stays where it is.
     */
    public void clickPrev(View view) {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    protected int getCurrentPage() {
        return pager.getCurrentItem();
    }

}
