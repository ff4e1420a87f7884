/*
 * Shows the courier's ongoing orders as markers on an AMap map, and has a popup for starting
 * navigation to a shop or a customer. onCreate binds the views, starts the MapView lifecycle, then
 * sends one asynchronous request for the order list. Each entry from a successful response goes to
 * setMap, which moves the camera and adds delivery and pickup markers. The navigation popup either
 * takes a one-shot location fix and opens NavigationActivity, or hands the destination to an
 * external map app through a URI intent. The lifecycle overrides pass each Activity callback on to
 * mapView.
 */
package com.eltalin.postman.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.postman.activity.gps.NavigationActivity;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.postman.bean.OrderDetailBean;
import com.eltalin.bdsh.utils.MapContainer;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.views.MapChoiceWindow;
import com.eltalin.kaopusongps.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class OngoingOrderMapActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three values are matched against the position that MapChoiceWindow passes to
     * itemsOnClick in choice_Map, and each one selects a different navigation route.
     */
    private final static int WITH_MAP = 1;

    private final static int GAODE_MAP = 2;

    private final static int GOGLE_MAP = 3;
    public static class EXTRA_CODE {
        public static String S_TYPE = "type";

        public static String S_ORDER_NO = "orderNo";
    }

    public static class EXTRA_CODE_VALUE {
        /**
         * 抢单
         */
        public static String ROB_ORDER = "robOrder";


        public static String OVER = "over";


    }

    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_main_right;


    private String orderNo = "";

    /**
     * These are the destination coordinates for the "shop" and "user" routes, which choice_Map
     * reads. setLocation opens navigation only when both end values are above 0.0, so while they
     * hold the default 0.0 a location fix is taken but no screen opens.
     */
    private Double latEndD_shop = 0.0;
    private Double lngEndD_shop = 0.0;
    private Double latEndD_user = 0.0;
    private Double lngEndD_user = 0.0;
    /**
     * Overwritten by each successful fix in setLocation just before they are put into the
     * navigation intent.
     */
    private Double latStartD = 0.0;
    private Double lngStartD = 0.0;
    /**
     * Appended as they are to the dname parameter of the amapuri route URI in choice_Map.
     */
    private String poiName_shop = "";
    private String poiName_user = "";

    private MapContainer map_container;
    /**
     * Fetched lazily from mapView on the first setMap call, so it stays null until a response with
     * data arrives.
     */
    private AMap aMap;

    private SharePreferenceUtils sharePreferenceUtils;


    public OrderDetailBean orderDetailBean = new OrderDetailBean();


    /**
     * Assigned by OngoingOrderMapActivity_ViewBinding during ButterKnife.bind, so it is non-null
     * only after the bind call in onCreate.
     */
    MapView mapView;


    /**
     * Shared between the request callback and setMap. addAll only appends, and the callback loop
     * redraws every element held, not just the newly added ones.
     */
    protected List<DemandBean.DataBean> dataBeanList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongoing_order_map);
        // Must run before mapView.onCreate, because mapView is null until the generated binding
        // assigns it.
        ButterKnife.bind(this);
        SystemBarTintManager.setTranslucentStatus(this);
        // The MapView receives the saved state itself; without this call the map does not
        // initialise its rendering.
        mapView.onCreate(savedInstanceState);

        initView();
        initData();
        // The request is asynchronous, so markers appear only later, inside the callback.
        getGrabList();
    }
    private void getGrabList() {


        // On success the raw JSON is parsed with Gson into a DemandBean; on failure only a toast
        // is shown.
        OrderActions.getGrabList(0,"0", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("进行中订单"+responseInfo.result.toString());
                DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                // Markers are drawn only when status equals 1 and the data list is non-empty; any
                // other response is ignored silently.
                if (1 == demandBean.getStatus()&&demandBean.getData()!=null&&demandBean.getData().size()>0) {

    dataBeanList.addAll(demandBean.getData());
    for (int i=0;i<dataBeanList.size();i++){
        setMap(dataBeanList.get(i));
    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "网络连接错误,请重试");
            }
        });

    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        // Stays in whatever visibility the layout gives it until setMap makes it visible.
        map_container = (MapContainer) findViewById(R.id.map_container);

        tv_main_title.setText(getResources().getString(R.string.shop_address_list));
        tv_back.setVisibility(View.VISIBLE);




        tv_back.setOnClickListener(this);
        // onClick has a case only for tv_back, so a tap on tv_main_right falls to the default
        // branch.
        tv_main_right.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Reads no values here; it only creates the helper with this activity as its context.
        sharePreferenceUtils = new SharePreferenceUtils(this);
    }

    /**
     * Adds the markers for one order entry. Because the camera is moved on every call, after the
     * loop the view rests on the last entry that has coordinates. For example, with three entries
     * that all have lat/lng, the camera ends centred on the third entry at zoom 12.
     */
    private void setMap(DemandBean.DataBean bean) {
        map_container.setVisibility(View.VISIBLE);
        // getMap is called only once; later calls reuse the same AMap instance so that markers
        // accumulate on one map.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // Both coordinates must be non-null because LatLng takes primitive doubles, and unboxing a
        // null would throw a NullPointerException.
        if (null != bean.getLng() && null != bean.getLat()) {
            if (null == bean.getLng() || null == bean.getLat()) {
                //显示顾客的
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bean.getLat(), bean.getLng()), 12));
            }

            // Zoom level 12 is passed unchanged with each entry's own position. The icon_put
            // marker below marks that same point.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bean.getLat(), bean.getLng()), 12));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(bean.getLat(), bean.getLng()));
            markerOptions.visible(true);
            markerOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_put)));
            aMap.addMarker(markerOptions);
        }


        // A grouped entry (groupState 1 with a non-empty orderInfoList) gets one icon_get pickup
        // marker for each sub-order that has both shop coordinates. For example, three sub-orders
        // with one missing shopLat produce two markers. Any other entry falls back to its own shop
        // coordinates.
        if (bean.getGroupState()!=null&&bean.getGroupState()==1&&bean.getOrderInfoList()!=null&&bean.getOrderInfoList().size()>0){
               for (int j=0;j<bean.getOrderInfoList().size();j++){
                   if(bean.getOrderInfoList().get(j).getShopLat()!=null&&bean.getOrderInfoList().get(j).getShopLng()!=null){
                       MarkerOptions markerOptions1 = new MarkerOptions();
                       markerOptions1.position(new LatLng(bean.getOrderInfoList().get(j).getShopLat(), bean.getOrderInfoList().get(j).getShopLng()));
                       markerOptions1.visible(true);
                       markerOptions1.icon(BitmapDescriptorFactory
                               .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_get)));
                       aMap.addMarker(markerOptions1);
                   }


               }

        }else{
            // Same null guard as above, for the same unboxing reason.
            if(bean.getShopLat()!=null&&bean.getShopLng()!=null){
                MarkerOptions markerOptions1 = new MarkerOptions();
                markerOptions1.position(new LatLng(bean.getShopLat(), bean.getShopLng()));
                markerOptions1.visible(true);
                markerOptions1.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_get)));
                aMap.addMarker(markerOptions1);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, and only the back button has an action.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Requests a single high-accuracy fix and uses it as the navigation start. All four values
     * must be strictly positive, so a negative latitude or longitude never opens the screen. For
     * example, an end point of (31.2, 121.4) with a fix at (31.1, 121.3) starts NavigationActivity
     * with startlat, startlng, endlat and endlng.
     */
    private void setLocation(final double endLatD,final double endLngD) {

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // A new client is built on each call from the application context, so it does not hold a
        // reference to this activity.
        final AMapLocationClient finalMLocationClient = new AMapLocationClient(mContext.getApplicationContext());

        finalMLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        latStartD = aMapLocation.getLatitude();
                        lngStartD = aMapLocation.getLongitude();

                        if (endLatD > 0.0 && endLngD > 0.0 && latStartD > 0.0 && lngStartD > 0.0) {
                            Intent intent = new Intent(mContext, NavigationActivity.class);
                            intent.putExtra("startlat", latStartD);
                            intent.putExtra("startlng", lngStartD);
                            intent.putExtra("endlat", endLatD);
                            intent.putExtra("endlng", endLngD);
                            mContext.startActivity(intent);
                        }


                    } else {
                        //定位失败
                        ToastUtil.showToast(mContext, "定位失败!");
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                    // Runs after both success and failure, but only when the callback's location
                    // object is non-null. It hides the progress dialog and stops the client so
                    // that no further updates arrive.
                    sysCommon.hideProgressDialog();
                    finalMLocationClient.stopLocation();

                }
            }
        });

        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);


        //设置为单次定位
        mLocationOption.setOnceLocation(true);

        //需要返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        finalMLocationClient.setLocationOption(mLocationOption);
        //启动定位
        finalMLocationClient.startLocation();

    }


    /**
     * 弹出地图选择窗,where参数表示导航目的地: "shop" 或 "user"
     *
     * @param view 弹出菜单要显示的位置
     */
    private void choice_Map(View view,String where) {
        // Creates the popup anchored to the given view and installs a listener. The value of where
        // selects the destination: "shop" or "user" picks a field pair, and any other string does
        // nothing.
        MapChoiceWindow window = null;
        try {
            window = new MapChoiceWindow(this, view);
            //为弹出窗口实现监听类
            window.setmItemsOnClick(new MapChoiceWindow.ItemsOnClick() {
                public void itemsOnClick(int position) {
                    switch (position) {
                        case WITH_MAP:
                            // Starts the one-shot location flow, which then opens the app's own
                            // NavigationActivity.
                            if(where.equals("shop")){
                                setLocation(latEndD_shop,lngEndD_shop);
                            }else if(where.equals("user")){
                                setLocation(latEndD_user,lngEndD_user);
                            }
                    /* 使用自带地图导航*/
                            break;
                        case GAODE_MAP:
                            try {
                                if(where.equals("shop")){
                                    // The AMap route-plan URI carries this app's label as
                                    // sourceApplication and the destination as dlat/dlon/dname. If
                                    // no app can handle the intent, startActivity throws, and the
                                    // catch below shows the install prompt.
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            android.net.Uri.parse("amapuri://route/plan/?sourceApplication=" + getApplicationName(mContext) + "&dlat=" + String.valueOf(latEndD_shop)+ "&dlon=" + String.valueOf(lngEndD_shop) + "&dname=" + poiName_shop + "&dev=0&t=3"));
                                    startActivity(intent);
                                }else if(where.equals("user")){
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            android.net.Uri.parse("amapuri://route/plan/?sourceApplication=" + getApplicationName(mContext) + "&dlat=" + String.valueOf(latEndD_user)+ "&dlon=" + String.valueOf(lngEndD_user) + "&dname=" + poiName_user + "&dev=0&t=3"));
                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                ToastUtil.showToast(mContext, "请先安装高德地图!");
                            }
                            break;
                        case GOGLE_MAP:
                            try {
                                if(where.equals("shop")){
                                    // Checks the installed package list first, then restricts the
                                    // intent with setPackage so that only that app receives the
                                    // google.navigation URI in driving mode.
                                    if (isAvilible(mContext, "com.google.android.apps.maps")) {
                                        Uri uri = Uri.parse("google.navigation:q=" + String.valueOf(latEndD_shop) + "," +
                                                String.valueOf(lngEndD_shop) + "&mode=d");
                                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        mapIntent.setPackage("com.google.android.apps.maps");
                                        startActivity(mapIntent);
                                    } else {
                                        ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.Please_install_Google_map_first));
                                    }
                                }else if(where.equals("user")){
                                    if (isAvilible(mContext, "com.google.android.apps.maps")) {
                                        Uri uri = Uri.parse("google.navigation:q=" + String.valueOf(latEndD_user) + "," +
                                                String.valueOf(lngEndD_user) + "&mode=d");
                                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        mapIntent.setPackage("com.google.android.apps.maps");
                                        startActivity(mapIntent);
                                    } else {
                                        ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.Please_install_Google_map_first));
                                    }
                                }


                            } catch (Exception e) {
                                // Catches any failure while starting the external app and shows
                                // the same install message.
                                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.Please_install_Google_map_first));
                            }
                            break;

                    }
                }
            });
        } catch (Exception e) {
            // Failures while building the popup or its listener are only printed, and no message
            // is shown to the user.
            e.printStackTrace();
        }
    }


    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息

        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名

        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，存入packageNames中

        if (packageInfos != null) {
            // Copies every installed package name into a list, then tests whether the list
            // contains the requested name. Flag 0 asks for basic package info only.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
    //获取自己应用的名称
    private String getApplicationName(Context mContext) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = mContext.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Reads the display label of this app's own package, which goes into the sourceApplication
        // parameter of the AMap URI.
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);

        return applicationName;
    }


    //--------------------------高德地图生命周期管理-----------------------------
    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
        // 重新绘制加载地图
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
        //activity 暂停时同时暂停地图的绘制
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图,并且释放覆盖物图标
        mapView.onDestroy();

    }
}
