/*
 * Gives fragment-holding screens a fixed start: onCreate points mContext and mActivity at the
 * activity itself, lets the subclass build its screen, then runs initData, creates mQuery and runs
 * initView.
 */
package com.talvonex.hry.dao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talvonex.hry.network.MQuery;

/**
 * Base of the screens that hold fragments: onCreate runs the three hooks, mQuery set before initView.
 */
public abstract class BaseFramActivity extends FragmentActivity {
    protected Context mContext;
    protected Activity mActivity;
    protected MQuery mQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        createActivity(savedInstanceState);
        initData();
        // initData runs while mQuery is still null, so only initView and later code may use it.
        mQuery = new MQuery(this);
        initView();
    }

    public abstract void createActivity(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initView();
}
