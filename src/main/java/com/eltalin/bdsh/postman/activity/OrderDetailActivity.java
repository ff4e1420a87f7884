package com.eltalin.bdsh.postman.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * Order detail screen for the courier side, adding order transfer (popup type 1) and abnormal
 * reporting (type 2) on top of the base detail screen.
 */
public class OrderDetailActivity extends OrderDetailBaseActivity {
    @Override
    protected void setOnclick() {
        tv_abnormal.setVisibility(View.VISIBLE);
        tv_abnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 inflates the abnormal-report layout, so submitting its text starts a
                // location fix before anything is uploaded.
                showClassPopupWindow(v, 2);
            }
        });
    }

    @Override
    protected void setView(int num) {
        if (1 == num) {
            // The transfer button is hidden only when the screen was opened with the extra "type"
            // equal to "robOrder". A missing or empty extra shows it.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && "robOrder".equals(getIntent().getStringExtra("type"))) {
                tv_main_right.setVisibility(View.GONE);
            } else {
                tv_main_right.setVisibility(View.VISIBLE);
                // This text is set only on this branch, so the hidden branch keeps whatever text
                // the layout had.
                tv_main_right.setText("转单");
            }

        } else if (2 == num) {
            ll_rob_order.setVisibility(View.VISIBLE);
            tv_grab.setVisibility(View.VISIBLE);
            // The later GONE wins over the VISIBLE just above, so in mode 2 the row shows with
            // neither grab nor refuse button.
            tv_grab.setVisibility(View.GONE);
            tv_refuse.setVisibility(View.GONE);
        }
    }


    //上报异常
    private void uploadAbnormal(String latitude, String longitude, String abnormalMark, String district, String city, String district_address) {

        // Runs after a location fix. The field orderNo is read when the request is built.
        OrderActions.uploadAbnormal(orderNo, latitude, longitude, abnormalMark, district, city, district_address, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(mContext, "上报成功！");
                    // The popup is dismissed on success, on a server error and on a network
                    // failure alike, so the user must reopen it to retry.
                    sortPopupWindow.dismiss();

                } else {
                    ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                    sortPopupWindow.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "网络连接错误，请稍后再试！");
                sortPopupWindow.dismiss();

            }
        });
    }

    @Override
    protected void showClassPopupWindow(View view, final int type) {
        if (1 == type) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_zhuandan, null);
        } else {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_upload_abnormal, null);
        }
        // Both sizes are MATCH_PARENT and it is focusable, so the popup covers the whole window
        // and the EditText can take keyboard input.
        sortPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        // A background drawable is set so outside touches reach the popup. It is replaced further
        // down by the half-black background.
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The content view fills the window, so a tap on its empty area stands for an outside tap
        // and closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();        //点击布局外部 //定义外部点击消失
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true here would swallow the touch before the popup sees it, and
                // outside taps could no longer dismiss it.
                return false;        //这里如果返回true的话，touch事件将被拦截        //拦截后 PoppuWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        //加载背景
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        // Both popup layouts must define et_phone and tv_submit. In type 2 the field holds the
        // abnormal reason, not a phone number.
        et_phone = (EditText) contentView.findViewById(R.id.et_phone);
        tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        // The field reference is replaced on every popup show, so the click handler reads the
        // field of the popup now shown.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is checked untrimmed, so whitespace alone passes here. For transfer
                // the phone number is trimmed only when sent.
                if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                    if (1 == type) {
                        setOrderChange();
                    } else {
                        getLocation(et_phone.getText().toString());
                    }
                } else {
                    if (1 == type) {
                        ToastUtil.showToast(mContext, "请填写手机号！");
                    } else {
                        ToastUtil.showToast(mContext, "请填写异常原因！");
                    }
                }
            }
        });
        // Showing a new popup replaces the sortPopupWindow reference, and any earlier popup is no
        // longer dismissed by these callbacks.
        sortPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /***
     * 订单转单
     */
    protected void setOrderChange() {
        // The target phone is read from the field when the request is built, not when it returns.
        OrderActions.setOrderChange(orderNo, et_phone.getText().toString().trim(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean crrb = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == crrb.getStatus()) {
                    ToastUtil.showToast(mContext, "转单成功！");
                    // On success the popup closes, an event with code 15 goes out, and the screen
                    // closes. On failure the popup stays open for another try.
                    sortPopupWindow.dismiss();
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, crrb.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "网络连接错误,请重试");
            }
        });
    }

    /***
     * 到达商家
     */
    @Override
    protected void arrivalShop(final String orderNo) {
        // On success this reloads the same order's detail instead of closing, so the screen shows
        // the new state.
        OrderActions.arrivalShop(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean crrb = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == crrb.getStatus()) {
                    getOrderDetail(orderNo);
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(mContext, crrb.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "网络连接错误,请重试");
            }
        });
    }

    /***
     * 拒绝
     */
    @Override
    protected void setChangeRefuse(final String orderNo) {
        // The following accept and refuse handlers share one pattern: on status 1, post event 15
        // and leave. Otherwise show the server error.
        OrderActions.setChangeRefuse(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean crrb = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == crrb.getStatus()) {
                    ToastUtil.showToast(mContext, "已拒绝！");
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, crrb.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "网络连接错误,请重试");
            }
        });
    }

    /**
     * 确认接单
     */
    @Override
    protected void setChangeaccept(final String orderNo) {
        OrderActions.setChangeaccept(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean crrb = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == crrb.getStatus()) {
                    ToastUtil.showToast(mContext, "接单成功！");
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, crrb.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "网络连接错误,请重试");
            }
        });
    }


    /**
     * Takes one high-accuracy location fix with address, then uploads the abnormal reason with it.
     * The upload is sent only if the fix succeeds.
     */
    private void getLocation(final String cancellationReason) {
        // Single-element arrays let the anonymous listener write the coordinates, since captured
        // locals must be final.
        final double[] d1 = new double[1];
        final double[] d2 = new double[1];
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
        // The application context is used so the client does not hold the activity.
        final AMapLocationClient finalMLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        //设置定位监听
        finalMLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (null != loc) {
                    //解析定位结果
                    if (loc.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        d1[0] = loc.getLatitude();
                        // Province, city and address feed the upload's district, city and
                        // district_address parameters in that order.
                        d2[0] = loc.getLongitude();
                        //获取区域信息
                        String latitude = loc.getProvince();//省信息
                        String latitude1 = loc.getCity();//城市信息
                        String latitude8 = loc.getAddress();//获取当前的地址信息，其中包含省、市、区、街道、门牌号、POI信息、AOI信息。
                        // Coordinates are sent as decimal strings built by concatenation, for
                        // example 30.5 becomes "30.5".
                        uploadAbnormal(d1[0] + "", d2[0] + "", cancellationReason, latitude, latitude1, latitude8);
                    } else {
                        // On an error code the upload is skipped and the user is told the fix
                        // failed; the popup stays open.
                        Log.e("AmapError", "location Error, ErrCode:"
                                + loc.getErrorCode() + ", errInfo:"
                                + loc.getErrorInfo());
                        ToastUtil.showToast(mContext, "定位失败!");
                    }
                    // Stops the client after any non-null result, good or bad. A null result
                    // leaves it running.
                    finalMLocationClient.stopLocation();
                }
            }
        });
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        // Options must be set before startLocation, or single-shot and address lookup would not
        // apply.
        finalMLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        finalMLocationClient.startLocation();
    }
}
