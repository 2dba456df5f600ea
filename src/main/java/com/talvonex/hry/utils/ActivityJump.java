/*
 * Builds the goods detail Intent once in detail() and lets each entry point add its own extras:
 * shop type, coupon URL and is_tlj, or the pdd marker "1". The short toGoodsDetail passes empty
 * strings for shop type and coupon URL.
 */
package com.talvonex.hry.utils;

import android.app.Activity;
import android.content.Intent;

import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.ui.goods.GoodsDetailActivity;

public class ActivityJump {

    public static void toGoodsDetail(Activity activity, String id, String goodsType, String isTlj, HomeData item) {
        toGoodsDetail(activity, id, goodsType, "", "", isTlj, item);
    }

    /** shopType "2" marks a jd item, opened with its coupon URL. */
    public static void toGoodsDetail(Activity activity, String id, String goodsType, String shopType, String couponUrl,
                                     String isTlj, HomeData item) {
        activity.startActivity(detail(activity, id, goodsType, item).putExtra("shop_type", shopType)
                .putExtra("yhq_url", couponUrl).putExtra("is_tlj", isTlj));
    }

    public static void toPinDuoDuoGoodsDetail(Activity activity, String id, String goodsType, HomeData item) {
        activity.startActivity(detail(activity, id, goodsType, item).putExtra("pdd", "1"));
    }

    private static Intent detail(Activity activity, String id, String goodsType, HomeData item) {
        // Every start carries fnuo_id, getGoodsType and the whole item, which GoodsDetailActivity
        // reads back.
        return new Intent(activity, GoodsDetailActivity.class).putExtra("fnuo_id", id)
                .putExtra("getGoodsType", goodsType).putExtra("item", item);
    }
}
