/*
 * Every public method funnels into load, which queues a Volley ImageRequest on NetAccess's shared
 * queue; the decoded bitmap comes back on the main thread, where the listener sets it on an
 * ImageView or wraps it as a view's background. setPicture and loadLayoutBg are plain aliases.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.talvonex.hry.network.NetAccess;

/**
 * Loads pictures from their URLs into views; an empty URL leaves the view as the layout draws it.
 */
public class ImageUtils {

    public static void setImage(Context context, String url, final ImageView view) {
        load(context, url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    public static void setPicture(Context context, String url, ImageView view) {
        setImage(context, url, view);
    }

    public static void loadLayoutBg(Context context, String url, View view) {
        setViewBg(context, url, view);
    }

    public static void setViewBg(final Context context, String url, final View view) {
        load(context, url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // Built with the Context's resources so the drawable takes the screen's density.
                view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            }
        });
    }

    private static void load(Context context, String url, Response.Listener<Bitmap> listener) {
        if (!TextUtils.isEmpty(url)) {
            // Zero max width and height decode at full size, so CENTER_CROP has no effect, and the
            // null error listener drops failures, leaving the view as it was.
            NetAccess.getQueue(context).add(new ImageRequest(url, listener, 0, 0,
                    ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null));
        }
    }
}
