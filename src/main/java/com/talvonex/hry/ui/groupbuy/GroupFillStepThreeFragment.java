/*
 * Third step page on the widget package's BaseFragment; its lazy-load and widget hooks do nothing,
 * and setCreateView returns 0.
 */
package com.talvonex.hry.ui.groupbuy;

import android.view.View;

import com.talvonex.hry.widget.BaseFragment;

public class GroupFillStepThreeFragment extends BaseFragment {
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initWidget(View rootView) {

    }

    @Override
    protected int setCreateView() {
        return 0;
    }
}
