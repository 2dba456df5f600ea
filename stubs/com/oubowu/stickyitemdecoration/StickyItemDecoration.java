// Stand-in for the sticky-item-decoration library: on each draw, finds the nearest sticky-type row
// at or above the first visible one and how far the next such row pushes the header up.
package com.oubowu.stickyitemdecoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadContainer mContainer;
    private final int mStickyViewType;
    private OnStickyChangeListener mListener;
    private int mStickyPosition = -1;

    public StickyItemDecoration(StickyHeadContainer container, int stickyViewType) {
        mContainer = container;
        mStickyViewType = stickyViewType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onDraw(Canvas c, com.android.internal.widget.RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildCount() == 0 ? -1 : parent.getChildAdapterPosition(parent.getChildAt(0));
        while (position >= 0 && adapter.getItemViewType(position) != mStickyViewType) {
            position--;
        }
        if (position < 0) {
            mStickyPosition = -1;
            mListener.onInVisible();
            return;
        }
        if (position != mStickyPosition) {
            mStickyPosition = position;
            mContainer.onDataChange(position);
        }
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition >= 0 && adapter.getItemViewType(childPosition) == mStickyViewType) {
                offset = Math.max(0, mContainer.getHeight() - child.getTop());
                break;
            }
        }
        mListener.onScrollable(offset);
    }
}
