// Stand-in for the sticky-item-decoration library's OnStickyChangeListener.
package com.oubowu.stickyitemdecoration;

public interface OnStickyChangeListener {
    void onScrollable(int offset);

    void onInVisible();
}
