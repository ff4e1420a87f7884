/*
 * Runs a courier's work dashboard: the on or off duty toggle, the normal or busy state, courier
 * type and signed companies, the unread message count and location reporting. onCreateView
 * inflates the layout once, and initView binds the views, registers for EventBus events and starts
 * one of two location sources: an AMap client polling every 3 s, or a background thread that
 * signals the handler every 3 s to hand a callback to LocationUtils. Both sources write the shared
 * nowLat and nowLng and raise isUploadLocation when the position moves by more than 0.000001
 * degrees. A self-rescheduling runnable on the same handler uploads the position every 10 s while
 * the flag is set, and a successful upload clears it. The server's duty state (isWork), loaded in
 * onResume and changed through getIngOrderCount, offWork and ModifyCommute, decides whether that
 * runnable runs.
 */
package com.eltalin.postman.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.bean.IconBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.activity.me.MyMessageActivity;
import com.eltalin.bdsh.postman.activity.me.SysSettingActivity;
import com.eltalin.bdsh.postman.bean.BussinessStatisticsBean;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.postman.bean.manager.SignCompanyListBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.IconUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.SysDBUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.StudyCenterActivity;
import com.eltalin.postman.activity.WorkDetailsActivity;
import com.eltalin.postman.bean.zb.KPMsgCountBean;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.common.WebViewUtils;
import com.eltalin.postman.utils.LocationUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The inflated view is cached in the view field, so every view bound in initView lives as long as
 * the fragment instance, not just one onCreateView pass.
 */
