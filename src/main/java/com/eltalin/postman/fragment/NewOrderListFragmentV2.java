/*
 * Shows the courier's list of new orders, polls the server for more every six seconds, and lets
 * the courier grab, confirm or refuse an order, or accept or refuse a change to one. getNewsOrder
 * is the only loader: createTime 0 replaces the list, a nonzero createTime from polling merges a
 * new batch in, and pull-up appends older rows; every response completes the pull gesture and
 * reschedules the poll through startAuto. After a load, juli flags status-13 orders, records each
 * one once in an app-wide set and the local store, and fills in distances from the saved user
 * location, while keepAlarm picks which sound to play. Order actions go through OrderActions
 * callbacks, and a successful grab or confirmation posts GRAB_SUCCESS, which this fragment also
 * receives to reload. dataBeanList is shared with the list adapter, companyInfoListBeanList caches
 * the courier's companies, and companyInfoList holds the subset offered in the company popup.
 */
package com.eltalin.postman.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommon;
import com.common.sys.sysCommonV2;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.CompanyOrderPriceListBean;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.postman.bean.manager.SignCompanyListBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DistributionUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.SysDBUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.views.MyListView;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.eltalin.postman.activity.TaskOrderDetailActivity;
import com.eltalin.postman.adapter.CompanyListAdapter;
import com.eltalin.postman.adapter.NewOrderListAdapterV2;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class NewOrderListFragmentV2 extends BaseFragment implements View.OnClickListener {

    private View view;
    private PullToRefreshListView listview;
    private NewOrderListAdapterV2 newOrderListAdapter;
    /**
     * Backing list handed to NewOrderListAdapterV2 and changed in place by every load, so each
     * change must be followed by notifyDataSetChanged for the adapter to see it.
     */
    private List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Main-thread handler that runs the polling runnable; startAuto and stopAuto add and remove
     * its pending callback.
     */
    private Handler handler = new Handler();
    /**
     * Set in onDestroy so that a response arriving after the fragment is gone cannot reschedule
     * polling through startAuto.
     */
    private boolean destroyed = false;
    /**
     * Polling interval in milliseconds: 1000 * 6 = 6000, one poll every six seconds.
     */
    private long refreshTimeSpace = 1000 * 6;
    /**
     * Gates keepAlarm; a NEW_ORDER_ALARM event with value "0" turns it off and any other value
     * turns it back on.
     */
    private boolean keepAlarm = true;
    /**
     * True when the list holds an order with status 13; keepAlarm uses it to choose between the
     * system sound and the regular one, and juli recomputes it from scratch.
     */
    private boolean isHaveSystemOrder = false;

    /**
     * Cache of all companies the courier belongs to; refilled from SysDBUtils when empty and
     * replaced on each server fetch in getPostmanTypeList.
     */
    private List<SignCompanyListBean.InfoBean.CompanyInfoListBean> companyInfoListBeanList = new ArrayList<>();
    /**
     * Cached companies whose ids appear in the order's can-grab list; backs the company popup and
     * receives prices from getCompanyListPrice.
     */
    private List<SignCompanyListBean.InfoBean.CompanyInfoListBean> companyInfoList = new ArrayList<>();
    private CompanyListAdapter companyListAdapter;


    private MyListView lv_listView;

    /**
     * Shared by both popups, so it always refers to whichever popup was shown last; refuseOrder
     * and the submit handlers dismiss that one.
     */
    private PopupWindow sortPopupWindow;
    private View contentView;
    private TextView tv_submit;
    private EditText et_phone;
    /**
     * Order number remembered when the refusal popup opens and read later by its submit button.
     */
    private String orderNum;
    private LinearLayout system_bar_tint;
    /**
     * "1" means fetched batches are appended and polling keys on the last row; any other value
     * prepends and keys on the first row. Reloaded from preferences in initData.
     */
    private String postmanNewOrderSort = "0";
    /**
     * Read once in initData; when "1", tapping an order opens the detail screen through
     * JumpActivityUtils instead of TaskOrderDetailActivity.
     */
    private String isShowInternational;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_order_list_v2, container, false);
        // Guarded so the same instance is not registered twice when the view is created again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initView();
        initData();
        getNewsOrder(false, 0L);

        return view;
    }

    private void initView() {
        listview = view.findViewById(R.id.lv_order);
        system_bar_tint = view.findViewById(R.id.system_bar_tint);
        // Shown by the pull-to-refresh list whenever dataBeanList is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);
        listview.setEmptyView(emptyView);

    }

    /**
     * Creates the adapter over dataBeanList with the row action callback, enables pulling in both
     * directions and routes row taps to a detail screen.
     */
    private void initData() {

        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        postmanNewOrderSort = SharePreferenceMethodUtils.getPostManNewOrderSort();
        isShowInternational = SharePreferenceMethodUtils.getIsShowInternational();
        newOrderListAdapter = new NewOrderListAdapterV2(getActivity(), dataBeanList, new NewOrderListAdapterV2.GrabOnClick() {
            @Override
            public void onClick(final String orderNo, int orderStatus, int orderType, String changeType, boolean isSure, DemandBean.DataBean dataBean) {
                if (SharePreferenceMethodUtils.getPostManIsWork()==0){
                    ToastUtil.showToast(getActivity(),getResources().getString(R.string.Go_to_work_first));
                    return;
                }
                if (!TextUtils.isEmpty(changeType)) {
                    if (isSure) {
                        setChangeaccept(orderNo);
                        if (orderStatus != 1) {
                            arrivalShop(orderNo);
                        }
                    } else {
                        setChangeRefuse(orderNo);
                    }

                } else {
                    if (orderType == 13) {
                        if (isSure) {
                            sureOrder(orderNo, orderStatus);
                            if (orderStatus != 1) {
                                arrivalShop(orderNo);
                            }
                        } else {
                            // Saved for the refusal popup, whose submit button passes it to
                            // refuseOrder together with the typed reason.
                            NewOrderListFragmentV2.this.orderNum = orderNo;
                            showClassPopupWindow(system_bar_tint);
                        }

                    } else if (orderType == 5 || orderType == 2 || orderType == 23 || orderType == 16) {
                        // When the custom system type is "1" the grab needs a company id: the
                        // order's recommended company if it has one, otherwise one chosen from the
                        // courier's companies.
                        if ("1".equals(SharePreferenceMethodUtils.getCustomSystemType())) {
                            if (dataBean.getRecomCompanyId() != null) {
                                grabOrder(orderNo, orderStatus, dataBean.getRecomCompanyId() + "");
                            } else {
                                // Falls back to the locally stored companies when the in-memory
                                // cache is empty; if both are empty the courier is told to join a
                                // company and nothing is sent.
                                if (companyInfoListBeanList != null && companyInfoListBeanList.size() <= 0) {
                                    companyInfoListBeanList = SysDBUtils.getInstance().getCompanyInfoList();
                                }
                                if (companyInfoListBeanList.size() == 0) {
                                    ToastUtil.showToast(getActivity(), "您还没有加入公司，请先加入公司");
                                    return;
                                }
                                // Splits the comma-separated can-grab ids, e.g. "7,9" gives ["7",
                                // "9"]; an empty value leaves a zero-length array, which, not
                                // having exactly one entry, goes on to getPostmanTypeList.
                                String[] orderCompanyList = new String[0];
                                if (!TextUtils.isEmpty(dataBean.getCanGrabCompanyIds())) {
                                    orderCompanyList = dataBean.getCanGrabCompanyIds().split(",");
                                }
                                // With exactly one candidate the grab is sent directly; otherwise
                                // the server's company list decides between a direct grab and the
                                // selection popup.
                                if (orderCompanyList.length == 1) {
                                    grabOrder(orderNo, orderStatus, orderCompanyList[0]);
                                } else {
                                    getPostmanTypeList(orderCompanyList, orderNo, orderStatus);
                                }
                                if (orderStatus != 1) {
                                    arrivalShop(orderNo);
                                }
                            }
                        } else {
                            // Other system types confirm first, then grab without a company id.
                            final PromptDialog infoDialog = new PromptDialog(getActivity());
                            // The grab is sent only from the confirm button, with status 0 and an
                            // empty company id; cancel just closes the dialog.
                            infoDialog.showWarnAlert("确定抢单吗？", new PromptButton(getString(R.string.cancel), new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    infoDialog.dismiss();
                                }
                            }), new PromptButton(getString(R.string.confirm), new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    infoDialog.dismiss();
                                    grabOrder(orderNo, 0, "");
                                }
                            }));
                        }
                    }
                }
            }
        });
        listview.setAdapter(newOrderListAdapter);
        // BOTH enables pull-down, which reloads from scratch through refresh, and pull-up, which
        // pages in older orders through loadMore.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.onRefreshComplete();
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions here are one higher than dataBeanList indices, so position 1 reads
                // index 0.
                String orderNo = dataBeanList.get(position - 1).getOrderNo();
                if (TextUtils.isEmpty(orderNo)) {

                } else {
                    // With isShowInternational equal to "1" the tap goes to the shared
                    // order-detail route; otherwise TaskOrderDetailActivity gets the order number,
                    // the rob-order type, and the delivery price and recommended company id as
                    // strings, where a null id becomes the text "null".
                    if (ValidateUtil.isNotNull(isShowInternational)) {
                        if (isShowInternational.equals("1")) {
                            JumpActivityUtils.gotoOrderDetail(getActivity(),  orderNo, OrderDetailActivityV2.EXTRA_CODE_VALUE.ROB_ORDER);
                            return;
                        }
                    }
                    Intent intent = new Intent(getActivity(), TaskOrderDetailActivity.class);
                    intent.putExtra(TaskOrderDetailActivity.EXTRA_CODE.S_ORDER_NO, orderNo);
                    intent.putExtra(TaskOrderDetailActivity.EXTRA_CODE.S_TYPE, TaskOrderDetailActivity.EXTRA_CODE_VALUE.ROB_ORDER);
                    intent.putExtra(TaskOrderDetailActivity.EXTRA_CODE.S_DELIVERY_PRICE, dataBeanList.get(position - 1).getDeliveryPrice() + "");
                    intent.putExtra(TaskOrderDetailActivity.EXTRA_CODE.S_RECOMPANYID, dataBeanList.get(position - 1).getRecomCompanyId() + "");
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * Fetches the courier's companies for the saved user name and makes them the new cache, then
     * picks the grab path. With more than one company it keeps those listed in orderCompanyList,
     * shows the selection popup and requests their prices; with exactly one it grabs with that
     * company directly; with none, or a status other than 1, it does nothing. Failures are silent.
     */
    private void getPostmanTypeList(String[] orderCompanyList, String orderNo, int orderstatus) {

        MineActions.getPostmanTypeList(SharePreferenceMethodUtils.getShareUserName(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                SignCompanyListBean companyListBean = new Gson().fromJson(responseInfo.result, SignCompanyListBean.class);
                if (1 == companyListBean.getStatus()) {
                    if (companyListBean.getInfo() != null) {

                        companyInfoListBeanList.clear();
                        if (companyListBean.getInfo().getCompanyInfoList() != null && companyListBean.getInfo().getCompanyInfoList().size() > 0) {
                            // The local store is cleared and rewritten only when the server
                            // returns at least one company, so an empty answer leaves the database
                            // as it was while the in-memory cache stays empty.
                            SysDBUtils.getInstance().cleartCompanyInfoListBean();
                            SysDBUtils.getInstance().saveOrUpdateCompanyInfoListBean(companyListBean.getInfo().getCompanyInfoList());
                            companyInfoListBeanList.addAll(companyListBean.getInfo().getCompanyInfoList());
                        }
                        if (companyInfoListBeanList.size() > 1) {
                            companyInfoList.clear();
                            for (int i = 0; i < companyInfoListBeanList.size(); i++) {
                                for (int k = 0; k < orderCompanyList.length; k++) {

                                    // Ids are compared as strings, e.g. cached ids 3, 7 and 9
                                    // against ["7", "9"] put companies 7 and 9 into
                                    // companyInfoList, in cache order.
                                    if (companyInfoListBeanList.get(i).getCompanyId().toString().equals(orderCompanyList[k])) {
                                        companyInfoList.add(companyInfoListBeanList.get(i));
                                    }
                                }
                            }
                            // showCompanyList must run first because it creates
                            // companyListAdapter, which getCompanyListPrice notifies once prices
                            // arrive.
                            showCompanyList(system_bar_tint, orderNo);

                            getCompanyListPrice(orderNo);
                        } else if (companyInfoListBeanList.size() == 1) {
                            grabOrder(orderNo, orderstatus, companyInfoListBeanList.get(0).getCompanyId() + "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    public void onResume() {
        super.onResume();
    }


    public void onPause() {
        super.onPause();
    }

    /**
     * False while a getDemandList request is in flight; getNewsOrder drops any call made in that
     * window, so polls, pulls and reloads after actions never overlap.
     */
    public boolean isLastResponse = true;
    /**
     * Loads orders and merges them into dataBeanList, sending isLoadMore as 1 or 0 and createTime
     * as text. For a non-load-more call, createTime 0 is a full reload that clears the list first,
     * while a nonzero createTime from polling keeps the existing rows and adds the batch at the
     * front, or at the end when postmanNewOrderSort is "1". Load-more always appends. Without an
     * access token nothing is sent and nothing is rescheduled here.
     */
    private void getNewsOrder(final boolean isLoadMore, final Long createTime) {
        if (!isLastResponse) {
            return;
        }

        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        }
        String accessToken = SharePreferenceMethodUtils.getShareAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            // The pending poll is cancelled while the request is out; each response path calls
            // startAuto to schedule the next one six seconds later.
            stopAuto();
            isLastResponse = false;
            OrderActions.getDemandList(isLoadMore ? 1 : 0, createTime + "", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    isLastResponse = true;
                    // A missing body empties the list only on a full reload and otherwise leaves
                    // it alone; either way the pull gesture is completed and polling resumes.
                    if (responseInfo == null || responseInfo.result == null) {
                        if (!isLoadMore) {
                            if (ValidateUtil.isAbsList(dataBeanList) && createTime == 0) {
                                dataBeanList.clear();
                                newOrderListAdapter.notifyDataSetChanged();
                            }
                        }
                        updateFloatWaiteNum(dataBeanList.size() + "");
                        finishRefresh();
                        startAuto();
                        return;
                    }
                    DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                    if (demandBean == null) {
                        // A body that parses to null is handled the same way as a missing body.
                        if (!isLoadMore && ValidateUtil.isAbsList(dataBeanList) && createTime == 0) {
                            dataBeanList.clear();
                            newOrderListAdapter.notifyDataSetChanged();
                        }
                        updateFloatWaiteNum(dataBeanList.size() + "");
                        finishRefresh();
                        startAuto();
                        return;
                    }
                    // Status 1 means success. E.g. a poll keyed on the first row's createTime that
                    // returns two orders keeps the old rows and inserts the two at index 0.
                    if (demandBean.getStatus() != null && demandBean.getStatus() - 1 == 0) {

                        if (!isLoadMore && dataBeanList != null && dataBeanList.size() > 0 && createTime == 0) {
                            dataBeanList.clear();
                        }
                        if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                            if (isLoadMore) {
                                dataBeanList.addAll(demandBean.getData());
                            } else {
                                if(postmanNewOrderSort!=null&&"1".equalsIgnoreCase(postmanNewOrderSort)){
                                    dataBeanList.addAll(demandBean.getData());
                                }else{
                                    // In the default order the batch goes ahead of the existing
                                    // rows, so its first element becomes the row that the next
                                    // poll keys on.
                                    dataBeanList.addAll(0, demandBean.getData());
                                }

                                // Sets isHaveSystemOrder if any status-13 order is now in the
                                // list; keepAlarm runs right after and reads it, before juli
                                // recomputes the flag.
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    if (dataBeanList.get(i) != null && dataBeanList.get(i).getOrderType() != null) {
                                        if (dataBeanList.get(i).getOrderStatus() == 13){
                                            isHaveSystemOrder = true;
                                            break;
                                        }
                                    }
                                }
                                // The new-order sound is played only for non-load-more responses
                                // that returned data.
                                keepAlarm();
                            }
                        } else {
                            if (!isLoadMore && ValidateUtil.isAbsList(dataBeanList) && createTime == 0) {
                                dataBeanList.clear();
                            }
                        }
                        // Recomputes the status-13 flag and the distances for every row on each
                        // successful response, including ones that brought no new data.
                        juli();
                        newOrderListAdapter.notifyDataSetChanged();
                    } else {
                        // A status other than 1 shows the server's error text and, on a full
                        // reload, empties the list.
                        ToastUtil.showToast(getActivity(), demandBean.getError());
                        if (!isLoadMore && ValidateUtil.isAbsList(dataBeanList) && createTime == 0) {
                            dataBeanList.clear();
                            newOrderListAdapter.notifyDataSetChanged();
                        }
                    }
                    updateFloatWaiteNum(dataBeanList.size() + "");
                    finishRefresh();
                    // A success that returns early because of a null body or bean also calls
                    // startAuto and finishRefresh before returning.
                    startAuto();

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Releases the in-flight gate first so the next poll can send again.
                    isLastResponse = true;
                    finishRefresh();

                    startAuto();

                    if (!isLoadMore && ValidateUtil.isAbsList(dataBeanList) && createTime == 0) {
                        dataBeanList.clear();
                        newOrderListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void updateFloatWaiteNum(String number) {
    }

    /**
     * Requests per-company prices for orderNo, sending the saved user name and the ids of
     * companyInfoList each followed by a comma, e.g. companies 7 and 9 give "7,9,". On status 1
     * each returned allowance is written onto the company with the same id and the popup's adapter
     * is refreshed; any other status shows the server's error.
     */
    private void getCompanyListPrice(final String orderNo) {
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        }
        String accessToken = SharePreferenceMethodUtils.getShareUserName();

        String companyIds = "";
        for (int i = 0; i < companyInfoList.size(); i++) {
            companyIds += companyInfoList.get(i).getCompanyId() + ",";
        }
        OrderActions.getCompanyListPrice(accessToken, orderNo, companyIds, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null || responseInfo.result == null) {
                    return;
                }
                CompanyOrderPriceListBean listBean = new Gson().fromJson(responseInfo.result, CompanyOrderPriceListBean.class);
                if (listBean == null) {
                    return;
                }
                if (1 == listBean.getStatus() && listBean.getData() != null && listBean.getData().size() > 0) {
                    for (int i = 0; i < listBean.getData().size(); i++) {

                        for (int j = 0; j < companyInfoList.size(); j++) {
                            if (listBean.getData().get(i).getCompanyId() == companyInfoList.get(j).getCompanyId()) {
                                companyInfoList.get(j).setPeice(listBean.getData().get(i).getAllowance());
                            }
                        }
                    }
                    companyListAdapter.notifyDataSetChanged();

                } else {

                    ToastUtil.showToast(getActivity(), listBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Completes the pull gesture 100 ms later through a post on the list view instead of inline;
     * an exception from posting is only printed.
     */
    private void finishRefresh() {
        try {
            listview.postDelayed(new Runnable() {

                @Override
                public void run() {
                    listview.onRefreshComplete();

                }
            }, 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives CommonEvent posts on the main thread. Key 8 stops both the polling and the
     * repeating alarm; GRAB_SUCCESS, which grabOrder and sureOrder post, triggers a full reload;
     * NEW_ORDER_ALARM turns the sound off only for the value "0" and on for anything else,
     * including an empty value.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 8:
                stopAuto();
                stopAlarm();
                break;
            case CommonEventKey.GRAB_SUCCESS:
                getNewsOrder(false, 0L);
                break;
            case CommonEventKey.NEW_ORDER_ALARM:
                String value = event.getValue();
                if(!TextUtils.isEmpty(value) && "0".equalsIgnoreCase(value)){
                    keepAlarm = false;
                }else{
                    keepAlarm = true;
                }
                break;
        }
    }

    /**
     * Pages in older orders, using the createTime of the last row as the cursor; with an empty
     * list the cursor is 0, and because this is a load-more call the list is still appended to
     * rather than cleared.
     */
    private void loadMore(final PullToRefreshBase<ListView> refreshView) {
        Long createTime = 0L;
        if (dataBeanList.size() > 0) {
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        }
        getNewsOrder(true, createTime);
    }

    /**
     * Pull-down always does a full reload with createTime 0, whatever the sort setting.
     */
    public void refresh(PullToRefreshBase<ListView> refreshView) {
        getNewsOrder(false, 0L);
    }

    /**
     * Walks every row, skipping null rows and rows without an order type. Each status-13 order
     * sets isHaveSystemOrder and is added once to the app-wide set and saved with its createTime
     * to the local store, creating the set on first use. Unless ValidateUtil.isNotLatLng rejects
     * the shop or order coordinates, it stores the distance from the user's saved location to the
     * shop as length and to the order's coordinates as post_shopLength, then refreshes the
     * adapter.
     */
    private void juli() {
        // Reset first so the flag reflects only the rows in the current list.
        isHaveSystemOrder = false;
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i) == null || dataBeanList.get(i).getOrderType() == null) {
                    continue;
                }

                if (dataBeanList.get(i).getOrderStatus() == 13) {
                    isHaveSystemOrder = true;
                    if (MyApplication.getInstance().getSysSureOrderSet() == null){
                        HashSet set = new HashSet();
                        set.add(dataBeanList.get(i).getOrderNo());
                        MyApplication.getInstance().setSysSureOrderSet(set);
                        SysDBUtils.getInstance().saveSysSureOrder(dataBeanList.get(i).getOrderNo(),dataBeanList.get(i).getCreateTime());
                    }else{
                        // The contains check keeps each order number from being saved more than
                        // once across loads.
                        if (!MyApplication.getInstance().getSysSureOrderSet().contains(dataBeanList.get(i).getOrderNo())){
                            MyApplication.getInstance().getSysSureOrderSet().add(dataBeanList.get(i).getOrderNo());
                            SysDBUtils.getInstance().saveSysSureOrder(dataBeanList.get(i).getOrderNo(),dataBeanList.get(i).getCreateTime());
                        }
                    }
                }

                double shopLat = dataBeanList.get(i).getShopLat();
                double shopLng = dataBeanList.get(i).getShopLng();

                if (ValidateUtil.isNotLatLng(shopLat, shopLng)) {
                    continue;
                }
                // Order types 3 and 8 with a non-positive shop latitude use the user's saved
                // location in place of the shop's.
                if (dataBeanList.get(i).getOrderType() == 3 || dataBeanList.get(i).getOrderType() == 8) {

                    if (shopLat <= 0) {
                        shopLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                        shopLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());

                    }
                }
                double postLat = dataBeanList.get(i).getLat();
                double postLng = dataBeanList.get(i).getLng();
                if (ValidateUtil.isNotLatLng(postLat, postLng)) {
                    continue;
                }
                NaviLatLng shopLatLng = new NaviLatLng(shopLat, shopLng);
                NaviLatLng myLatLng = new NaviLatLng(Double.parseDouble(SharePreferenceMethodUtils.getUserLat()),
                        Double.parseDouble(SharePreferenceMethodUtils.getUserLng()));
                NaviLatLng postLatLng = new NaviLatLng(postLat, postLng);
                double length = DistributionUtils.getDistance(myLatLng, shopLatLng);
                length = DoubleUtil.changeDouble1(length);
                dataBeanList.get(i).setLength(length);

                double post_shopLength = DistributionUtils.getDistance(myLatLng, postLatLng);

                post_shopLength = DoubleUtil.changeDouble1(post_shopLength);
                dataBeanList.get(i).setPost_shopLength(post_shopLength);
            }
            newOrderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 开启刷新
     */
    private void startAuto() {
        // Does nothing after onDestroy. Removing before posting keeps at most one poll pending, so
        // a response's reschedule replaces the runnable's own re-post and the next poll comes six
        // seconds after the response.
        if (destroyed) {
            return;
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    /**
     * 暂停刷新
     */
    private void stopAuto() {
        sysCommon.print("关闭刷新");
        handler.removeCallbacks(runnable);
    }

    /**
     * Each tick asks for orders relative to a cursor row: the last row when postmanNewOrderSort is
     * "1", otherwise the first; an empty list falls back to a full reload. It re-posts itself
     * after every call, so polling continues even when the call is dropped by the in-flight gate
     * or sends nothing; exceptions are swallowed.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            try {
                if (dataBeanList.size() > 0 && dataBeanList.get(0) != null) {
                    if (postmanNewOrderSort!=null&&"1".equalsIgnoreCase(postmanNewOrderSort)){
                        getNewsOrder(false, dataBeanList.get(dataBeanList.size()-1).getCreateTime());
                    }else{
                        getNewsOrder(false, dataBeanList.get(0).getCreateTime());
                    }

                } else {
                    getNewsOrder(false, 0L);
                }
                // When getNewsOrder sends a request it has already cleared pending callbacks, so
                // this re-post stays pending until the response's startAuto replaces it.
                handler.postDelayed(this, refreshTimeSpace);
            } catch (Exception e) {
            }
        }
    };

    /**
     * destroyed is set before stopAuto so that a late response cannot start polling again, and the
     * EventBus registration made in onCreateView is released.
     */
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        stopAuto();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Plays one sound when alarms are on and the list is not empty: the system sound if a
     * status-13 order was seen, otherwise the regular one.
     */
    private void keepAlarm() {
        if (!keepAlarm) {
            return;
        }
        if (dataBeanList != null && dataBeanList.size() > 0) {
            if (isHaveSystemOrder){
                sysCommonV2.playSystemSound();
            }else{
                sysCommonV2.playSound();
            }
        }
    }

    Handler handlerAlarm = new Handler();
    /**
     * Repeats keepAlarm every 8000 ms once startAlarm posts it, until stopAlarm or a key-8 event
     * removes it; exceptions are swallowed.
     */
    Runnable runnableAlarm = new Runnable() {
        public void run() {
            try {
                keepAlarm();
                handlerAlarm.postDelayed(this, 8000);
                sysCommon.print("新订单提示音");
            } catch (Exception e) {
            }
        }
    };

    /**
     * Reloads keepAlarm from the saved preference and starts the repeating alarm after one second;
     * removing first keeps a single copy pending.
     */
    private void startAlarm() {
        try {
            if (sharePreferenceUtils == null) {
                sharePreferenceUtils = new SharePreferenceUtils(getActivity());
            }
            keepAlarm = SharePreferenceMethodUtils.getNewOrderAlarm();
            handlerAlarm.removeCallbacks(runnableAlarm);
            handlerAlarm.postDelayed(runnableAlarm, 1000);
        } catch (Exception e) {
        }
    }

    private void stopAlarm() {
        handlerAlarm.removeCallbacks(runnableAlarm);
    }

    /**
     * 拒绝修改配送信息
     */
    private void setChangeRefuse(final String orderNum) {
        // The progress dialog is hidden whatever the outcome; status 1 shows a rejected message
        // and fully reloads the list, any other status shows the server's error.
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.setChangeRefuse(orderNum, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                sysCommonV2.hideProgressDialog();
                CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == resultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.rejected));
                    getNewsOrder(false, 0L);

                } else {

                    ToastUtil.showToast(getActivity(), resultBean.getError());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }
        });

    }

    /**
     * 同意修改配送信息
     */
    private void setChangeaccept(final String orderNum) {
        // Same flow as setChangeRefuse for accepting the change; the dialog is hidden after the
        // result has been handled.
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.setChangeaccept(orderNum, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean dataBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == dataBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Order_successfully));
                    getNewsOrder(false, 0L);
                } else {
                    ToastUtil.showToast(getActivity(), dataBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }
        });

    }


    /**
     * Confirms a dispatched order; an empty number returns before any dialog is shown. On status 1
     * the current sound is stopped and GRAB_SUCCESS is posted, which this fragment receives and
     * answers with a reload.
     */
    private void sureOrder(final String orderNum, int orderstatus) {
        LogUtils.eTag("接受派单", orderNum);
        if (TextUtils.isEmpty(orderNum)) {
            return;
        }
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.sureOrder(orderNum, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == resultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Order_successfully));
                    sysCommonV2.stopSound();
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));

                } else {
                    ToastUtil.showToast(getActivity(), resultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * Dismisses the refusal popup first, then sends the typed reason; an empty order number stops
     * right after the dismissal. Status 1 reloads the list.
     */
    private void refuseOrder(final String orderNumber, String msg) {
        sortPopupWindow.dismiss();
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.refuseOrder(orderNumber, msg, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == resultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.rejected));
                    getNewsOrder(false, 0L);
                } else {
                    ToastUtil.showToast(getActivity(), resultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                sysCommonV2.hideProgressDialog();
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Grabs orderNum for companyId, which is empty on the confirm-dialog path; an empty order
     * number returns before any dialog. Success posts GRAB_SUCCESS, which reloads this list
     * through onEventMainThread, and any other status shows the server's error.
     */
    final void grabOrder(String orderNum, final int orderStatus, String companyId) {
        if (TextUtils.isEmpty(orderNum)) {
            return;
        }
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.grabOrder(orderNum, companyId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == resultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Grab_a_single_success));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(getActivity(), resultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                sysCommonV2.hideProgressDialog();
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
            }
        });

    }


    /**
     * @param orderNo 单号
     */
    private void arrivalShop(final String orderNo) {
        // Sent without a progress dialog alongside the main accept or grab request; success asks
        // for a full reload, which the in-flight gate drops if a load is still running.
        OrderActions.arrivalShop(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean dataBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == dataBean.getStatus()) {
                    getNewsOrder(false, 0L);

                } else {
                    ToastUtil.showToast(getActivity(), dataBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a full-screen popup listing companyInfoList. Tapping a row checks only that company
     * and remembers its id; submit grabs with that id or, if no row was tapped in this popup, with
     * the last company already marked checked, then closes. Tapping the popup's background closes
     * it without grabbing.
     */
    private void showCompanyList(View parent, String orderNo) {

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_company_list, null);

        sortPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Replaces the empty drawable set above, so the semi-transparent color is the background
        // actually used.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        // 设置好参数之后再show
        lv_listView = contentView.findViewById(R.id.lv_listView);
        TextView submitView = contentView.findViewById(R.id.tv_submit);
        // One-element array so the anonymous listeners below can write the chosen id; it starts
        // empty.
        String[] companyId = {""};
        companyListAdapter = new CompanyListAdapter(getActivity(), companyInfoList);
        lv_listView.setAdapter(companyListAdapter);
        lv_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < companyInfoList.size(); i++) {
                    if (i == position) {
                        companyInfoList.get(i).setCheck(true);
                        companyId[0] = companyInfoList.get(i).getCompanyId() + "";
                    } else {
                        companyInfoList.get(i).setCheck(false);
                    }
                }
                companyListAdapter.notifyDataSetChanged();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(companyId[0])) {
                    for (int i = 0; i < companyInfoList.size(); i++) {
                        if (companyInfoList.get(i).isCheck()) {
                            companyId[0] = companyInfoList.get(i).getCompanyId() + "";
                        }
                    }
                }
                grabOrder(orderNo, 0, companyId[0]);
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a full-screen popup whose text field takes the refusal reason; submit refuses the
     * remembered orderNum with the typed text, or shows a prompt and stays open while the text is
     * empty.
     */
    private void showClassPopupWindow(View parent) {

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_upload_abnormal, null);

        sortPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        // 设置好参数之后再show
        et_phone = contentView.findViewById(R.id.et_phone);
        tv_submit = contentView.findViewById(R.id.tv_submit);
        et_phone.setHint(getResources().getString(R.string.Please_enter_rejection));
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                    refuseOrder(orderNum, et_phone.getText().toString());
                } else {

                    ToastUtil.showToast(getContext(), getResources().getString(R.string.Please_enter_rejection));
                }
            }
        });
        sortPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
