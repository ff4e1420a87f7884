/*
 * Opens the navigation screen between two points, each given as a latitude and a longitude.
 */
package com.eltalin.postman.utils;

import android.content.Context;
import android.content.Intent;

import com.eltalin.postman.activity.NavigationActivityV2;

public class NavUtils {
    /**
     *跳转到导航页
     * @param context
     * @param startLat
     * @param startLng
     * @param endLat
     * @param endLng
     */
    public static void gotoNav(Context context,Double startLat,Double startLng,Double endLat,Double endLng){
        Intent intent=new Intent(context, NavigationActivityV2.class);
        // Each boxed Double resolves to putExtra(String, Serializable), since boxed values skip
        // the double overload, so a null coordinate is stored as null.
        intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_START_LAT,startLat);
        intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_START_LNG,startLng);
        intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_END_LAT,endLat);
        intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_END_LNG,endLng);
        context.startActivity(intent);
    }
}
