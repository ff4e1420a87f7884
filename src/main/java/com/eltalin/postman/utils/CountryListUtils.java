package com.eltalin.postman.utils;

import android.content.Context;

import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.CountryListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Countries and dialling codes (without "+") from assets/country.json. Index 0 is China, named as
 * R.string.China in the app's language (the login screen compares the picked name with it); the
 * saved default area code (SharePreferenceMethodUtils.getSetDefaultAreaCode) is an index into
 * this list.
 */
public class CountryListUtils {

    static final String FILE_NAME = "country.json";

    public static List<CountryListBean> getCountryList(Context context) {
        String json = new GetJsonDataUtil().getJson(context, FILE_NAME);
        List<CountryListBean> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<CountryListBean>>() {
            }.getType());
        } catch (Exception e) {
            list = null;
        }
        if (list != null && !list.isEmpty()) {
            list.get(0).setName(context.getString(R.string.China));
        }
        return list == null ? new ArrayList<CountryListBean>() : list;
    }
}
