/*
 * Blocks paging on a ViewPager by refusing touch events until paging is switched on. Both
 * constructors start with the flag false, and setPagingEnabled changes it.
 */
package ru.renteno.app.tests.sharedlibrary.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerNoSwipe extends ViewPager {

    private boolean pagingEnabled;

    public ViewPagerNoSwipe(Context context) {

        super(context);

        this.pagingEnabled = false;

    }

    public ViewPagerNoSwipe(Context context, AttributeSet attrs) {

        super(context, attrs);

        this.pagingEnabled = false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // With paging off, the short-circuit skips the parent call entirely. The pager then
        // neither intercepts touches meant for its children nor tracks drags.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return this.pagingEnabled && super.onTouchEvent(event);

    }

    public void setPagingEnabled(boolean enabled) {

        this.pagingEnabled = enabled;

    }

}
