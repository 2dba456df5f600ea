/*
 * Draws the index strings in equal bands down the view and maps a touch's y back to its band for
 * the listener; one list drives both.
 */
package com.talvonex.hry.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvonex.hry.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The index letters down the side of a list, an equal share of the height each.
 */
public class WaveSideBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexItems = new ArrayList<>();
    private OnSelectIndexItemListener mListener;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(DensityUtil.dip2px(context, 11));
    }

    public void setIndexItems(List<String> indexItems) {
        mIndexItems = indexItems;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty list gives an infinite band and the loop draws nothing.
        float itemHeight = (float) getHeight() / mIndexItems.size();
        for (int i = 0; i < mIndexItems.size(); i++) {
            // Ascent is negative, so subtracting half of it centers glyphs on the band's middle:
            // with 40px bands and ascent -10 the third baseline is 100+5=105.
            canvas.drawText(mIndexItems.get(i), getWidth() / 2f, itemHeight * (i + 0.5f) - mPaint.ascent() / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y 250 in a 500px bar with 26 items picks index 13; a drag past the bottom gives 26 or
        // more and is ignored.
        int index = (int) (event.getY() * mIndexItems.size() / getHeight());
        if (mListener != null && index >= 0 && index < mIndexItems.size()) {
            mListener.onSelectIndexItem(mIndexItems.get(index));
        }
        return true;
    }
}
