/*
 * Lists completed orders, with pull-down refresh and pull-up paging. getNewsOrder requests a page
 * through OrderActions.getOverList with a paging cursor, createTime. On success it parses the
 * reply into DemandBean and replaces or extends dataBeanList, then recomputes each row's distance
 * in juli, notifies the adapter and ends the refresh spinner. refresh and refreshList reset
 * createTime to 0, and loadMore sets it from the last row. A FINISH_ORDER event from EventBus
 * reloads the list; the fragment registers for events in onCreateView and unregisters in
 * onDestroy.
 */
package com.eltalin.bdsh.postman.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.adapter.OverOrderAdapter;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DistributionUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProcessedFragment extends BaseFragment implements View.OnClickListener {


    private View view;
    private PullToRefreshListView lv_order;
    private OverOrderAdapter overOrderAdapter;
    /**
     * The adapter shares this list, which is only cleared and appended in place and never
     * replaced, so notifyDataSetChanged shows every change.
     */
    private List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Paging cursor: 0 asks for the first page, and otherwise it holds the createTime of the last
     * row shown.
     */
    private Long createTime = 0L;
    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_processed, container, false);
        initView();
        initData();
        getNewsOrder(false);
        // The guard matters because onCreateView can run again for the same instance, and
        // greenrobot EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        lv_order = (PullToRefreshListView) view.findViewById(R.id.lv_order);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);
        lv_order.setEmptyView(emptyView);
    }

    private void initData() {

        overOrderAdapter = new OverOrderAdapter(getActivity(), dataBeanList, new OverOrderAdapter.GrabOnClick() {
            @Override
            public void onClick(String tag) {

            }
        });

        lv_order.setAdapter(overOrderAdapter);
        // BOTH enables pull-down, which maps to refresh, as well as pull-up, which maps to
        // loadMore.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                refresh(pullToRefreshBase);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadMore(pullToRefreshBase);

            }

        });

        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is shifted by one because PullToRefreshListView puts its refresh header
                // at list position 0; tapping the first order gives position 1, which is index 0.
                String orderNo = dataBeanList.get(position - 1).getOrderNo();
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                }
                JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo, OrderDetailActivityV2.EXTRA_CODE_VALUE.OVER);
            }
        });

    }


    private synchronized void getNewsOrder(final boolean isLoadMore) {
        // With no stored access token, no request is sent and the list stays as it is.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {
            return;
        }
        // The first argument is 1 when loading more and 0 when refreshing; the cursor is sent as a
        // decimal string, for example 0 becomes "0".
        OrderActions.getOverList(isLoadMore ? 1 : 0, createTime + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("已完成订单" + responseInfo.result.toString());

                DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                // Only status 1 changes the list; any other status leaves the rows untouched but
                // still ends the spinner below.
                if (1 == demandBean.getStatus()) {
                    if (!isLoadMore) {//下拉刷新列表，清空原集合中的原数据
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            dataBeanList.clear();
                        }
                    }
                    // An empty page after a refresh leaves the list empty, because it was already
                    // cleared; after a pull-up it only shows the no-more toast.
                    if (null == demandBean.getData() ||
                            demandBean.getData().size() <= 0) {//如果没有数据
                        if (isLoadMore) {//若滑动到了最底部，则提示“无更多数据”
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_more));
                        }
                    } else {
                        dataBeanList.addAll(demandBean.getData());//把获取到的数据加入集合
                    }
                    // Distances are recomputed for every row, not only the rows just appended.
                    juli();
                    overOrderAdapter.notifyDataSetChanged();
                }
                finishRefresh();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                finishRefresh();
            }
        });
    }

    private void loadMore(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (dataBeanList.size() > 0) {
            // If the last row has createTime 1500, the next request sends "1500"; an empty list
            // falls back to 0, which behaves like a first-page load flagged as load-more.
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        } else {
            createTime = 0L;
        }
        getNewsOrder(true);
    }

    private void juli() {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                double shopLat = dataBeanList.get(i).getShopLat();
                double shopLng = dataBeanList.get(i).getShopLng();
                // For orderType 3 rows with no positive shop latitude, the user's stored position
                // is used as the starting point; a non-numeric stored value makes parseDouble
                // throw NumberFormatException.
                if (dataBeanList.get(i).getOrderType() == 3 && shopLat <= 0) {
                    shopLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                    shopLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                }
                double lat = dataBeanList.get(i).getLat();
                double lng = dataBeanList.get(i).getLng();

                double distance = DistributionUtils.getDistance(new NaviLatLng(shopLat, shopLng), new NaviLatLng(lat, lng));
                // The distance between the start point and the order's position is passed through
                // DoubleUtil.changeDouble1 and stored on the row for the adapter to display.
                double doubleres = DoubleUtil.changeDouble1(distance);
                dataBeanList.get(i).setLength(doubleres);
            }
            overOrderAdapter.notifyDataSetChanged();
        }
    }


    private void refresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Starting again from cursor 0 together with isLoadMore false makes the success callback
        // clear the list before adding the first page.
        createTime = 0l;//重置createTime，从头重新获取
        getNewsOrder(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // onRefreshComplete is posted to the list's handler with a 100 ms delay, so it runs on the
        // main thread after the current callback returns.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }


    /**
     * Does the same reload as refresh but needs no pull view, so the event handler can call it.
     */
    private void refreshList() {
        createTime = 0l;
        getNewsOrder(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the guarded register in onCreateView; after it, FINISH_ORDER events no
        // longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * greenrobot EventBus delivers each posted CommonEvent here on the main thread; only
     * FINISH_ORDER triggers a full reload.
     */
    public void onEventMainThread(CommonEvent event) {
        if (event.getKey() == CommonEventKey.FINISH_ORDER) {
            refreshList();
        }
    }
}
