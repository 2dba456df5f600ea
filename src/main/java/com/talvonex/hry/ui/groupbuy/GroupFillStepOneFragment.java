/*
 * First page of the form: it inflates its layout and wires three click targets. Confirm asks the
 * hosting activity to advance the pager. The occupation row opens a bottom list popup, and the
 * city row opens a full city picker.
 */
package com.talvonex.hry.ui.groupbuy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.desmond.citypicker.bean.BaseCity;
import com.desmond.citypicker.bin.CityPicker;
import com.desmond.citypicker.callback.IOnCityPickerCheckedCallBack;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class GroupFillStepOneFragment extends BaseFragment implements View.OnClickListener {
    private BottomListPopupView mBottomPop;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fill_step_one, container, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mQuery.id(R.id.iv_confirm).clicked(this);
        mQuery.id(R.id.ll_occupation).clicked(this);
        mQuery.id(R.id.ll_city).clicked(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cast needs this fragment to be hosted by GroupFillMsgActivity; any other host
            // throws ClassCastException here.
            case R.id.iv_confirm:
                ((GroupFillMsgActivity) mActivity).nextPager();
                break;
            case R.id.ll_occupation:
                selectOccupationPop();
                break;
            case R.id.ll_city:
                selectCity();
                break;
        }
    }

    private void selectCity() {
        // The picker offers the GPS-located city, keeps a history of up to six picked cities, uses
        // an immersive status bar and reads its cities from a database named city2.db.
        CityPicker.with(getContext())
                .setUseGpsCity(true)
                .setMaxHistory(6)
                .setUseImmerseBar(true)
                .setCustomDBName("city2.db")
                .setOnCityPickerCallBack(new IOnCityPickerCheckedCallBack() {
                    @Override
                    public void onCityPickerChecked(BaseCity city) {

                    }
                })
                .open();
    }

    private void selectOccupationPop() {
        // The popup is built on the first tap and reused after that, so later taps show the same
        // instance with its five fixed labels.
        if (mBottomPop == null) {
            mBottomPop = new XPopup.Builder(getContext()).asBottomList(null, new String[]{"条目1", "条目2", "条目3", "条目4", "条目5"}, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {

                }
            });
        }
        mBottomPop.show();
    }
}
