/*
 * Checks targets in a fixed order: the pub_group_fill identifier, then pub_group_chat, then any
 * non-empty url opened with ACTION_VIEW; with none of these it returns without starting anything.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.ui.connections.ChatGroupActivity;
import com.talvonex.hry.ui.groupbuy.GroupFillMsgActivity;

/**
 * Opens the app's screen that skipUIIdentifier names, else the item's url; the other arguments
 * describe goods lists, which this app does not have.
 */
public class JumpMethod {

    public static void jump(Context context, String viewType, String isNeedLogin, String skipUIIdentifier, String url,
                            String name, String goodsListImg, String goodsListStr, String shopType, String fnuoId,
                            String startPrice, String endPrice, String commission, String goodsSales, String keyword,
                            String goodsTypeName, String showTypeStr, HomeData item, String jsonInfo) {
        Intent intent;
        // Comparing from the constant keeps a null identifier from throwing.
        if ("pub_group_fill".equals(skipUIIdentifier)) {
            intent = new Intent(context, GroupFillMsgActivity.class);
        } else if ("pub_group_chat".equals(skipUIIdentifier)) {
            intent = new Intent(context, ChatGroupActivity.class);
        } else if (!TextUtils.isEmpty(url)) {
            // Any installed app that handles the URL may open it.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            return;
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so the Context passed in should be an activity.
        context.startActivity(intent);
    }
}
