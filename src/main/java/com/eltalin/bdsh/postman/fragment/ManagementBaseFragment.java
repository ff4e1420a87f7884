/*
 * Shows the courier's daily statistics (turnover, order count, balance) and on/off-duty state, and
 * reports the device's location to the server while on duty. getBusinessStatistics fetches the
 * figures on creation, on pull-to-refresh and on a WORKSETTINGS event. The server's work flag then
 * sets isWork, the two duty views and, through uploadLocation(), a Handler timer. While the timer
 * runs, each 5-second tick requests one high-accuracy location and posts it with its address. The
 * duty buttons flip isWork and the views before the server confirms, and put them back if the
 * change fails.
 */
package com.eltalin.bdsh.postman.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.activity.manage.MineBalanceActivity;
import com.eltalin.bdsh.postman.activity.manage.WorkSettingsActivity;
import com.eltalin.bdsh.postman.bean.BussinessStatisticsBean;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 管理页：营业统计与上下班
 */
public class ManagementBaseFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view inflated in onCreateView; initView looks up every child through it, so inflation
     * must come first.
     */
    private View view;
    protected TextView tv_main_title, tv_turnover, tv_order_number, tv_yue, tv_main_right;
    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * 工作状态0 未上班，1上班
     */
    protected int isWork = 0;
    /**
     * Every place that changes bt_appoint also sets ll_jieshou to the opposite visibility:
     * bt_appoint shows when off duty, ll_jieshou when on duty.
     */
    private Button bt_appoint, bt_xiaban;
    private LinearLayout ll_work_settings, ll_jieshou;
    private LinearLayout ll_yue;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * 是否送达提醒
     **/
    private int isRemind = 0;
    /**
     * 送达提醒时间
     **/
    private int remindTime = 0;
    //每月可弹出的次数
    private int monthPopTimes = 4;


    /**
     * initView must run before getBusinessStatistics, because the response callback writes to the
     * text views and mSwipeLayout. The isRegistered check stops a second registration when the
     * view is recreated, since onDestroy unregisters only once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_management, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        getBusinessStatistics();
        return view;
    }

    /**
     * Runs after initView; no shown code reads sharePreferenceUtils.
     */
    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
    }

    private void initView() {
        tv_main_title = (TextView) view.findViewById(R.id.tv_main_title);
        tv_turnover = (TextView) view.findViewById(R.id.tv_turnover);
        tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
        tv_yue = (TextView) view.findViewById(R.id.tv_yue);
        ll_work_settings = (LinearLayout) view.findViewById(R.id.ll_work_settings);
        ll_yue = (LinearLayout) view.findViewById(R.id.ll_yue);
        tv_main_right = (TextView) view.findViewById(R.id.tv_main_right);

        bt_appoint = (Button) view.findViewById(R.id.bt_appoint);
        bt_xiaban = (Button) view.findViewById(R.id.bt_xiaban);
        ll_jieshou = (LinearLayout) view.findViewById(R.id.ll_jieshou);
        tv_main_title.setText(getResources().getString(R.string.Managements));
        tv_main_right.setText(getResources().getString(R.string.Setting));

        // Protected hook, run before the listeners are attached, so subclasses can change the
        // header; here it just shows the right-hand Setting text.
        setView();
        mSwipeLayout=(SwipeRefreshLayout)view.findViewById(R.id.sr_manage);
        // A pull gesture calls onRefresh, and both callbacks of getBusinessStatistics turn the
        // spinner off again.
        mSwipeLayout.setOnRefreshListener(this);
        // 设置下拉进度的主题颜色
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        bt_appoint.setOnClickListener(this);
        bt_xiaban.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        ll_work_settings.setOnClickListener(this);
        ll_yue.setOnClickListener(this);
    }

    /**
     * 设置一些view的东西
     */
    protected void setView() {
        tv_main_right.setVisibility(View.VISIBLE);
    }

    /**
     * greenrobot EventBus delivers posted CommonEvents here on the main thread. Key 8 only cancels
     * the timer, leaving isWork and the buttons unchanged. WORKSETTINGS reloads the statistics,
     * which restarts or stops the timer from the server's flag.
     */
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

    /** 获取业务统计 **/
    protected void getBusinessStatistics() {
        // A status of 1 means success. The reminder settings, monthly count and work flag are
        // copied into fields, and the server's work flag replaces whatever isWork held locally.
        // The spinner is cleared after a good status, a bad status and a network failure alike.
        MineActions.BusinessStatistics(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                BussinessStatisticsBean data = new Gson().fromJson(responseInfo.result, BussinessStatisticsBean.class);
                if (1 == data.getStatus()) {
                    monthPopTimes = data.getInfo().getMonthPopTimes();
                    // Concatenating with "" turns the numeric value into text, so setText receives
                    // a CharSequence.
                    tv_turnover.setText("" + data.getInfo().getTodayMoney());
                    tv_order_number.setText("" + data.getInfo().getTodayOrderCount());
                    tv_yue.setText("" + data.getInfo().getAccount());
                    isRemind = data.getInfo().getIsRemind();
                    remindTime = data.getInfo().getRemindTime();
                    if (1 == data.getInfo().getIsWork()) {
                        isWork = 1;
                        bt_appoint.setVisibility(View.GONE);
                        ll_jieshou.setVisibility(View.VISIBLE);
                    } else {
                        isWork = 0;
                        bt_appoint.setVisibility(View.VISIBLE);
                        ll_jieshou.setVisibility(View.GONE);
                    }
                    // Runs on every successful fetch, so a refresh while on duty resets the
                    // timer's countdown.
                    uploadLocation();//状态改变 上传位置 或者停止上传定位
                } else {
                    ToastUtil.showToast(getActivity(), "获取营业统计失败[b]" + data.getError());
                }
                if (mSwipeLayout!=null){
                    mSwipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                ToastUtil.showToast(getActivity(), "获取营业统计失败[e]" + e.getMessage());
                if (mSwipeLayout!=null){
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Keeps the timer in line with isWork: 1 starts it, any other value stops it.
     */
    private void uploadLocation() {
        if (isWork == 1) {
            //开始自动 上传定位
            startAuto();
        } else {
            stopAuto();
        }

    }

    /**
     * Created with the fragment on the main thread, so the runnable and every getLocation call run
     * on the main looper.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override

        public void run() {
            // handler自带方法实现定时器

            getLocation();

            // The runnable re-posts itself, so after startAuto at t=0 a location is requested at 5
            // s, 10 s, 15 s and so on, until removeCallbacks cancels the pending post.
            handler.postDelayed(this, refreshTimeSpace);

        }

    };

    /**
     * 定时上传定位的间隔,默认5s
     **/
    private long refreshTimeSpace = 5 * 1000;


    /**
     * Removing first leaves at most one pending post, so repeated calls do not stack parallel
     * loops. The first location comes one interval later, not at once.
     */
    private void startAuto() {
        System.out.println("开始上传");
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }


    protected void stopAuto() {
        System.out.println("关闭上传");
        // Only cancels the next post; a location request already started still finishes and
        // uploads.
        handler.removeCallbacks(runnable);
    }

    /**
     * Each tick builds a fresh client in once-location mode, so it delivers a single result.
     * Address lookup is requested so that province, city, district and address are filled in. If
     * the fragment is detached, getActivity() returns null and the resulting exception is caught
     * and printed, skipping that tick.
     */
    private void getLocation() {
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

                            SharePreferenceMethodUtils.putUserLat("" + aMapLocation.getLatitude());
                            SharePreferenceMethodUtils.putUserLng("" + aMapLocation.getLongitude());
                            // The district is sent in the county argument.
                            uploadLocation(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(), "" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude(), aMapLocation.getAddress());
                        } else {
                            //显示错误信息ErrCode是错误码，errInfo是错误信息
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                        // Stops and destroys this tick's client after a success or an error result;
                        // with a null result it is left running.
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
        // A status other than 1 shows the server's error. A network failure is ignored, and the
        // next tick simply tries again.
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

    /** 修改考勤 **/
    private void ModifyCommute() {
        // Captures the state sent, so a failure can restore its opposite: pressing bt_appoint
        // sends 1 and a failure restores 1 - 1 = 0. The success toast reads isWork at response
        // time instead.
        final int requested = isWork;
        MineActions.Commute("" + isWork, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                CommonRequestResultBean data = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == data.getStatus()) {
                    if (1 == isWork) {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.go_to_work));
                    } else {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.off_work));
                    }
                    // On success the timer is started or stopped to match the new state. On
                    // failure the previous state and buttons are restored.
                    uploadLocation();//状态改变 上传位置 或者开启定时服务
                } else {
                    ToastUtil.showToast(getActivity(), "修改上下班计失败[b]" + data.getError());
                    restoreWorkState(1 - requested);
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                ToastUtil.showToast(getActivity(), "修改上下班计失败[e]" + e.getMessage());
                restoreWorkState(1 - requested);
            }
        });
    }

    /**
     * Resets the flag and both views only. The timer is untouched, because it changes only after a
     * successful commute call.
     */
    private void restoreWorkState(int state) {
        isWork = state;
        bt_appoint.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        ll_jieshou.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Passes the reminder flag and time from the last successful statistics fetch; both are 0
     * before any fetch succeeds.
     */
    protected void setRightOnclick() {
        Intent intent = new Intent(getActivity(), WorkSettingsActivity.class);
        intent.putExtra("isRemind", isRemind);
        intent.putExtra("remindTime", remindTime);
        startActivity(intent);

    }

    /**
     * The duty buttons update isWork and the views before the request is sent; ModifyCommute then
     * confirms or rolls back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_appoint:
                isWork = 1;
                bt_appoint.setVisibility(View.GONE);
                ll_jieshou.setVisibility(View.VISIBLE);
                ModifyCommute();
                break;
            case R.id.bt_xiaban:
                isWork = 0;
                bt_appoint.setVisibility(View.VISIBLE);
                ll_jieshou.setVisibility(View.GONE);
                ModifyCommute();
                break;
            // Passes the monthly count from the last statistics response, or 4 if none has
            // succeeded.
            case R.id.ll_yue:
                Intent intent = new Intent(getActivity(), MineBalanceActivity.class);
                intent.putExtra("monthPopTimes", monthPopTimes);
                startActivity(intent);
                break;
            case R.id.tv_main_right:
                setRightOnclick();
                break;
            default:
                break;
        }
    }

    /**
     * onResume and onPause add nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Stopping the timer here keeps the Handler from requesting and uploading locations after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreateView; onCreateView registers only when not
        // already registered.
        EventBus.getDefault().unregister(this);
        stopAuto();
    }

    /**
     * Pull-to-refresh reuses the statistics fetch, which also ends the spinner.
     */
    @Override
    public void onRefresh() {
        getBusinessStatistics();
    }
}
