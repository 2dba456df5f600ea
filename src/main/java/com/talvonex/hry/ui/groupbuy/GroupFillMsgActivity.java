/*
 * Hosts a multi-step group-buy form: a full-screen layout under a transparent status bar, a
 * three-column step strip, and a paging container of step fragments. initView sizes a top spacer
 * to the status-bar height, wires the back and right buttons to close the screen, and gives the
 * pager only the first step fragment. Step fragments move forward by calling nextPager on this
 * activity, so each fragment that casts its host expects this class.
 */
package com.talvonex.hry.ui.groupbuy;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseFramActivity;
import com.talvonex.hry.enty.GroupBuyBean;
import com.talvonex.hry.ui.dx.DxViewPagerAdapter;
import com.talvonex.hry.utils.ImageUtils;
import com.talvonex.hry.utils.StatusBarUtils;
import com.talvonex.hry.widget.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class GroupFillMsgActivity extends BaseFramActivity implements View.OnClickListener {
    private RecyclerView mRvStep;
    private CustomScrollViewPager mVpFillStep;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_fill_msg);
    }

    @Override
    public void initData() {
        // On Lollipop and later, content is laid out under the status bar, and the bar is
        // transparent so the screen background shows through it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // This call sets the whole flag set again, adding dark status-bar icons on Marshmallow and
        // later while keeping the full-screen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
    }

    @Override
    public void initView() {
        // The spacer's height is set to the status-bar height so the views below it start beneath
        // the bar rather than under it.
        View viewTop = findViewById(R.id.view_top);
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStateHeight(mContext);
        viewTop.setLayoutParams(layoutParams);
        mQuery.id(R.id.tv_right).clicked(this);
        mQuery.id(R.id.iv_back).clicked(this);
        mRvStep = findViewById(R.id.rv_step);
        // The strip shows three cells per row, and its adapter starts with an empty list, so no
        // cells appear until data is added.
        mRvStep.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvStep.setAdapter(new GroupFillStepAdapter(R.layout.item_one_text, new ArrayList<GroupBuyBean>()));
        mVpFillStep = findViewById(R.id.vp_fill_step);
        // Only step one is registered, and nextPager moves by index, so later steps must be added
        // to this list in order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GroupFillStepOneFragment());
        mVpFillStep.setAdapter(new DxViewPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_right:
                finish();
                break;
        }
    }

    /**
     * Moves the pager one page forward from its current index; GroupFillStepOneFragment calls this
     * when its confirm button is tapped.
     */
    public void nextPager() {
        mVpFillStep.setCurrentItem(mVpFillStep.getCurrentItem() + 1);
    }

    private class GroupFillStepAdapter extends BaseQuickAdapter<GroupBuyBean, BaseViewHolder> {

        GroupFillStepAdapter(@LayoutRes int layoutResId, @Nullable List<GroupBuyBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupBuyBean item) {
            View llQuick = helper.getView(R.id.ll_quick);
            // Each bind sets height and visibility explicitly, so a reused holder always shows the
            // row at wrap-content size.
            llQuick.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            llQuick.setVisibility(View.VISIBLE);
            ImageUtils.setImage(mActivity, "", helper.getView(R.id.iv_quick));
            helper.setText(R.id.tv_quick, "");
        }
    }
}
