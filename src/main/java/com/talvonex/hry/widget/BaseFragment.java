package com.talvonex.hry.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the lazily loaded fragments: inflates setCreateView(), hands the root to initWidget and
 * calls lazyLoad once, when the fragment is first shown.
 */
public abstract class BaseFragment extends Fragment {
    private boolean mLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(setCreateView(), container, false);
        initWidget(rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mLoaded lives on the instance, so lazyLoad runs once per fragment. The hint can arrive
        // before onCreateView, so lazyLoad must not assume the views exist.
        if (isVisibleToUser && !mLoaded) {
            mLoaded = true;
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    protected abstract void initWidget(View rootView);

    protected abstract int setCreateView();
}
