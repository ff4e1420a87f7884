package com.eltalin.postman.utils;

import android.content.Context;

import com.eltalin.postman.bean.CountryListBean;

import java.util.List;

/**
 * The country list for the picker screen: the same list as CountryListUtils, with the default
 * country (index defaultAreaCode) moved to the top.
 */
public class CountryListUtilsV2 {

    public static List<CountryListBean> getCountryList(Context context, Integer defaultAreaCode) {
        List<CountryListBean> list = CountryListUtils.getCountryList(context);
        if (defaultAreaCode != null && defaultAreaCode > 0 && defaultAreaCode < list.size()) {
            list.add(0, list.remove(defaultAreaCode.intValue()));
        }
        return list;
    }
}
