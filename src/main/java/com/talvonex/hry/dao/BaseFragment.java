package com.talvonex.hry.dao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonex.hry.network.MQuery;

/**
 * Base of the fragments: creates the view, sets mQuery on it, then runs initData and initView.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected MQuery mQuery;

    /**
     * mActivity is set before createView, and mQuery is built on the view createView returns. So
     * initData and initView may use mQuery, but createView may not.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = createView(inflater, container, savedInstanceState);
        mQuery = new MQuery(view);
        initData();
        initView();
        return view;
    }

    /** The support library of this build has no Fragment.getContext(). */
    public Context getContext() {
        // This is the hosting activity, so it is null while the fragment is not attached.
        return getActivity();
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initView();
}
