/*
 * Starts AMap turn-by-turn navigation between two points passed as intent extras. onCreate reads
 * the coordinates into single-item start and end lists, asks for GPS if it is off, then creates
 * the navigation view held by the base class. When the navigator reports it is initialised, either
 * a drive route or a ride route is requested, depending on a stored preference. Navigation begins
 * once a route is calculated, so the lists must be filled in onCreate before these callbacks
 * arrive.
 */
package com.eltalin.postman.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.postman.activity.gps.GPS;
import com.eltalin.bdsh.postman.activity.gps.NaviBaseActivity;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航
 * 骑行路径规划
 * 驾车路径规划
 */
public class NavigationActivityV2 extends NaviBaseActivity {
    private TextView tv_back;
    private TextView tv_main_title;
    /**
     * These are read once from the intent; the ride branch builds its points from these fields
     * rather than from the lists.
     */
    private double startlat;
    private double startlng;
    // 结束点纬度
    private double endlat;
    // 结束点经度
    private double endlng;
    // 途经点列表
    protected List<NaviLatLng> mWayPointList;
    // 起点终点列表
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();


    /**
     * Keys under which callers put the four double extras on the launching intent.
     */
    public static class EXTRA_CODE {
        public static String D_START_LAT = "startLat";
        public static String D_START_LNG = "startLng";
        public static String D_END_LAT = "endLat";
        public static String D_END_LNG = "endLng";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_v2);
        SystemBarTintManager.setTranslucentStatus(this);// 状态栏透明化
        initView();
        initData();
        // Created after initData, so the coordinates are already set. The view is given the saved
        // state and this activity as its listener, which the base class type allows.
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
    }


    private void initView() {
        tv_back = findViewById(R.id.tv_back);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_main_title.setText("导航");
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 读取起点终点，判断GPS
     */
    private void initData() {
        // A missing extra becomes 0.0, so absent coordinates give a point at latitude 0, longitude
        // 0 instead of an error.
        startlat = getIntent().getDoubleExtra(EXTRA_CODE.D_START_LAT, 0.0);
        startlng = getIntent().getDoubleExtra(EXTRA_CODE.D_START_LNG, 0.0);
        endlat = getIntent().getDoubleExtra(EXTRA_CODE.D_END_LAT, 0.0);
        endlng = getIntent().getDoubleExtra(EXTRA_CODE.D_END_LNG, 0.0);
        NaviLatLng startNaviLatLng = new NaviLatLng(startlat, startlng);
        NaviLatLng endNaviLatLng = new NaviLatLng(endlat, endlng);
        sList.add(startNaviLatLng);
        eList.add(endNaviLatLng);
        // This only prompts to enable GPS and does not wait for it; the route request happens
        // later in onInitNaviSuccess.
        if (!GPS.isOPen(NavigationActivityV2.this)) {
            GPS.openGPS(NavigationActivityV2.this);
        }
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // A preference value of exactly 1 selects a driving route, and any other value selects a
        // riding route.
        if (1 == SharePreferenceMethodUtils.getUseLineCarStyle()) {//1：驾车 其他：骑行
            // strategy stays 0 if strategyConvert throws. Only the first of the five boolean flags
            // passed is true.
            int strategy = 0;
            try {
                strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
            } catch (Exception e) {

            }
        } else {
            // The ride route takes single points built fresh from the coordinate fields, not the
            // start and end lists.
            mAMapNavi.calculateRideRoute(new NaviLatLng(startlat, startlng), new NaviLatLng(endlat, endlng));
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        try {
            // This runs after each successful route calculation, in both drive and ride mode, and
            // any exception from starting is ignored.
            mAMapNavi.startNavi(1);
        } catch (Exception e) {

        }
    }
}
