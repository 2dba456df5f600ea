/*
 * Checks SingleRowGoodsAdapter on three fixed items: bind stores preference settings and returns
 * the three cards the adapter binds in a bare activity's RecyclerView, and shown turns chosen
 * child views into short text to compare. The tests cover which rows each item's fields show, how
 * stored settings change share, rebate and sales texts, and which detail Intent a tap on each card
 * starts.
 */
package com.talvonex.hry.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvonex.hry.R;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.ui.goods.GoodsDetailActivity;
import com.talvonex.hry.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleRowGoodsAdapterTest {
    /**
     * Item 1 fills nearly every field with pdd "1"; item 2 has jd "1" and a coupon URL but no
     * title; item 3 has neither and is_hide_fl "1". fastjson accepts the unquoted keys.
     */
    private static final String ITEMS = "[{fnuo_id:'1',pdd:'1',jd:'0',yhq:'1',video:'v.mp4',goods_title:'好物',shop_type:'天猫',"
            + "goods_cost_price:'99',provcity:'杭州',goods_price:'59',yhq_span:'20元券',fan_all_str:'返',fcommission:'3',"
            + "shop_title:'旗舰店',is_hide_fl:'0',is_hide_sharefl:'0',fx_commission:'5',goods_sales:'100',"
            + "app_fanli_off_str:'抽奖',goodsfcommissionstr_color:'FF5000',goodsyhqstr_color:'00AA00'},"
            + "{fnuo_id:'2',pdd:'0',jd:'1',yhq:'0',yhq_url:'q.html',fcommission:'0',fx_commission:'0',is_hide_fl:'0',"
            + "is_hide_sharefl:'1'},{fnuo_id:'3',pdd:'0',jd:'0',yhq:'0',fcommission:'2',fx_commission:'0',is_hide_fl:'1',is_hide_sharefl:'0',"
            + "goods_title:'日用',goods_price:'9.9'}]";
    /**
     * The same activity holds the list and records the activities that card taps start.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    // Stores the settings (key, value, ...), then binds the items as a screen does.
    private View[] bind(String... settings) {
        for (int i = 0; i < settings.length; i += 2) {
            // Stored values outlast a bind call, so later binds in one test keep earlier settings
            // unless they overwrite them.
            SPUtils.setPrefString(mActivity, settings[i], settings[i + 1]);
        }
        RecyclerView list = new RecyclerView(mActivity);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setAdapter(new SingleRowGoodsAdapter(R.layout.item_single_row_goods, JSON.parseArray(ITEMS, HomeData.class), mActivity));
        mActivity.setContentView(list);
        // Idling lets the RecyclerView lay out, so getChildAt returns the bound cards.
        ShadowLooper.idleMainLooper();
        return new View[] {list.getChildAt(0), list.getChildAt(1), list.getChildAt(2)};
    }

    // The texts of the views, "+" for a shown picture or row, "-" for one that is gone.
    private static String shown(View card, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            View view = card.findViewById(id);
            // Only GONE counts as hidden; an INVISIBLE view still gives its text or "+".
            shown.append(view.getVisibility() == View.GONE ? "-" : view instanceof TextView ? ((TextView) view).getText() : "+").append(' ');
        }
        return shown.toString().trim();
    }

    @Test
    public void bindShowsTheItemWithCouponShopAndRebateRowsByItsFlags() {
        View[] cards = bind("app_quanhoujia_name", "券后", "app_daoshoujia_name", "到手");
        assertEquals("+ 好物 天猫价￥99 杭州 券后￥ 59 + 20元券 + 返3", shown(cards[0], R.id.iv_play_video, R.id.tv_title,
                R.id.tv_cost_price, R.id.tv_place, R.id.tv_price_desc, R.id.tv_price, R.id.ll_coupon, R.id.tv_coupon,
                R.id.ll_shop, R.id.tv_return));
        // Color strings without # come out opaque: "00AA00" becomes 0xFF00AA00.
        assertEquals(0xFF00AA00, ((TextView) cards[0].findViewById(R.id.tv_coupon)).getCurrentTextColor());
        assertEquals(0xFFFF5000, ((TextView) cards[0].findViewById(R.id.tv_return)).getCurrentTextColor());
        // Item 2's yhq is "0", and its label comes from the other stored key; video, coupon, shop,
        // rebate and share rows are gone.
        assertEquals("- 到手￥ - - - -", shown(cards[1], R.id.iv_play_video, R.id.tv_price_desc, R.id.ll_coupon, R.id.ll_shop,
                R.id.rl_return, R.id.ll_share));
        assertEquals("-", shown(cards[2], R.id.rl_return));
    }

    @Test
    public void shareRebateAndSalesFollowTheSettings() {
        View[] cards = bind("all_fx_onoff", "1", "goods_flstyle", "0", "hhrshare_flstr", "赚", "hhrshare_noflstr", "分享");
        assertEquals("赚￥5 热销100", shown(cards[0], R.id.tv_share_price, R.id.tv_sales));
        assertEquals("分享", shown(cards[1], R.id.tv_share_price));
        // all_fx_onoff is still "1" from the bind above, and style "1" hides item 1's share and
        // rebate rows.
        assertEquals("- -", shown(bind("goods_flstyle", "1")[0], R.id.ll_share, R.id.rl_return));
        assertEquals("100人已买", shown(bind("goods_flstyle", "2")[0], R.id.tv_sales));
        // With sharing off and style "1" the rebate row shows again but its text is gone.
        assertEquals("- +", shown(bind("all_fx_onoff", "0", "goods_flstyle", "1")[0], R.id.tv_return, R.id.rl_return));
        assertEquals("抽奖", shown(bind("app_choujiang_onoff", "1")[0], R.id.tv_return));
    }

    @Test
    public void tapOpensTheGoodsDetailByShop() {
        View[] cards = bind();
        for (View card : cards) {
            card.performClick();
        }
        // The started activities come back last first.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        // Item 3 gets an empty shop type, hence the double space, and no pdd extra.
        assertEquals("3  null", intent.getStringExtra("fnuo_id") + " " + intent.getStringExtra("shop_type") + " "
                + intent.getStringExtra("pdd"));
        Intent jd = shadowOf(mActivity).getNextStartedActivity();
        // Item 2 with jd "1" opens with shop type "2" and its yhq_url.
        assertEquals("2 q.html", jd.getStringExtra("shop_type") + " " + jd.getStringExtra("yhq_url"));
        assertEquals("1", shadowOf(mActivity).getNextStartedActivity().getStringExtra("pdd"));
        // Opening the detail from item 3's Intent checks that HomeData survives as a Serializable
        // extra.
        View detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("日用 ￥9.9", shown(detail, R.id.tv_title, R.id.tv_price));
    }
}
