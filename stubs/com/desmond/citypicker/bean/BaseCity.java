// Stand-in for the CityPicker library's city.
package com.desmond.citypicker.bean;

public class BaseCity {
}
