package com.talvonex.hry.dao;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the screens that draw under a translucent status bar: onCreate runs the three hooks.
 */
public abstract class BaseTranslateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These hooks run in the same order as the other bases, but there is no mQuery or context
        // field, so subclasses look up their own views.
        createActivity(savedInstanceState);
        initData();
        initView();
    }

    public abstract void createActivity(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initView();
}
