// Stand-in for the CityPicker library's city.
package com.desmond.citypicker.bean;

public class BaseCity {
    private final String mCityName;

    public BaseCity(String cityName) {
        mCityName = cityName;
    }

    public String getCityName() {
        return mCityName;
    }
}
