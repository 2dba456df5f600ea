// Stand-in for the CityPicker library's callback.
package com.desmond.citypicker.callback;

import com.desmond.citypicker.bean.BaseCity;

public interface IOnCityPickerCheckedCallBack {
    void onCityPickerChecked(BaseCity city);
}
