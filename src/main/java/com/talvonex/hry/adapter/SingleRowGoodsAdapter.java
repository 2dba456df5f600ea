/*
 * Binds one HomeData goods entry into a list row. convert fills the texts, images and visibility
 * of the row from the item's fields and from several stored preference strings. The preference
 * "goods_flstyle", together with "all_fx_onoff" and "app_choujiang_onoff", decides which rebate,
 * share and sales texts appear. A tap on the row goes to jump2Detail, which picks a detail screen
 * from the item's platform flags.
 */
package com.talvonex.hry.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.hry.R;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.utils.ActivityJump;
import com.talvonex.hry.utils.DensityUtil;
import com.talvonex.hry.utils.ImageUtils;
import com.talvonex.hry.utils.SPUtils;

import java.util.List;

public class SingleRowGoodsAdapter extends BaseQuickAdapter<HomeData, BaseViewHolder> {

    /**
     * Serves as the Context for preference reads, image loading and colour resources, and as the
     * starting screen for detail navigation.
     */
    private Activity mActivity;

    public SingleRowGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<HomeData> data, Activity activity) {
        super(layoutResId, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeData item) {
        // Each view's visibility is set in both directions here, so a recycled holder does not
        // keep the state of the item it showed before.
        ImageView goodsImage = helper.getView(R.id.iv_goods);
        //视频按钮
        if (item.getVideo()!=null&&!TextUtils.isEmpty(item.getVideo())) {
            helper.getView(R.id.iv_play_video).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_play_video).setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        // The image height is fixed at 110dp whatever the layout declares, so every row keeps the
        // same image height.
        layoutParams.height = DensityUtil.dip2px(mActivity, 110);
        goodsImage.setLayoutParams(layoutParams);
        //设置原价
        helper.setText(R.id.tv_cost_price , item.getShop_type()+"价￥"+item.getGoods_cost_price());
        // Under style "2" the share image is never loaded, so the view keeps whatever it already
        // holds.
        if (!SPUtils.getPrefString(mActivity, "goods_flstyle", "").equals("2")) {
            ImageUtils.setImage(mActivity, item.getShare_img(), helper.getView(R.id.iv_share));
        }
        ImageUtils.setImage(mActivity, item.getGoods_sales_ico(), helper.getView(R.id.iv_sales));
        ImageUtils.setImage(mActivity, item.getGoods_store_img(), helper.getView(R.id.iv_store));
        ImageUtils.setImage(mActivity, item.getGoods_img(), helper.getView(R.id.iv_goods));
        ImageUtils.loadLayoutBg(mActivity, item.getGoods_quanbj_bjimg(), helper.getView(R.id.rl_coupon));
        ImageUtils.setImage(mActivity, item.getGoods_quanfont_bjimg(), helper.getView(R.id.iv_coupon_text));
        ImageUtils.loadLayoutBg(mActivity, item.getGoods_fanli_bjimg(), helper.getView(R.id.rl_return));
        // These label strings come from preferences, and the empty default leaves only the "￥"
        // sign if they are missing.
        String yuji = SPUtils.getPrefString(mActivity, "app_daoshoujia_name", "");//到手价
        String quanhou = SPUtils.getPrefString(mActivity, "app_quanhoujia_name", "");//券后价
        ImageUtils.setPicture(mActivity, item.getShop_img(), helper.getView(R.id.iv_shop_type));
        // The price label depends on getYhq(), which must not be null because equals is called on
        // it; "1" picks the coupon-price name and any other value picks the final-price name.
        helper.setText(R.id.tv_title, item.getGoods_title())
                .setText(R.id.tv_coupon, item.getYhq_span())
                .setText(R.id.tv_place, item.getProvcity())
                .setText(R.id.tv_price_desc, item.getYhq().equals("1") ? quanhou + "￥" : yuji + "￥")
                .setText(R.id.tv_price, item.getGoods_price())
                .setText(R.id.tv_return, item.getFan_all_str() + item.getFcommission())
                .setText(R.id.tv_shop_title, item.getShop_title());

        helper.getView(R.id.ll_shop).setVisibility(TextUtils.isEmpty(item.getShop_title()) ? View.GONE :View.VISIBLE);
        helper.getView(R.id.rl_return).setVisibility(item.getIs_hide_fl().equals("1") ? View.GONE : View.VISIBLE);
        helper.getView(R.id.ll_share).setVisibility(item.getIs_hide_sharefl().equals("1") ? View.GONE : View.VISIBLE);
        //没有返利不展示返利区域
        if (item.getFcommission().equals("0")) {
            helper.getView(R.id.rl_return).setVisibility(View.GONE);
        }
        // When sharing is on, a commission of "0" switches the share text to the no-rebate
        // wording. When sharing is off, styles "0" and "2" print the commission even if it is "0".
        // For example, style "2" with sales "35" shows "35人已买".
        if (SPUtils.getPrefString(mActivity, "all_fx_onoff", "").equals("1")) {
            if (SPUtils.getPrefString(mActivity, "goods_flstyle", "").equals("0")) {
                if (!item.getFx_commission().equals("0")) {
                    helper.setText(R.id.tv_share_price, SPUtils.getPrefString(mActivity, "hhrshare_flstr", "") + "￥" + item.getFx_commission());
                } else {
                    helper.setText(R.id.tv_share_price, SPUtils.getPrefString(mActivity, "hhrshare_noflstr", ""));
                }
                helper.setText(R.id.tv_sales, "热销" + item.getGoods_sales());
            } else if (SPUtils.getPrefString(mActivity, "goods_flstyle", "").equals("1")) {
                helper.getView(R.id.ll_share).setVisibility(View.GONE);
                helper.getView(R.id.rl_return).setVisibility(View.GONE);
                helper.setText(R.id.tv_share_price, SPUtils.getPrefString(mActivity, "hhrshare_noflstr", ""));
                helper.setText(R.id.tv_sales, "热销" + item.getGoods_sales());
            } else if (SPUtils.getPrefString(mActivity, "goods_flstyle", "").equals("2")) {
                if (!item.getFx_commission().equals("0")) {
                    helper.setText(R.id.tv_share_price, SPUtils.getPrefString(mActivity, "hhrshare_flstr", "") + "￥" + item.getFx_commission());
                } else {
                    helper.setText(R.id.tv_share_price, SPUtils.getPrefString(mActivity, "hhrshare_noflstr", ""));
                }
                helper.setText(R.id.tv_sales, item.getGoods_sales() + "人已买");
            } else {
                helper.setText(R.id.tv_share_price, SPUtils.getPrefString(mActivity, "hhrshare_noflstr", ""));
            }
        } else {
            if (SPUtils.getPrefString(mActivity, "goods_flstyle", "").equals("0")) {
                helper.setText(R.id.tv_sales, "热销" + item.getGoods_sales());
                helper.setText(R.id.tv_share_price, SPUtils.getPrefString(mActivity, "hhrshare_flstr", "") + "￥" + item.getFx_commission());
            } else if (SPUtils.getPrefString(mActivity, "goods_flstyle", "").equals("1")) {
                // This branch hides tv_return and not rl_return, unlike style "1" above.
                helper.getView(R.id.ll_share).setVisibility(View.GONE);
                helper.getView(R.id.tv_return).setVisibility(View.GONE);
                helper.setText(R.id.tv_sales, "热销" + item.getGoods_sales());
                helper.setText(R.id.tv_share_price, SPUtils.getPrefString(mActivity, "hhrshare_noflstr", ""));
            } else if (SPUtils.getPrefString(mActivity, "goods_flstyle", "").equals("2")) {
                helper.setText(R.id.tv_sales, item.getGoods_sales() + "人已买");
                helper.setText(R.id.tv_share_price, SPUtils.getPrefString(mActivity, "hhrshare_flstr", "") + "￥" + item.getFx_commission());
            }
        }

        if (SPUtils.getPrefString(mActivity, "app_choujiang_onoff", "").equals("1")) {
            helper.getView(R.id.tv_return).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_return, item.getApp_fanli_off_str());
        }

        // The colour field is read as hex without a leading "#", so "FF5000" becomes "#FF5000".
        // Color.parseColor throws IllegalArgumentException on a malformed value.
        if(!TextUtils.isEmpty(item.getGoodsfcommissionstr_color())){
            ((TextView)helper.getView(R.id.tv_return)).setTextColor(Color.parseColor("#"+item.getGoodsfcommissionstr_color()));
        }else {
            ((TextView)helper.getView(R.id.tv_return)).setTextColor(mActivity.getResources().getColor(R.color.goods_return));
        }
        if(!TextUtils.isEmpty(item.getGoodsyhqstr_color())){
            ((TextView)helper.getView(R.id.tv_coupon)).setTextColor(Color.parseColor("#"+item.getGoodsyhqstr_color()));
        }else {
            ((TextView)helper.getView(R.id.tv_coupon)).setTextColor(mActivity.getResources().getColor(R.color.goods_coupon));
        }
        // Coupon details appear only when getYhq() is "1", the same test that chose the price
        // label.
        helper.getView(R.id.ll_coupon).setVisibility(item.getYhq().equals("1") ? View.VISIBLE : View.GONE);//有优惠券展示优惠券信息，没有就不展示
        // The listener is set again on every bind, so a click uses the item captured here and not
        // one bound to this holder earlier.
        helper.getView(R.id.ll_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2Detail(item);
            }
        });
    }

    /**
     * The Pinduoduo flag is checked first, so an item with both pdd and jd set to "1" opens the
     * Pinduoduo screen. getPdd() and, after it, getJd() must be non-null.
     */
    private void jump2Detail(HomeData item) {
        if (item.getPdd().equals("1")) {
            ActivityJump.toPinDuoDuoGoodsDetail(mActivity, item.getFnuo_id(), item.getGetGoodsType(), item);
        } else {
            if (item.getJd().equals("1")) {
                // JD items use the overload that also takes the fixed type "2" and the coupon URL.
                // All other items use the shorter overload.
                ActivityJump.toGoodsDetail(mActivity, item.getFnuo_id(), item.getGetGoodsType(), "2", item.getYhq_url(), item.getIs_tlj(), item);
            } else {
                ActivityJump.toGoodsDetail(mActivity, item.getFnuo_id(), item.getGetGoodsType(), item.getIs_tlj(), item);
            }
        }
    }
}
