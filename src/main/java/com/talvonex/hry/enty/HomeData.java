/*
 * Carries one configured item as plain strings: fastjson fills the public fields when a reply is
 * parsed, readers use the getters, and ActivityJump puts the whole object into the detail Intent
 * as the "item" extra, which GoodsDetailActivity reads back; being Serializable is what lets it
 * travel there. Every value, prices, counts and on/off flags included, stays a String, so callers
 * compare text such as "1" or "2" rather than numbers.
 */
package com.talvonex.hry.enty;

import java.io.Serializable;

/**
 * A configured item: an entry of the address book's top grid or a goods card. fastjson fills the
 * public fields from the reply's keys.
 */
public class HomeData implements Serializable {
    /**
     * From view_type on, this line and the next two match JumpMethod.jump's parameters one for
     * one, jsonInfo included.
     */
    public String title, img, count, view_type, is_need_login, SkipUIIdentifier, url, name;
    public String jsonInfo, goodslist_img, goodslist_str, shop_type, fnuo_id, start_price;
    public String end_price, commission, goods_sales, keyword, goods_type_name, show_type_str;
    /**
     * From video on the fields describe a goods card; a key the reply leaves out keeps its field
     * null, as with the second and third items in SingleRowGoodsAdapterTest.
     */
    public String video, goods_cost_price, share_img, goods_sales_ico, goods_store_img, goods_img;
    public String goods_quanbj_bjimg, goods_quanfont_bjimg, goods_fanli_bjimg, shop_img;
    public String goods_title, yhq_span, provcity, yhq, goods_price, fan_all_str, fcommission;
    public String shop_title, is_hide_fl, is_hide_sharefl, fx_commission, app_fanli_off_str;
    /**
     * In those test items pdd and jd are "1" or "0", and only the item with jd "1" has a yhq_url,
     * which then reaches the detail Intent.
     */
    public String goodsfcommissionstr_color, goodsyhqstr_color, pdd, getGoodsType, jd, yhq_url;
    public String is_tlj;

    /**
     * Getters only: fastjson writes the public fields directly, so there are no setters to keep in
     * step.
     */
    public String getTitle() { return title; }
    public String getImg() { return img; }
    public String getCount() { return count; }
    public String getView_type() { return view_type; }
    public String getIs_need_login() { return is_need_login; }
    public String getSkipUIIdentifier() { return SkipUIIdentifier; }
    public String getUrl() { return url; }
    public String getName() { return name; }
    public String getJsonInfo() { return jsonInfo; }
    public String getGoodslist_img() { return goodslist_img; }
    public String getGoodslist_str() { return goodslist_str; }
    public String getShop_type() { return shop_type; }
    public String getFnuo_id() { return fnuo_id; }
    public String getStart_price() { return start_price; }
    public String getEnd_price() { return end_price; }
    public String getCommission() { return commission; }
    public String getGoods_sales() { return goods_sales; }
    public String getKeyword() { return keyword; }
    public String getGoods_type_name() { return goods_type_name; }
    public String getShow_type_str() { return show_type_str; }
    public String getVideo() { return video; }
    public String getGoods_cost_price() { return goods_cost_price; }
    public String getShare_img() { return share_img; }
    public String getGoods_sales_ico() { return goods_sales_ico; }
    public String getGoods_store_img() { return goods_store_img; }
    public String getGoods_img() { return goods_img; }
    public String getGoods_quanbj_bjimg() { return goods_quanbj_bjimg; }
    public String getGoods_quanfont_bjimg() { return goods_quanfont_bjimg; }
    public String getGoods_fanli_bjimg() { return goods_fanli_bjimg; }
    public String getShop_img() { return shop_img; }
    public String getGoods_title() { return goods_title; }
    public String getYhq_span() { return yhq_span; }
    public String getProvcity() { return provcity; }
    public String getYhq() { return yhq; }
    public String getGoods_price() { return goods_price; }
    public String getFan_all_str() { return fan_all_str; }
    public String getFcommission() { return fcommission; }
    public String getShop_title() { return shop_title; }
    public String getIs_hide_fl() { return is_hide_fl; }
    public String getIs_hide_sharefl() { return is_hide_sharefl; }
    public String getFx_commission() { return fx_commission; }
    public String getApp_fanli_off_str() { return app_fanli_off_str; }
    public String getGoodsfcommissionstr_color() { return goodsfcommissionstr_color; }
    public String getGoodsyhqstr_color() { return goodsyhqstr_color; }
    public String getPdd() { return pdd; }
    /**
     * The field's own name starts with get, hence the doubled prefix in its getter.
     */
    public String getGetGoodsType() { return getGoodsType; }
    public String getJd() { return jd; }
    public String getYhq_url() { return yhq_url; }
    public String getIs_tlj() { return is_tlj; }
}
