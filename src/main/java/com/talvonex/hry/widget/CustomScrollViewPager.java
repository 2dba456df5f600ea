/*
 * Adds nothing to ViewPager; with only the XML constructor it is meant to be inflated from
 * layouts.
 */
package com.talvonex.hry.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomScrollViewPager extends ViewPager {

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