public class ManagementFragmentV2 extends BaseFragment {
    /**
     * Log tag used by getPostmanTypeList and ModifyBusy; it is not the class name.
     */
    private static final String TAG = "NewManagementFragment";

    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.iv_management)
    ImageView ivManagement;
    LinearLayout btnOnlineOffline;
    TextView tvManagementState;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;

    /**
     * Duty value sent by ModifyCommute and read from statistics: 0 is off duty, 1 is on duty and
     * normal, 2 is on duty and busy. Only 1 starts location uploads.
     */
    protected int isWork = 1;
    /**
     * Value sent by ModifyBusy through the same Commute request that carries isWork. After a
     * successful response, ModifyBusy flips it between 2 and 1 and stores it.
     */
    protected int isBusy = 2;
    //1.正常     2.繁忙
    //是否允许下班
    private Boolean isAllow = false;
    @BindView(R.id.tv_main_right)
    TextView tvMessage;
    /**
     * Dot shown or hidden by the HAS_MSG event.
     */
    View msgTrip;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    //消息数量
    TextView msgTitleTrip;
    @BindView(R.id.ll_switch_type)
    LinearLayout ll_switch_type;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_postman_type)
    TextView tv_postman_type;
    @BindView(R.id.tv_postman_company)
    TextView tv_postman_company;
    @BindView(R.id.ll_paiban)
    LinearLayout llPaiban;
    @BindView(R.id.ll_peixun)
    LinearLayout llPeixun;
    @BindView(R.id.tv_postman_ranking)
    TextView tv_postman_ranking;
    //忙碌状态图片
    ImageView iv_state;
    //接单状态文案
    TextView tv_state;

    @BindView(R.id.tv_busy)
    TextView tv_busy;
    TextView tv_status, tv_status_name;
    TextView tv_state_name;
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Delay in milliseconds (10 000) between runs of the upload runnable.
     */
    private long refreshTimeSpace = 10 * 1000;
    private View view;
    /**
     * Static, so every instance of this fragment shares the last reported position. It starts at
     * 0, so the first real fix differs by more than the threshold and flags an upload.
     */
    public static Double nowLng = 0d;
    public static Double nowLat = 0d;
    /**
     * Address parts filled by whichever location source is active. They are sent together with
     * nowLat and nowLng in uploadLocation.
     */
    public String nowProvince;
    public String nowCity;
    public String nowCounty;
    public String nowAddress;
    /**
     * A Handler built with no Looper uses the Looper of the thread that constructs the fragment.
     * Both the international polling messages and the upload runnable run on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message from the polling thread hands locationCallback to the LocationUtils
            // instance again, so the fragment keeps receiving address and location results in
            // international mode.
            LocationUtils.getInstance(getContext()).setAddressCallback(locationCallback);
        }
    };
    /**
     * Location callback used only in international mode, in place of the AMap listener in
     * getLocation.
     */
    LocationUtils.AddressCallback locationCallback = new LocationUtils.AddressCallback() {
        @Override
        public void onGetAddress(Address address) {
            // From android.location.Address: the admin area is the province or state, the locality
            // is the city, the sub-locality is the district, and the feature name is the detailed
            // address.
            nowProvince = address.getAdminArea();
            nowCity = address.getLocality();
            nowCounty = address.getSubLocality();
            nowAddress = address.getFeatureName();
        }

        @Override
        public void onGetAddressFaild() {

        }

        @Override
        public void onGetLocation(double latitude, double longitude) {
            Log.e("Android定位", "" + latitude + "," + longitude);
            // The raw fix is stored in preferences on every callback, even when it is too small a
            // move to flag an upload.
            SharePreferenceMethodUtils.putUserLat("" + latitude);
            SharePreferenceMethodUtils.putUserLng("" + longitude);

            // A null pair counts as a first fix and always flags an upload.
            if (nowLat != null && nowLng != null) {
                double valLat = Math.abs(latitude - nowLat);
                double valLng = Math.abs(longitude - nowLng);
                // Example: with nowLat 30.000000, a fix at 30.0000005 differs by 5e-7 and changes
                // nothing, while 30.000002 differs by 2e-6, which stores the new point and flags
                // an upload. Below the threshold the stored point is not moved, so small drifts
                // add up against it until one crosses 0.000001.
                if (valLat > 0.000001 || valLng > 0.000001) {
                    isUploadLocation = true;
                    nowLat = latitude;
                    nowLng = longitude;
                }
            } else {
                isUploadLocation = true;
                nowLat = latitude;
                nowLng = longitude;
            }

        }
    };
    /**
     * Courier type code as a string, taken from the type list. It is passed as the type parameter
     * of the switch-type page and stays empty until the list loads.
     */
    private String postmanType = "";
    /**
     * Raised by either location source when the position moves and cleared only after a successful
     * upload, so the 10 s runnable posts only changed positions.
     */
    private boolean isUploadLocation = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and binds. Later calls detach the cached view from its old
        // parent, because a view with a parent cannot be added to another container.
        if (view == null) {
            initView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private void initView(LayoutInflater inflater) {
        // A null root leaves the view unattached; the fragment host attaches the returned view.
        view = inflater.inflate(R.layout.fragment_management_v2, null);
        ButterKnife.bind(this, view);
        // initView runs once per instance, so this registration happens once and is matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        tvMainTitle.setText(getResources().getString(R.string.Managements));
        tvMessage.setText(R.string.Message);
        tvMessage.setVisibility(View.VISIBLE);

        // A custom system type of "1" shows the switch-type row and loads the type and company
        // data; any other value hides the row and skips the request.
        if ("1".equals(SharePreferenceMethodUtils.getCustomSystemType())) {
            ll_switch_type.setVisibility(View.VISIBLE);
            getPostmanTypeList();
        } else {
            ll_switch_type.setVisibility(View.GONE);
        }

        // A preference value of 1 hides the ranking entry; any other value shows it.
        if (1 == SharePreferenceMethodUtils.getHideRiderRanking()) {
            tv_postman_ranking.setVisibility(View.GONE);
        } else {
            tv_postman_ranking.setVisibility(View.VISIBLE);
        }

        // "1" selects the polling thread fed by LocationUtils; anything else, including a missing
        // value, uses the AMap client.
        String showInternational = SharePreferenceMethodUtils.getIsShowInternational();
        if (ValidateUtil.isNotNull(showInternational) && showInternational.equals("1")) {
            //国际版本，使用定时器
            getInternationalLocation();
        } else {
            getLocation();
        }
        initIcon();


    }

    private boolean isUserInternationalLocation = false;

    /**
     * Loops until onDestroy sets isUserInternationalLocation to false, sending an empty message
     * every 3 s. Any exception, an interrupt included, is swallowed and the loop keeps going.
     */
    private void getInternationalLocation() {
        isUserInternationalLocation = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (isUserInternationalLocation) {
                    try {
                        Thread.sleep(3000);
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {

                    }
                }
            }
        }).start();
    }

    /**
     * In this EventBus version, onEventMainThread delivers events on the main thread, so the
     * handlers can touch views directly. For HAS_MSG, the event object must be a non-null Boolean,
     * because it is unboxed for the visibility check.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.WORKSETTINGS:
                getBusinessStatistics();
                break;
            // Key 8 only stops the upload loop. A later statistics or commute response with isWork
            // 1 starts it again.
            case 8:
                stopAuto();
                break;
            case CommonEventKey.HAS_MSG:
                Boolean isTrip = (Boolean) event.getObj();
                msgTrip.setVisibility(isTrip ? View.VISIBLE : View.GONE);
                break;
            case CommonEventKey.switchType:
                getPostmanTypeList();
                break;
        }
    }

    /**
     * Reads the duty state from the server and mirrors it in the views. For example, info.isWork 2
     * sets isWork and isBusy to 2, shows the busy texts and icon and plays the on-duty GIF. Any
     * value other than 0, 1 or 2 leaves isWork unchanged, but it is still stored and used to start
     * or stop uploads.
     */
    public void getBusinessStatistics() {
        MineActions.BusinessStatistics(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                BussinessStatisticsBean bussinessStatisticsBean = gson.fromJson(responseInfo.result, BussinessStatisticsBean.class);
                if (1 == bussinessStatisticsBean.getStatus()) {
                    // A null info or view throws here, and the exception is only printed, which
                    // also skips storing isWork and updating the upload loop.
                    try {
                        if (1 == bussinessStatisticsBean.getInfo().getIsWork()) {
                            isWork = 1;
                            ivManagement.setSelected(true);
                            tvManagementState.setText(getResources().getString(R.string.Receiving_order_normal));
                            tv_status.setText(getResources().getString(R.string.rest));
                            tv_status_name.setText(getResources().getString(R.string.Click_off_work));

                            // SOURCE caching keeps the original GIF data on disk, so later loads
                            // do not decode it again from the resource.
                            Glide.with(getActivity()).load(R.drawable.icon_dongxiao_on).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivManagement);
                        } else if (0 == bussinessStatisticsBean.getInfo().getIsWork()) {
                            isWork = 0;
                            ivManagement.setSelected(false);
                            tvManagementState.setText(getResources().getString(R.string.Has_rested));
                            tv_status.setText(getResources().getString(R.string.at_work));
                            tv_status_name.setText(getResources().getString(R.string.Click_go_to_work));
                            setOffWorkImg();
                        } else if (2 == bussinessStatisticsBean.getInfo().getIsWork()) {
                            isWork = 2;
                            ivManagement.setSelected(true);
                            isBusy = 2;
                            tv_busy.setText(getResources().getString(R.string.busy));
                            tv_state.setText(getResources().getString(R.string.busy));
                            tv_state_name.setVisibility(View.VISIBLE);
                            iv_state.setImageResource(R.drawable.icon_manglu);
                            tvManagementState.setText(getResources().getString(R.string.Receiving_order_busy));
                            tv_status.setText(getResources().getString(R.string.rest));
                            tv_status_name.setText(getResources().getString(R.string.Click_off_work));
                            Glide.with(getActivity()).load(R.drawable.icon_dongxiao_on).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivManagement);

                        }
                        // Store the state, then start the upload loop for 1 or stop it for 0 or 2.
                        SharePreferenceMethodUtils.putPostManIsWork(isWork);
                        startUploadLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure only shows the exception message; isWork and the views keep
                // their current values.
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so duty state and unread count refresh when the
        // user comes back from another screen.
        getBusinessStatistics();
        getMsgCount();
    }

    /**
     * A count above zero is shown as text, for example 3 becomes "3". A count of zero or null
     * hides the badge, a null info leaves it unchanged, and a request failure is only logged.
     */
    private void getMsgCount() {
        KPZBAction.getMsgCount(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("消息数量", responseInfo.result);
                Gson gson = new Gson();
                KPMsgCountBean kpMsgCountBean = gson.fromJson(responseInfo.result, KPMsgCountBean.class);
                if (NetResponseCheckUtil.isSuccess(kpMsgCountBean)) {
                    if (kpMsgCountBean.getInfo() != null) {
                        if (kpMsgCountBean.getInfo().getCount() != null && kpMsgCountBean.getInfo().getCount() > 0) {
                            msgTitleTrip.setVisibility(View.VISIBLE);
                            msgTitleTrip.setText(kpMsgCountBean.getInfo().getCount() + "");
                        } else {
                            msgTitleTrip.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("消息数量", s);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ends the polling thread's loop, stops event delivery and releases the AMap client. The
        // client is null in international mode.
        super.onDestroy();
        isUserInternationalLocation = false;
        EventBus.getDefault().unregister(this);
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Loads the courier type for the stored user name. With a non-empty company list it replaces
     * the stored companies and shows the names of those with status 9; with an empty or null list
     * it offers to open the switch-type page.
     */
    private void getPostmanTypeList() {
        MineActions.getPostmanTypeList(SharePreferenceMethodUtils.getShareUserName(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SignCompanyListBean bean = gson.fromJson(responseInfo.result, SignCompanyListBean.class);
                if (1 == bean.getStatus()) {
                    if (null != bean.getInfo()) {
                        tv_postman_type.setText(bean.getInfo().getName());
                        postmanType = bean.getInfo().getType() + "";
                        if (null != bean.getInfo().getCompanyInfoList() && bean.getInfo().getCompanyInfoList().size() > 0) {
                            String companyName = "";

                            //先清空签约信息 避免重复添加
                            SysDBUtils.getInstance().cleartCompanyInfoListBean();
                            SysDBUtils.getInstance().saveOrUpdateCompanyInfoListBean(bean.getInfo().getCompanyInfoList());

                            //拼接状态为9的签约公司名称
                            for (int i = 0; i < bean.getInfo().getCompanyInfoList().size(); i++) {
                                if (bean.getInfo().getCompanyInfoList().get(i).getStatus() == 9
                                        && !TextUtils.isEmpty(bean.getInfo().getCompanyInfoList().get(i).getPostCompanyName())) {
                                    companyName = companyName + bean.getInfo().getCompanyInfoList().get(i).getPostCompanyName() + " ";
                                }
                            }
                            // When no company has status 9, the company view is hidden. Nothing in
                            // this method shows it again.
                            if (!TextUtils.isEmpty(companyName)) {
                                tv_postman_company.setText(companyName);
                            } else {
                                tv_postman_company.setVisibility(View.GONE);
                            }

                        } else {
                            // The token and user name are read when the dialog is built; the city
                            // is read only when the user confirms.
                            String token = SharePreferenceMethodUtils.getShareAccessToken();
                            String username = SharePreferenceMethodUtils.getShareUserName();
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                            builder.setMessage(getResources().getString(R.string.Contracted_delivery_company))
                                    .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            String city = SharePreferenceMethodUtils.getShareLoginCity();
                                            // Builds the same switch-type page address as the
                                            // tv_switch click. postmanType is read at click time.
                                            String urlStr = "postmanSign/index.html#/ChangeType?token=" + token + "&type=" + postmanType + "&u=" + ApiConstants.base_host + "&username=" + username + "&city=" + city;
                                            WebViewUtils.openLocalWebView(getActivity(), urlStr, "切换类型");

                                        }
                                    })
                                    .setNegativeButton(getResources().getString(com.hyphenate.easeui.R.string.cancel), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    });
                            builder.show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i(TAG, "onFailure: " + e.getMessage());
            }
        });
    }


    /**
     * Handles every bound click. The token, user name and line-car style are read once up front
     * for the branches that build page addresses.
     */
    @OnClick({R.id.iv_management, R.id.tv_management_statistics, R.id.ll_paiban, R.id.tv_work, R.id.tv_management_music, R.id.tv_main_right,
            R.id.tv_postman_ranking, R.id.ll_state, R.id.tv_busy, R.id.tv_switch, R.id.ll_peixun})
    public void onViewClicked(View view) {
        String token = SharePreferenceMethodUtils.getShareAccessToken();
        String username = SharePreferenceMethodUtils.getShareUserName();
        int userLineStatus = SharePreferenceMethodUtils.getUseLineCarStyle();

        switch (view.getId()) {
            case R.id.iv_management://上下班

                // An unselected toggle means off duty, so the user confirms going online, which
                // sets isWork 1 and isBusy 2. A selected toggle first checks for unfinished orders
                // before going off duty.
                if (!ivManagement.isSelected()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getResources().getString(R.string.After_going_online))
                            .setPositiveButton(getResources().getString(R.string.Online), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    isWork = 1;
                                    isBusy = 2;
                                    ModifyCommute();
                                }
                            })
                            .setNegativeButton(getResources().getString(com.hyphenate.easeui.R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    builder.show();
                } else {
                    getIngOrderCount();
                }

                break;
            case R.id.tv_work:
            case R.id.ll_paiban:
                startActivity(new Intent(getContext(), WorkDetailsActivity.class));
                break;
            case R.id.ll_peixun://立即培训
                startActivity(new Intent(getContext(), StudyCenterActivity.class));
                break;
            case R.id.ll_state:
                showPopupWindow(ll_state);
                break;
            case R.id.tv_switch://切换类型
                String city = SharePreferenceMethodUtils.getShareLoginCity();
                String urlStr = "postmanSign/index.html#/ChangeType?token=" + token + "&type=" + postmanType + "&u=" + ApiConstants.base_host + "&username=" + username + "&city=" + city;
                WebViewUtils.openLocalWebView(getActivity(), urlStr, "切换类型");
                break;
            case R.id.tv_busy://繁忙
                if (isBusy == 2) {
                    // The label changes before the request and is not restored if the request
                    // fails. ModifyBusy then sends the current isBusy.
                    tv_busy.setText(getResources().getString(R.string.busy));
                    ModifyBusy();
                } else {
                    tv_busy.setText(getResources().getString(R.string.normal));
                    ModifyBusy();
                }
                break;
            case R.id.tv_management_music://系统设置
                Intent intent = new Intent(getActivity(), SysSettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_management_statistics://统计
                // With no token the login screen is started, and the statistics page is still
                // opened with the empty token.
                if (ValidateUtil.isNull(token)) {
                    LoginUtils.gotoLogin(getActivity());
                }
                String yuyan = SharePreferenceMethodUtils.getShareSameLanguage();

                String status = "";
                // A line-car style of 1 adds status "xlc"; otherwise the parameter is empty. The
                // app parameter is always sent empty.
                if (1 == userLineStatus) {
                    status = "xlc";
                }

                String url = "postman_statistics/index.html?token=" + token + "&app=" + "&u=" + ApiConstants.base_host + "&yuyan=" + yuyan + "&status=" + status;
                WebViewUtils.openLocalWebView(getActivity(), url, getResources().getString(R.string.Work_statistics));
                break;
            case R.id.tv_postman_ranking://骑手排行
                // The token is read again here, so this check uses the current stored token.
                token = SharePreferenceMethodUtils.getShareAccessToken();
                if (ValidateUtil.isNull(token)) {
                    LoginUtils.gotoLogin(getActivity());
                }
                String sameLanguage = SharePreferenceMethodUtils.getShareSameLanguage();
                WebViewUtils.openRankingList(getActivity(), token, sameLanguage, userLineStatus);
                break;
            case R.id.tv_main_right://消息
                getActivity().startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;

        }

    }


    /**
     * Same toggle logic as the iv_management branch, but keyed on isWork instead of the image's
     * selected state, so both 1 and 2 count as on duty.
     */
    void switchOnlineOffline() {
        //如果不是下班状态
        if (isWork != 0) {
            //获取所有已抢，未完成的订单
            getIngOrderCount();
        } else {
            //上班
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.After_going_online))
                    .setPositiveButton(getResources().getString(R.string.Online), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            isWork = 1;
                            isBusy = 2;
                            ModifyCommute();
                        }
                    })
                    .setNegativeButton(getResources().getString(com.hyphenate.easeui.R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
            builder.show();
        }
    }

    /**
     * Fetches grabbed orders to decide whether going off duty is allowed. A non-empty list blocks
     * it, while an empty or null list, or a failed request, allows it. A response with a status
     * other than 1 does nothing, and no dialog appears.
     */
    private void getIngOrderCount() {
        OrderActions.getGrabList(0, "0", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("已抢订单" + responseInfo.result.toString());
                Gson gson = new Gson();
                DemandBean orderList = gson.fromJson(responseInfo.result, DemandBean.class);
                if (1 == orderList.getStatus()) {
                    if (orderList.getData() != null && orderList.getData().size() > 0) {
                        isAllow = false;
                    } else {
                        isAllow = true;
                    }
                    offWork();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                isAllow = true;
                offWork();
            }
        });

    }

    /**
     * When allowed, sets isWork to 0 and sends it. Otherwise it shows a notice with only a confirm
     * button, and the duty state is not changed.
     */
    private void offWork() {
        //允许下班
        if (isAllow) {
            isWork = 0;
            ModifyCommute();
        } else {
            //有正在进行中的订单
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.you_have_outstanding_orders))
                    .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            builder.show();
        }
    }

    /****
     * 开始上传地址
     */
    private void startUploadLocation() {
        /***
         * 如果是上班状态，则开始上传地址，否则关闭上传
         */
        if (isWork == 1) {
            // Only isWork 1 starts uploads; 0 and 2 both stop them.
            startAuto();
        } else {
            stopAuto();
        }
    }

    private void startAuto() {

        System.out.println("开始上传");
        // Removing any pending run first keeps a single chain of the runnable. Without it, each
        // call would start another chain that uploads every 10 s. The first run happens as soon as
        // the handler processes it.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    private void stopAuto() {
        System.out.println("关闭上传");
        // The runnable reschedules itself only while it runs, so removing the pending post ends
        // the chain.
        handler.removeCallbacks(runnable);

    }

    /**
     * Reposts itself every refreshTimeSpace even when nothing is uploaded, so the position is
     * checked every 10 s until stopAuto removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isUploadLocation) {
                uploadLocation();
            }
            handler.postDelayed(this, refreshTimeSpace);
        }
    };
    /**
     * Set only by getLocation, so it stays null in international mode.
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * Starts continuous AMap fixes at high accuracy every 3000 ms, with address data. Any
     * exception during setup is printed and leaves this source without fixes.
     */
    private void getLocation() {
        try {

            //初始化client
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // The application context keeps the client from holding a reference to the activity.
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            //定位回调
            AMapLocationListener mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        // Error code 0 means a successful fix; fixes with any other code are
                        // ignored.
                        if (location.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息
                            LogUtils.eTag("获取位置", location.getAddress());
                            SharePreferenceMethodUtils.putUserLat("" + location.getLatitude());
                            SharePreferenceMethodUtils.putUserLng("" + location.getLongitude());

                            //如果和上次记录不一样
                            if (nowLat != null && nowLng != null) {
                                double valLat = Math.abs(location.getLatitude() - nowLat);
                                double valLng = Math.abs(location.getLongitude() - nowLng);
                                if (valLat > 0.000001 || valLng > 0.000001) {
                                    isUploadLocation = true;
                                    nowLat = location.getLatitude();
                                    nowLng = location.getLongitude();
                                }
                            } else {
                                isUploadLocation = true;
                                nowLat = location.getLatitude();
                                nowLng = location.getLongitude();
                            }
                            // The address fields are refreshed on every successful fix, even when
                            // the position did not move enough to flag an upload.
                            nowProvince = location.getProvince();//获取省份信息
                            nowCity = location.getCity();//获取城市信息
                            nowCounty = location.getDistrict();//获取区县信息
                            nowAddress = location.getAddress();//获取地址信息
                        }

                    }
                }
            };
            mLocationClient.setLocationListener(mLocationListener);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(3000);
            //是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when ValidateUtil.isNotLatLng rejects the stored pair. The flag is cleared
     * only on a status 1 response, so a failure or any other status makes the next 10 s tick send
     * the position again.
     */
    private void uploadLocation() {
        if (ValidateUtil.isNotLatLng(nowLat, nowLng)) {
            return;
        }
        OrderActions.uploadLocation(nowProvince, nowCity, nowCounty, "" + nowLat, "" + nowLng, nowAddress, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("上传位置", responseInfo.result);
                Gson gson = new Gson();
                CommonRequestResultBean requestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    isUploadLocation = false;
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Sends isWork as a string, and the views change only after a status 1 response. Value 1 shows
     * the normal on-duty state and the state row; any other value shows the off-duty state and
     * hides the row. The upload loop is then started or stopped to match.
     */
    private void ModifyCommute() {
        MineActions.Commute("" + isWork, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean requestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    if (1 == isWork) {//上班
                        ivManagement.setSelected(true);
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.go_to_work));

                        tvManagementState.setText(getResources().getString(R.string.Receiving_order_normal));
                        tv_status.setText(getResources().getString(R.string.rest));
                        tv_status_name.setText(getResources().getString(R.string.Click_off_work));
                        tv_busy.setText(getResources().getString(R.string.normal));
                        tv_state.setText(getResources().getString(R.string.normal));
                        tv_state_name.setVisibility(View.GONE);
                        iv_state.setImageResource(R.drawable.icon_zhengchang);
                        ll_state.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(R.drawable.icon_dongxiao_on).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivManagement);
                    } else {//下班
                        ivManagement.setSelected(false);
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.off_work));
                        tvManagementState.setText(getResources().getString(R.string.Has_rested));
                        tv_status.setText(getResources().getString(R.string.at_work));
                        tv_status_name.setText(getResources().getString(R.string.Click_go_to_work));
                        ll_state.setVisibility(View.GONE);
                        setOffWorkImg();
                    }
                    SharePreferenceMethodUtils.putPostManIsWork(isWork);
                    startUploadLocation();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }


    /**
     * Sends isBusy through the same Commute request as duty changes. After success it flips the
     * value, for example isBusy 2 sends "2", then becomes 1 and shows the busy receiving text, and
     * stores the result. On failure only a toast is shown.
     */
    private void ModifyBusy() {
        MineActions.Commute("" + isBusy, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d(TAG, "onSuccess: 修改忙碌状态 " + responseInfo.result);
                Gson gson = new Gson();
                CommonRequestResultBean requestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {

                    if (2 == isBusy) {
                        isBusy = 1;
                        tvManagementState.setText(getResources().getString(R.string.Receiving_order_busy));

                    } else {
                        isBusy = 2;
                        tvManagementState.setText(getResources().getString(R.string.Receiving_order_normal));
                    }
                    SharePreferenceMethodUtils.putPostManIsBusy(isBusy);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * Shows a 320 by 320 pixel chooser for normal or busy below the anchor view. showAsDropDown
     * with a gravity argument needs API 19, so on older devices the popup is built but not shown.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_postman_status, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        LinearLayout ll_state_1 = (LinearLayout) contentView.findViewById(R.id.ll_state_1);//正常
        LinearLayout ll_state2 = (LinearLayout) contentView.findViewById(R.id.ll_state2);//繁忙


        mPopupWindow.setWidth(320);
        mPopupWindow.setHeight(320);

        // Making it focusable lets the popup take key input, such as the back key.
        mPopupWindow.setFocusable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view, -15, 20,80);
        }
        mPopupWindow.update();
        ll_state_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While off duty, both options refuse with a toast and leave the popup open.
                if (isWork == 0) {
                    ToastUtil.showToast(getActivity(),
                            getResources().getString(R.string.Go_to_work_first));
                    return;
                }
                // isBusy and the state views are set before the request, then ModifyBusy sends
                // that value and flips it after success.
                isBusy = 1;
                tv_busy.setText(getResources().getString(R.string.normal));
                tv_state.setText(getResources().getString(R.string.normal));
                tv_state_name.setVisibility(View.GONE);
                iv_state.setImageResource(R.drawable.icon_zhengchang);
                ModifyBusy();
                mPopupWindow.dismiss();
            }
        });
        ll_state2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWork == 0) {
                    ToastUtil.showToast(getActivity(),
                            getResources().getString(R.string.Go_to_work_first));
                    return;
                }
                // Sets the busy value and views before the request, mirroring the normal option
                // above.
                isBusy = 2;
                tv_busy.setText(getResources().getString(R.string.busy));
                tv_state.setText(getResources().getString(R.string.busy));
                tv_state_name.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.drawable.icon_manglu);
                ModifyBusy();
                mPopupWindow.dismiss();
            }
        });


    }

    /**
     * Requests the icon list with argument 9. A failure is ignored, so the toggle keeps the
     * built-in off-duty image.
     */
    private void initIcon() {
        IconUtil.getIconList(getActivity(), 9, new IconUtil.IconCallBack() {
            @Override
            public void onSuccess(List<IconBean.DataBean> list) {
                loadIconData(list);
            }

            @Override
            public void onFiled(boolean isNullData) {

            }
        });
    }

    /**
     * Uses only entries whose iconNo is 0 and skips null entries and null numbers. If several
     * entries match, the last one with a non-empty URL wins.
     */
    private void loadIconData(List<IconBean.DataBean> dataBeanList) {
        if (!ValidateUtil.isAbsList(dataBeanList)) {
            return;
        }
        for (IconBean.DataBean dataBean : dataBeanList) {
            if (null != dataBean && null != dataBean.getIconNo()) {
                if (0 == dataBean.getIconNo()) {
                    setUpIcon(dataBean);
                }
            }
        }
    }

    /**
     * Remote off-duty image URL, null until the icon list supplies one. setOffWorkImg falls back
     * to the built-in drawable while it is empty.
     */
    private String offWorkImageUrl;

    /**
     * Stores the URL in every case, but applies it right away only when the toggle shows off duty.
     * Otherwise it is used the next time setOffWorkImg runs.
     */
    private void setUpIcon(IconBean.DataBean dataBean) {
        if (null == dataBean) {
            return;
        }
        if (null == ivManagement) {
            return;
        }
        if (ValidateUtil.isNotNull(dataBean.getImageUrl())) {
            offWorkImageUrl = dataBean.getImageUrl();
        }
        if (!ivManagement.isSelected()) {
            //下班图标
            if (ValidateUtil.isNotNull(offWorkImageUrl)) {
                setOffWorkImg();
            }
        }
    }

    /**
     * Loads the remote off-duty image when a URL is known and sets it on the toggle with 60 dp
     * bounds. If loading fails, or no URL is known, it uses the built-in image, with the launcher
     * icon as the error image.
     */
    private void setOffWorkImg() {
        if (ValidateUtil.isNotNull(offWorkImageUrl)) {
            final int imgSize = getResources().getDimensionPixelSize(R.dimen.dp_60);
            RequestListener<String, GlideDrawable> glideListener = new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    Glide.with(getActivity()).load(R.drawable.icon_dongxiao).error(R.mipmap.ic_launcher).into(ivManagement);
                    // Returning true tells Glide the listener has handled the failure itself.
                    return true;
                }

                @Override
                public boolean onResourceReady(GlideDrawable drawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                    //设置边界
                    drawable.setBounds(0, 0, imgSize, imgSize);
                    ivManagement.setImageDrawable(drawable);
                    return true;
                }
            };

            // preload() binds no view, so only the listener puts the image into ivManagement. The
            // ALL strategy caches both the source and the resized result on disk.
            Glide.with(getActivity()).load(offWorkImageUrl).listener(glideListener).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
        } else {
            Glide.with(getActivity()).load(R.drawable.icon_dongxiao).error(R.mipmap.ic_launcher).into(ivManagement);
        }
    }

}
