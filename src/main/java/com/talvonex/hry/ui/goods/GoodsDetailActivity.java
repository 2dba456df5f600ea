/*
 * Fills picture, title and price from the HomeData that ActivityJump puts in the "item" extra; the
 * other extras ActivityJump adds are not read here.
 */
package com.talvonex.hry.ui.goods;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.utils.ImageUtils;

/**
 * The goods detail screen: the item's picture, title and price.
 */
public class GoodsDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Needs the "item" extra; without it item is null and the next line throws.
        HomeData item = (HomeData) getIntent().getSerializableExtra("item");
        ImageUtils.setImage(this, item.getGoods_img(), findViewById(R.id.iv_goods));
        ((TextView) findViewById(R.id.tv_title)).setText(item.getGoods_title());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + item.getGoods_price());
    }
}
