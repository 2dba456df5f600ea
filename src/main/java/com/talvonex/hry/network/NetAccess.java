/*
 * Builds one form-encoded POST through a chain: MQuery.request() makes the instance, setParams,
 * setFlag and showDialog fill it, and byPost sends it on one shared RequestQueue. Either outcome
 * passes through complete, which closes the optional progress dialog and hands the listener the
 * success flag, body or error, and the flag, so one listener can tell several requests apart.
 */
package com.talvonex.hry.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvonex.hry.R;

import java.util.Map;

/**
 * One POST request on the app-wide Volley queue; its reply comes back on the main thread.
 */
public class NetAccess {
    private static RequestQueue sQueue;
    private final Context mContext;
    private Map<String, String> mParams;
    private String mFlag;
    private boolean mShowDialog;

    public interface NetAccessListener {
        void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag);
    }

    NetAccess(Context context) {
        mContext = context;
    }

    /**
     * Created on first call and reused by every request and image load; the application Context
     * keeps the queue from holding any activity.
     */
    public static RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    public NetAccess setParams(Map<String, String> params) {
        mParams = params;
        return this;
    }

    public NetAccess setFlag(String flag) {
        mFlag = flag;
        return this;
    }

    public NetAccess showDialog(boolean showDialog) {
        mShowDialog = showDialog;
        return this;
    }

    public void byPost(String url, final NetAccessListener listener) {
        final ProgressDialog dialog = mShowDialog
                ? ProgressDialog.show(mContext, null, mContext.getString(R.string.loading)) : null;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                complete(dialog, listener, true, response, null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                complete(dialog, listener, false, null, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Read by Volley when it builds the body; null params send no body.
                return mParams;
            }
        };
        request.setShouldCache(false);
        getQueue(mContext).add(request);
    }

    private void complete(ProgressDialog dialog, NetAccessListener listener, boolean isSuccess, String result, VolleyError error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // mFlag is read at reply time, not when byPost runs.
        listener.onAccessComplete(isSuccess, result, error, mFlag);
    }
}
