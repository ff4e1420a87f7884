/*
 * Runs one screen in one of two modes, chosen by the "type" intent extra: reporting an order as
 * abnormal, or transferring an order to another rider. In report mode it loads the reason types
 * into a flow layout and a text field; confirming opens a popup, then fetches the current location
 * and uploads the reason with coordinates and address. In transfer mode it pages a rider list in a
 * pull-to-refresh list; tapping a row selects a rider, and confirming sends the transfer, posts a
 * refresh event and closes. The callbacks share the type, the two adapter-backed lists, the page
 * counter, the chosen rider and the reason text. initView must run before initData, because
 * initData branches on the type that initView reads.
 */
package com.eltalin.postman.activity;

import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.common.CheckVersionV2.ChangePopWindow;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.RiderListBean;
import com.eltalin.bdsh.bean.TipListBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.RiderListAdapter;
import com.eltalin.postman.adapter.TipTypeAdapter;
import com.eltalin.postman.utils.LocationUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.eltalin.postman.widget.FlowLayout;
import com.eltalin.postman.widget.ReasonItemView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单转单 / 异常上报
 */
public class MixInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_main_right)
    TextView tvMainRight;
    @BindView(R.id.lv_rider)
    PullToRefreshListView lvRider;
    @BindView(R.id.ed_errorReason)
    EditText edErrorReason;
    @BindView(R.id.fl_reason)
    FlowLayout flReason;
    /**
     * Rider rows shown by RiderListAdapter; the adapter is built from this instance, so later
     * loads must clear and add to it rather than assign a new list.
     */
    private List<RiderListBean.DataBean> data = new ArrayList<>();
    private RiderListAdapter riderListAdapter;
    private TipTypeAdapter tipTypeAdapter;
    private String orderNo;
    private String type;
    /**
     * Reason types backing TipTypeAdapter; like data, it is only mutated once the adapter holds
     * it.
     */
    private List<TipListBean.DataBean> tipBeans = new ArrayList<>();
    private ChangePopWindow popWindow;
    /**
     * 1-based page number sent with each rider request; refresh resets it to 1 and loadMore
     * advances it.
     */
    private int page = 1;
    /**
     * getRiderAllList sets this to "10" before each request, so that is the page size actually
     * sent.
     */
    private String size = "20";
    /**
     * Stay empty until a rider row is tapped; confirm then falls back to the first row, and
     * riderPhone is the value sent to the server.
     */
    private String riderName = "", riderPhone = "";
    private String grabCompanyId = "";
    /**
     * Captured when confirm is pressed, because the location callbacks that upload it run later.
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        try {
            //配置空置页面
            View noDataView = LayoutInflater.from(this).inflate(R.layout.pulltorefreshview_common_empty, null);
            lvRider.setEmptyView(noDataView);
        } catch (Exception e) {

        }
        // Fresh lists are set here, before initData hands them to an adapter.
        data = new ArrayList<>();
        tipBeans = new ArrayList<>();
        tvBack.setVisibility(View.VISIBLE);
        tvMainRight.setVisibility(View.VISIBLE);
        // A missing extra leaves the field null; a null type selects transfer mode everywhere.
        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDER_NO);
        type = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
        grabCompanyId = getIntent().getStringExtra(EXTRA_CODE.S_GRAB_COMPANY_ID);
        tvMainRight.setText(getResources().getString(R.string.confirm));
        tvBack.setOnClickListener(this);
        tvMainRight.setOnClickListener(this);
    }

    /**
     * Fetches the reason types; on status 1 it replaces tipBeans with the returned set, since the
     * list is cleared whenever it already has items, so a load-more returning 3 items after 5
     * leaves 3. It also fills the flow layout and prefills the text field. Any other status
     * changes nothing but still ends the pull.
     */
    private void getTipType(final boolean isLoadMore) {
        //这边固定为-71，标识获取异常类型的
        StartActions.getAbnormalList("-71", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                TipListBean tipListBean = new Gson().fromJson(responseInfo.result, TipListBean.class);
                if (1 == tipListBean.getStatus()) {
                    if (!isLoadMore && tipListBean != null && tipBeans.size() > 0) {
                        tipBeans.clear();
                    }
                    if (tipListBean.getData() != null && tipListBean.getData().size() > 0) {
                        if (tipBeans.size() > 0) {
                            tipBeans.clear();
                        }
                        // Prefilling the first reason gives confirm a non-empty default, so
                        // getLocation's empty check passes without a tap.
                        edErrorReason.setText(tipListBean.getData().get(0).getName());
                        tipBeans.addAll(tipListBean.getData());
                        flReason.setDatas(tipListBean.getData(), ReasonItemView.class);
                        // Choosing a chip copies its text into the field, which is what
                        // getLocation reads and uploads.
                        flReason.setOnItemSelectListener(new FlowLayout.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int postion, FlowLayout.ModuleImpl itemData) {
                                edErrorReason.setText(itemData.getItemText());
                            }
                        });
                    } else {
                        //没数据了或者说首次进入界面没有数据
                        if (isLoadMore) {
                            ToastUtil.showToast(MixInfoActivity.this, getResources().getString(R.string.no_more));
                        }
                    }
                    if (tipTypeAdapter != null) {
                        tipTypeAdapter.notifyDataSetChanged();
                    }
                }
                // A network failure completes the pull in onFailure.
                finishRefresh();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                finishRefresh();
            }
        });
    }

    /**
     * Requests one page of riders for this company and order; a fresh load (isLoadMore false)
     * clears the list first, and a load-more appends. Example: page 2 with 10 rows already shown
     * gives 20 rows after the append.
     */
    private void getRiderAllList(final boolean isLoadMore) {
        size = "10";
        OrderActions.getRiderList("" + page, size, grabCompanyId, orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty or missing body only shows a no-data toast; the list is left as it was.
                if (responseInfo != null && !TextUtils.isEmpty(responseInfo.result)) {
                    RiderListBean riderListBean = new Gson().fromJson(responseInfo.result, RiderListBean.class);
                    if (1 == riderListBean.getStatus()) {
                        if (!isLoadMore && riderListBean != null && data.size() > 0) {
                            data.clear();
                        }
                        if (riderListBean.getData() != null && riderListBean.getData().size() > 0) {
                            // An empty page adds nothing; the toast below appears only for a
                            // pull-up.
                            data.addAll(riderListBean.getData());
                        } else {
                            if (isLoadMore) {
                                //由于是上拉加载跟多操作，所以如果此时没有数据，就可以提示
                                ToastUtil.showToast(MixInfoActivity.this, getResources().getString(R.string.no_more));
                            }
                        }
                        if (riderListAdapter != null) {
                            riderListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(MixInfoActivity.this, getResources().getString(R.string.No_data), Toast.LENGTH_SHORT).show();
                }
                finishRefresh();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                finishRefresh();
            }
        });
    }

    /**
     * Ends the pull-to-refresh animation 100 ms later through the list's message queue rather than
     * immediately; every response path of both loaders calls this.
     */
    private void finishRefresh() {
        lvRider.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvRider.onRefreshComplete();
            }
        }, 100);
    }

    @Override
    public void initData() {
        if (EXTRA_CODE_VALUE.TYPE_TIP_TYPE.equals(type)) {
            setTipAdapter();
        } else {
            setRiderAdapter();
        }
        // BOTH makes pull-down call refresh and pull-up call loadMore.
        lvRider.setMode(PullToRefreshBase.Mode.BOTH);
        lvRider.onRefreshComplete();
        lvRider.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });
        try {//得到当前位置
            // Any exception from the early location request is swallowed so the screen still
            // loads.
            preLocation();
        } catch (Exception e) {
            //此时无法得到当前的位置信息，忽略
        }
        // Report mode shows the text field and chips and hides the rider list; transfer mode does
        // the opposite; each starts a fresh load.
        try {
            if (EXTRA_CODE_VALUE.TYPE_TIP_TYPE.equals(type)) {
                tvMainTitle.setText(getResources().getString(R.string.Order_reported_abnormally));
                edErrorReason.setVisibility(View.VISIBLE);
                lvRider.setVisibility(View.GONE);
                flReason.setVisibility(View.VISIBLE);
                getTipType(false);
            } else {
                tvMainTitle.setText(getResources().getString(R.string.postman_list));
                edErrorReason.setVisibility(View.GONE);
                lvRider.setVisibility(View.VISIBLE);
                flReason.setVisibility(View.GONE);
                getRiderAllList(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 预定位地址
     */
    private void preLocation() {
        //只是为了预先定位一次
        LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetAddress(Address address) {
            }

            @Override
            public void onGetAddressFaild() {

            }

            @Override
            public void onGetLocation(double lat, double lng) {

            }
        });
    }

    /**
     * In transfer mode the page advances only when rows are already shown; with an empty list it
     * restarts at 1. Example: 10 rows on page 1 gives a request for page 2. In report mode the
     * whole reason list is fetched again.
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        if (EXTRA_CODE_VALUE.TYPE_TIP_TYPE.equals(type)) {
            getTipType(true);
        } else {
            if (data.size() > 0) {
                page++;
            } else {
                page = 1;
            }
            getRiderAllList(true);
        }
    }

    /**
     * Transfer mode resets to page 1; the response then clears the old rows because isLoadMore is
     * false.
     */
    private void refresh(PullToRefreshBase<ListView> refreshView) {
        if (EXTRA_CODE_VALUE.TYPE_TIP_TYPE.equals(type)) {
            getTipType(false);
        } else {
            page = 1;
            getRiderAllList(false);
        }
    }

    /**
     * A tapped reason row is marked as selected and its name copied into the text field, which is
     * what gets uploaded.
     */
    private void setTipAdapter() {
        tipTypeAdapter = new TipTypeAdapter(this, tipBeans);
        lvRider.setAdapter(tipTypeAdapter);
        tipTypeAdapter.setOnTipItemClickListener(new TipTypeAdapter.OnTipItemClickListener() {
            @Override
            public void onClick(int position, String typeName) {
                tipTypeAdapter.setThisPosition(position);
                tipTypeAdapter.notifyDataSetChanged();
                edErrorReason.setText(typeName);
            }
        });
    }

    /**
     * A tapped rider row stores its name and phone and is marked selected; an empty name is
     * replaced by the phone so the confirm popup still names someone.
     */
    private void setRiderAdapter() {
        riderListAdapter = new RiderListAdapter(this, data);
        lvRider.setAdapter(riderListAdapter);
        riderListAdapter.setOnListItemClickListener(new RiderListAdapter.OnListItemClickListener() {
            @Override
            public void onClick(int position, String name, String phone) {
                riderName = name;
                riderPhone = phone;
                if (ValidateUtil.isNull(riderName)) {
                    riderName = phone;
                }
                //标记选中的骑手
                riderListAdapter.setThisPosition(position);
                riderListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_main_right:
                if (EXTRA_CODE_VALUE.TYPE_TIP_TYPE.equals(type)) {
                    popWindow = new ChangePopWindow(this);
                    popWindow.show(getResources().getString(R.string.Whether_to_report_the_exception));
                    initPopClick();
                } else {
                    // With no rows loaded, confirm in transfer mode does nothing.
                    if (data != null && data.size() > 0) {
                        //未选择骑手时默认第一个
                        if (ValidateUtil.isNull(riderName) && ValidateUtil.isNull(riderPhone)) {
                            // Default rider: the name comes from getName and the phone sent to the
                            // server from getUsername of the first row.
                            riderName = data.get(0).getName();
                            riderPhone = data.get(0).getUsername();
                        }
                        popWindow = new ChangePopWindow(this);
                        String sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
                        // For Japanese the rider name goes before the phrase; otherwise the phrase
                        // comes first and a question mark is appended.
                        if (ValidateUtil.isNotNull(sysSameLanguage) && sysSameLanguage.equals("ja")) {
                            popWindow.show(riderName+ getResources().getString(R.string.Whether_to_confirm_the_transfer_order_to));
                        } else {
                            popWindow.show(getResources().getString(R.string.Whether_to_confirm_the_transfer_order_to) + riderName+"?");
                        }
                        initPopClick();
                    }
                }
                break;
        }

    }

    /**
     * Attaches the confirm handler to the popup most recently created in onClick; confirm then
     * starts the location-and-upload flow or the transfer, by type.
     */
    private void initPopClick() {
        if (null != popWindow) {
            popWindow.setOnPopConfirmListener(new ChangePopWindow.OnConfirmClickListener() {
                @Override
                public void onClick() {
                    if (EXTRA_CODE_VALUE.TYPE_TIP_TYPE.equals(type)) {
                        getLocation();
                    } else {
                        setOrderChange();
                    }
                }
            });
        }
    }

    /**
     * 订单更改
     */
    private void setOrderChange() {
        OrderActions.setOrderChange(orderNo, riderPhone, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Successful_transfer));
                    //更新数据刷新当前界面
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }

        });
    }


    /**
     * Uploads the report for this order; the activity closes only on status 1, and on any other
     * status or a network failure it stays open so the user can try again.
     */
    private void uploadAbnormal(String lat, String lng, String errorReason, String province, String city, String path) {
        OrderActions.uploadAbnormal(orderNo, lat, lng, errorReason, province, city, path, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Report_success));
                    finish();
                } else {
                    ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 获取异常地址
     */
    private void getLocation() {
        // One-element arrays let the anonymous callbacks write the coordinates; both start at 0.0,
        // so if no onGetLocation ran first the upload sends "0.0".
        double[] lat = new double[1];
        double[] lng = new double[1];
        reason = edErrorReason.getText().toString();
        if (reason != null && !TextUtils.isEmpty(reason) && !getResources().getString(R.string.Please_enter_the_reason).equals(reason)) {
            // International path: onGetLocation stores the coordinates and onGetAddress uploads
            // them with province, city and feature name, while an address failure uploads
            // coordinates with empty address parts.
            if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getIsShowInternational()) && SharePreferenceMethodUtils.getIsShowInternational().equals("1")) {
                LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
                    @Override
                    public void onGetAddress(Address address) {
                        //国家
                        String country = address.getCountryName();
                        //国家简称
                        String countryCode = address.getCountryCode();
                        //省
                        String province = address.getAdminArea();
                        //城市
                        String city = address.getLocality();
                        //区域
                        String district = address.getSubLocality();
                        //具体地址
                        String street = address.getFeatureName();
                        uploadAbnormal(lat[0] + "", lng[0] + "", reason, province, city, street);
                        LogUtils.eTag("Android定位地址", country, province, city, district, street);
                    }

                    @Override
                    public void onGetAddressFaild() {
                        //定位失败，直接上传经纬度
                        uploadAbnormal(lat[0] + "", lng[0] + "", reason, "", "", "");
                    }

                    @Override
                    public void onGetLocation(double latitude, double longitude) {
                        lat[0] = latitude;
                        lng[0] = longitude;
                        LogUtils.eTag("Android定位", latitude, longitude);
                    }
                });
            } else {
                // Other path: an AMap client set up for one high-accuracy fix with address lookup;
                // the client sits in an array so its own listener can stop it.
                AMapLocationClientOption option = new AMapLocationClientOption();
                final AMapLocationClient[] finalMLocationClient = {new AMapLocationClient(mContext.getApplicationContext())};
                finalMLocationClient[0].setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            if (aMapLocation.getErrorCode() == 0) {
                                lat[0] = aMapLocation.getLatitude();
                                lng[0] = aMapLocation.getLongitude();
                                String province = aMapLocation.getProvince();
                                String city = aMapLocation.getCity();
                                String path = aMapLocation.getAddress();
                                // Report is sent only on error code 0; on any other code a log
                                // line is written and the user is told the fix failed.
                                uploadAbnormal(lat[0] + "", lng[0] + "", reason, province, city, path);
                            } else {
                                //定位失败
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());
                                ToastUtil.showToast(mContext, "定位失败!");
                            }
                            // Stopped after the single callback whether it succeeded or failed.
                            finalMLocationClient[0].stopLocation();
                        }
                    }
                });
                //设置定位模式为高精度模式
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocation(true); //设置是否单次定位
                //设置是否返回地址信息
                option.setNeedAddress(true);
                finalMLocationClient[0].setLocationOption(option);
                //启动定位
                finalMLocationClient[0].startLocation();
            }
        } else {
            // Shown when the reason is empty or still the placeholder; nothing is sent.
            ToastUtil.showToast(mContext, getResources().getString(R.string.Please_enter_the_reason));
        }
    }

    /**
     * Intent extra keys this activity reads in initView.
     */
    public static class EXTRA_CODE {
        /**
         * String in:(orderNo string,订单号)
         */
        public static String S_ORDER_NO = "orderNo";
        /**
         * String in:(type string,需要实现的接口形式)
         */
        public static String S_TYPE = "type";
        /**
         * String in:(grabCompanyId string)
         */
        public static String S_GRAB_COMPANY_ID = "grabCompanyId";
    }


    /**
     * Values for the type extra; only TYPE_TIP_TYPE is compared, so any other value, including
     * TYPE_CHANGE_ORDER, opens transfer mode.
     */
    public static class EXTRA_CODE_VALUE {
        /**
         * 异常上报
         */
        public static String TYPE_TIP_TYPE = "tipType";
        /**
         * 订单转单
         */
        public static String TYPE_CHANGE_ORDER = "changeOrder";
    }


}
