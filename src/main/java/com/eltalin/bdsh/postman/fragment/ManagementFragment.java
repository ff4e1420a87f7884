/*
 * Keeps a separate 5-second location-upload timer on top of NewManagementFragment, driven by the
 * inherited isWork flag. uploadLocation() starts the timer when isWork is 1 and stops it
 * otherwise. CommonEvent key 8 stops it, and WORKSETTINGS calls getBusinessStatistics. Each tick
 * makes one high-accuracy request with address lookup and posts the result to the server; unlike
 * the other fragment, it stores no coordinates in preferences.
 */
package com.eltalin.bdsh.postman.fragment;

import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ManagementFragment extends NewManagementFragment{


    /**
     * Left empty, so no extra header setup happens for this class.
     */
    protected void setView() {
    }


    /**
     * isWork is not declared in this class; its value decides between starting and stopping this
     * class's timer.
     */
    protected void uploadLocation() {
        if (isWork == 1) {
            //开始自动 上传定位
            startAuto();
        } else {
            stopAuto();
        }
    }

    @Override
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 8:
                stopAuto();
                break;
            case CommonEventKey.WORKSETTINGS:
                getBusinessStatistics();
                break;
        }
    }

    /**
     * Private to this class, so only this class's startAuto and stopAuto can schedule or cancel
     * its runnable.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override

        public void run() {
            // handler自带方法实现定时器

            getLocation();

            // The runnable re-posts itself every refreshTimeSpace (5000 ms) until stopAuto removes
            // it.
            handler.postDelayed(this, refreshTimeSpace);

        }
    };
    /**
     * 定时上传定位的间隔,默认5s
     **/
    private long refreshTimeSpace = 5 * 1000;

    /**
     * Clearing any pending post first keeps a single loop running, however often this is called.
     */
    private void startAuto() {
        System.out.println("开始上传");
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    /**
     * Overridden so that callers in the superclass cancel this class's runnable.
     */
    @Override
    protected void stopAuto() {
        System.out.println("关闭上传");
        handler.removeCallbacks(runnable);
    }

    private void getLocation() {
        // One-element arrays let the anonymous listener store values, because captured locals must
        // be effectively final. They are filled only when the callback arrives, after getLocation
        // has returned.
        final double[] lat = new double[1];
        final double[] lng = new double[1];
        try {
            //初始化定位参数
            AMapLocationClientOption mOption = new AMapLocationClientOption();
            //初始化定位
            final AMapLocationClient finalMLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            finalMLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {

                            //定位成功回调信息，设置相关消息
                            lat[0] = aMapLocation.getLatitude();
                            lng[0] = aMapLocation.getLongitude();

                            uploadLocation(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(), "" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude(), aMapLocation.getAddress());

                        } else {
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                        // The client is released after an error result as well as a success; a
                        // null result leaves it running.
                        finalMLocationClient.stopLocation();
                        finalMLocationClient.onDestroy();
                    }
                }
            });
            //设置定位模式为 高精度模式
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位一次就够了
            mOption.setOnceLocation(true);
            mOption.setNeedAddress(true);
            finalMLocationClient.setLocationOption(mOption);
            //启动定位
            finalMLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //上传定位
    private void uploadLocation(String province, String city, String county, String latitude, String longitude, String address) {
        // A status other than 1 shows the server's error; network failures are dropped silently
        // until the next tick.
        OrderActions.uploadLocation(province, city, county, latitude, longitude, address, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean data = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 != data.getStatus()) {
                    ToastUtil.showToast(getActivity(), data.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


}
