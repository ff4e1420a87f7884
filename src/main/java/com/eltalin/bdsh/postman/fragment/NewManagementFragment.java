/*
 * Shows whether the courier is on or off duty, lets the user switch between the two, and while on
 * duty uploads the device location every ten seconds. getBusinessStatistics reads the current
 * state and the voice-remind settings from the server. ModifyCommute sends a switch to the server.
 * When either gets a status-1 reply, it updates the icon and label and then calls
 * uploadLocation(), which starts or stops a Handler loop depending on isWork. Each tick of that
 * loop makes a one-shot location request, saves the fix to preferences and posts it to the server.
 * The view is inflated once and reused, and the EventBus registration lasts from initView until
 * onDestroy.
 */
package com.eltalin.bdsh.postman.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.activity.manage.WorkSettingsActivity;
import com.eltalin.bdsh.postman.bean.BussinessStatisticsBean;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class NewManagementFragment extends BaseFragment {

    private static final String TAG = "NewManagementFragment";

    TextView tvMainTitle;

    ImageView ivManagement;

    TextView tvManagementState;

    private View view;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Shared state read by uploadLocation and ModifyCommute. It is set from the server fetch, and
     * set to the requested value before a switch request is sent.
     */
    protected int isWork = 0;// 0：休息 1：上班
    /**
     * These two are filled from the last successful statistics fetch and handed to
     * WorkSettingsActivity as extras; both stay 0 until a fetch succeeds.
     */
    private int isRemind = 0;// 是否语音提醒
    private int remindTime = 0;// 提醒间隔
    /**
     * 10 * 1000 ms gives a 10 s gap between location uploads; the l suffix makes the product a
     * long.
     */
    private long refreshTimeSpace = 10 * 1000l;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and the upload
     * runnable runs on that thread.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached across onCreateView calls. On reuse it is first detached
        // from its old parent, because adding a view that still has a parent throws
        // IllegalStateException.
        if (view == null) {
            initView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and removing the pending runnable stop events and location ticks from
        // reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        stopAuto();
    }

    private void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_new_management, null);
        // Binding has to happen before tvMainTitle is used on the next lines. The Unbinder that
        // bind returns is not kept.
        ButterKnife.bind(this, view);

        // initView runs only while view is null, so registration happens once per instance and
        // pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());

        tvMainTitle.setText(getResources().getString(R.string.Managements));

        // The initial state fetch also starts the upload loop if the server reports the courier on
        // duty.
        getBusinessStatistics();
    }

    /**
     * Key 8 is posted by NewMineFragment's exit button, so logging out stops the location loop.
     * WORKSETTINGS re-reads the state after the settings screen changes it.
     */
    public void onEventMainThread(CommonEvent eventBean) {
        int key = eventBean.getKey();
        switch (key) {
            case 8:
                stopAuto();
                break;
            case CommonEventKey.WORKSETTINGS:
                // 重新获取一遍当前上下班状态
                getBusinessStatistics();
                break;
        }
    }

    /**
     * 营业统计-获取今天的营业统计数据
     */
    protected void getBusinessStatistics() {
        MineActions.BusinessStatistics(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d(TAG, "onSuccess:获取营业统计 " + responseInfo.result);
                // The response is parsed with Gson, and a status of 1 counts as success.
                BussinessStatisticsBean bussinessStatisticsBean = new Gson().fromJson(responseInfo.result, BussinessStatisticsBean.class);
                if (1 == bussinessStatisticsBean.getStatus()) {
                    // The reply can arrive after the fragment has lost its host; returning here
                    // avoids calling Glide and getResources without an activity.
                    if (getActivity() == null) {
                        return;
                    }

                    isRemind = bussinessStatisticsBean.getInfo().getIsRemind();
                    remindTime = bussinessStatisticsBean.getInfo().getRemindTime();

                    // The icon's selected flag records the state that onViewClicked reads to pick
                    // the switch direction. On duty loads the animated GIF with source caching;
                    // off duty loads the static icon and falls back to the launcher icon on error.
                    if (1 == bussinessStatisticsBean.getInfo().getIsWork()) {// 0：休息 1：上班
                        isWork = 1;
                        ivManagement.setSelected(true);
                        tvManagementState.setText("接单派单中");
                        Glide.with(getActivity()).load(R.drawable.icon_dongxiao_on).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivManagement);
                    } else {
                        isWork = 0;
                        ivManagement.setSelected(false);
                        tvManagementState.setText("已休息");
                        Glide.with(getActivity()).load(R.drawable.icon_dongxiao).error(R.mipmap.ic_launcher).into(ivManagement);
                    }

                    // Called after isWork is updated, so the loop is started or stopped to match
                    // the state just received.
                    uploadLocation();

                } else {
                    // [b] marks a reply with a non-1 status, and [e] marks a transport failure in
                    // onFailure.
                    ToastUtil.showToast(getActivity(), "获取营业统计失败[b]" + bussinessStatisticsBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), "获取营业统计失败[e]" + error.getMessage());
            }
        });
    }

    /**
     * Wired by NewManagementFragment_ViewBinding as the click handler for the icon, statistics and
     * voice-settings views.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_management:
                // 上下班
                if (ivManagement.isSelected()) {// 上班时点击下班 下班时点击上班
                    isWork = 0;
                    ModifyCommute();
                } else {
                    isWork = 1;
                    ModifyCommute();
                }
                break;
            case R.id.tv_management_statistics: // 点击统计
                intent = new Intent(getActivity(), WebViewActivity.class);
                // A relative page path with the stored access token and an app parameter appended
                // as query values; the other extras set WebViewActivity's display options.
                intent.putExtra("url", "postman_statistics/index.html?token=" + SharePreferenceMethodUtils.getShareAccessToken() + "&app=diandi");
                intent.putExtra("title", "管理");
                intent.putExtra("isNet", 0);
                intent.putExtra("isShowBack", 1);
                intent.putExtra("needLocation", 0);
                intent.putExtra("type2", "1");
                startActivity(intent);
                break;
            case R.id.tv_management_music: // 点击语音设置
                intent = new Intent(getActivity(), WorkSettingsActivity.class);
                intent.putExtra("isRemind", isRemind);
                intent.putExtra("remindTime", remindTime);
                startActivity(intent);
                break;
        }
    }

    /** 根据上下班状态开启或停止定位上传 */
    protected void uploadLocation() {
        // Only isWork == 1 starts the loop; any other value stops it.
        if (isWork == 1) {
            startAuto();
        } else {
            stopAuto();
        }
    }

    /** 开始启动定位 */
    private void startAuto() {
        System.out.println("开始上传");
        // Removing any pending run first keeps repeated calls, such as one per fetch, from
        // building parallel chains. The first upload comes after refreshTimeSpace, not at once.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);

    }

    /** 停止定位上传位置信息 */
    protected void stopAuto() {
        System.out.println("关闭上传");
        // This only drops the queued run; a location request that is already in flight still
        // completes and uploads.
        handler.removeCallbacks(runnable);
    }


    /**
     * Each run requests a location and then posts itself again after refreshTimeSpace, so the
     * chain continues until removeCallbacks is called.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            getLocation();
            handler.postDelayed(this, refreshTimeSpace);
        }
    };

    /**
     * A new client is created on every tick and set up for one high-accuracy fix with address
     * details; the listener destroys it afterwards.
     */
    private void getLocation() {
        try {
            final AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // With no host activity, getActivity() is null and the exception is caught below. That
            // tick is skipped, while the runnable still reschedules.
            final AMapLocationClient finalMLocationClient = new AMapLocationClient(getActivity().getApplicationContext());

            // 设置定位回调监听
            finalMLocationClient.setLocationListener(new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        // Error code 0 means a valid fix. Any other code is only logged, and
                        // nothing is saved or uploaded.
                        if (location.getErrorCode() == 0) {// 定位成功回调信息，设置相关消息

                            // Coordinates are stored as decimal strings via concatenation, for
                            // example 31.2 becomes "31.2", for other screens to read.
                            SharePreferenceMethodUtils.putUserLat("" + location.getLatitude());
                            SharePreferenceMethodUtils.putUserLng("" + location.getLongitude());

                            uploadLocation(location.getProvince(), location.getCity(), location.getDistrict(),
                                    "" + location.getLatitude(), "" + location.getLongitude(), location.getAddress());
                        } else {
                            // 定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                            Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                        }
                        // Stops and destroys the client after any non-null result, success or
                        // error, so each request delivers a single fix.
                        finalMLocationClient.stopLocation();
                        finalMLocationClient.onDestroy();
                    }
                }
            });
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once mode makes the client deliver a single result instead of continuous updates.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setNeedAddress(true);
            finalMLocationClient.setLocationOption(mLocationOption);
            finalMLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 地址信息接口
     */
    private void uploadLocation(final String province, final String city, final String district, final String lat, final String lng, final String address) {
        // Posts the fix to the server. A non-1 status shows the server's error text, and transport
        // failures are ignored.
        OrderActions
                .uploadLocation(province, city, district, lat, lng, address,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                                if (1 != commonRequestResultBean.getStatus()) {
                                    ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                            }
                        });
    }

    // 骑手上班下班
    private void ModifyCommute() {
        // isWork is sent as the string "0" or "1".
        MineActions.Commute("" + isWork, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d(TAG, "onSuccess: 修改上下班状态 " + responseInfo.result);
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    if (getActivity() == null) {
                        return;
                    }
                    // The UI is set from isWork, the requested value, because the server accepted
                    // it.
                    if (1 == isWork) {
                        ivManagement.setSelected(true);
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.go_to_work));
                        tvManagementState.setText("接单派单中");
                        Glide.with(getActivity()).load(R.drawable.icon_dongxiao_on).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivManagement);
                    } else {
                        ivManagement.setSelected(false);
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.off_work));
                        tvManagementState.setText("已休息");
                        Glide.with(getActivity()).load(R.drawable.icon_dongxiao).error(R.mipmap.ic_launcher).into(ivManagement);
                    }

                    // Starts or stops the upload loop to match the state that was just accepted.
                    uploadLocation();

                } else {
                    // On failure the icon and label keep their previous state.
                    ToastUtil.showToast(getActivity(), "修改上下班计失败[b]" + commonRequestResultBean.getError());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), "修改上下班计失败[e]" + error.getMessage());

            }
        });
    }


}
