/*
 * Second step page on the widget package's BaseFragment; its widget and lazy-load hooks do
 * nothing, and setCreateView returns 0.
 */
package com.talvonex.hry.ui.groupbuy;

import android.view.View;

import com.talvonex.hry.widget.BaseFragment;

public class GroupFillStepTwoFragment extends BaseFragment {
    @Override
    protected void initWidget(View rootView) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setCreateView() {
        return 0;
    }
}
