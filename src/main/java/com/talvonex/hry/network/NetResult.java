package com.talvonex.hry.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talvonex.hry.R;

public class NetResult {

    /** True for a reply with a body; otherwise tells the user in a Toast. */
    public static boolean isSuccess(Context context, boolean isSuccess, String result, VolleyError error) {
        // A successful reply with an empty body counts as a failure and gets the same Toast. The
        // error itself is not inspected.
        if (isSuccess && !TextUtils.isEmpty(result)) {
            return true;
        }
        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
        return false;
    }
}
