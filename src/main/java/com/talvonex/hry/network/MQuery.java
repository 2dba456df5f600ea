/*
 * Wraps an activity or a root view so screens and fragments share one chained way to find a view
 * by id, set its text, color or click listener, and start a request.
 */
package com.talvonex.hry.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Selects a view of an activity or of a fragment's view with id(), then sets it up in a chain.
 */
public class MQuery {
    private final Context mContext;
    private View mRoot;
    private View mView;

    public MQuery(Activity activity) {
        mContext = activity;
    }

    public MQuery(View root) {
        mContext = root.getContext();
        mRoot = root;
    }

    public MQuery id(int id) {
        // Call id() first: text, textColor and clicked act on the last view found, and with a root
        // the search stays inside it.
        mView = mRoot != null ? mRoot.findViewById(id) : ((Activity) mContext).findViewById(id);
        return this;
    }

    public MQuery text(CharSequence text) {
        ((TextView) mView).setText(text);
        return this;
    }

    public MQuery textColor(int color) {
        ((TextView) mView).setTextColor(color);
        return this;
    }

    public MQuery clicked(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
        return this;
    }

    public NetAccess request() {
        return new NetAccess(mContext);
    }
}
