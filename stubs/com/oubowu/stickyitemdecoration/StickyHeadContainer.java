// Stand-in for the sticky-item-decoration library (not served here): holds the layout's header view.
package com.oubowu.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickyHeadContainer extends FrameLayout {
    private DataCallback mDataCallback;

    public interface DataCallback {
        void onDataChange(int pos);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    void onDataChange(int pos) {
        mDataCallback.onDataChange(pos);
    }

    public void scrollChild(int offset) {
        getChildAt(0).setTranslationY(-offset);
    }

    public void reset() {
        scrollChild(0);
    }
}
