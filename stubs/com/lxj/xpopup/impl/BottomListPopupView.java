// Stand-in for XPopup's BottomListPopupView: the items in a plain list dialog.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView {
    private final AlertDialog mDialog;

    public BottomListPopupView(Context context, CharSequence title, final String[] data, final OnSelectListener selectListener) {
        mDialog = new AlertDialog.Builder(context).setTitle(title).setItems(data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectListener.onSelect(which, data[which]);
            }
        }).create();
    }

    public void show() {
        mDialog.show();
    }
}
