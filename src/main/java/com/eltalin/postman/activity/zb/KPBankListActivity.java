/*
 * Shows a bank list fetched from the server and lets the user pick one, with optional filtering by
 * typed text. On creation the status view shows loading and getBankList requests the list. A
 * successful, non-empty response fills the main adapter; otherwise the status view switches to its
 * empty or error state. Typing in the search box, or pressing the keyboard search action, runs
 * searchBank, which filters the already loaded rows in memory and shows them in a second list that
 * replaces the first; clearing the text swaps back. Tapping a row in either list posts a
 * SELECT_BANK CommonEvent with that row's bean on the default EventBus, then finishes.
 */
package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.zb.KPBankListAdapter;
import com.eltalin.postman.bean.zb.KPBankListBean;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.widget.MultipleStatusView;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class KPBankListActivity extends KPWhiteStatusBarBaseActivity {



    private TitleView titleView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView rvBankList;
    private RecyclerView rvSearchBankList;
    private LinearLayout contentView;
    /**
     * Holds the full server list and is also the data source that searchBank filters, so searching
     * has nothing to filter until the first successful load creates it.
     */
    private KPBankListAdapter kpBankListAdapter;
    private EditText etSearch;
    /**
     * Created by the first search that finds the main adapter present, then reused with new data
     * on later searches.
     */
    private KPBankListAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_banklist);
        initView();
        initData();
    }

    @Override
    public void initView() {

        titleView = findViewById(R.id.titleView);
        multipleStatusView = findViewById(R.id.multipleStatusView);
        contentView = findViewById(R.id.content_view);
        rvBankList = findViewById(R.id.rv_bankList);
        etSearch = findViewById(R.id.et_search);
        rvSearchBankList = findViewById(R.id.rv_searchBankList);
        // Loading is shown before initData starts the request; the request callbacks replace it
        // with content, empty or error.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Retry refetches only when the search box is empty; with text typed, the tap
                // changes nothing.
                if (ValidateUtil.isNull(GetTextUtil.getTextViewText(etSearch))) {
                    multipleStatusView.showLoading();
                    getBankList();
                }

            }
        });



        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returns true), other actions fall
                // through to default handling; with an empty box the action is consumed without
                // searching.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // 处理事件
                    if (ValidateUtil.isNotNull(GetTextUtil.getTextViewText(etSearch))) {
                        searchBank();
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the text restores the full list and the content state, which also
                // replaces an empty state left by a search with no matches; any non-empty text
                // re-filters on each keystroke.
                if (TextUtils.isEmpty(charSequence)) {
                    multipleStatusView.showContent();
                    rvSearchBankList.setVisibility(View.GONE);
                    rvBankList.setVisibility(View.VISIBLE);

                } else {
                    searchBank();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Filters the rows already held by kpBankListAdapter, with no network call. The list views are
     * swapped before the checks below, so if the main adapter was never created the search list is
     * shown and the main list is hidden anyway.
     */
    private void searchBank() {

        rvSearchBankList.setVisibility(View.VISIBLE);
        rvBankList.setVisibility(View.GONE);
        String s = GetTextUtil.getTextViewText(etSearch);
        if (kpBankListAdapter != null && ValidateUtil.isNotNull(s)) {
            List<KPBankListBean.DataBean> data = kpBankListAdapter.getData();
            ArrayList<KPBankListBean.DataBean> dataBeans = new ArrayList<>();
            for (KPBankListBean.DataBean datum : data) {
                // The nested if has no braces, so contains only runs for a non-null row with a
                // non-null name. The match is a case-sensitive substring test: typing "ab" matches
                // "xaby" but not "XABY".
                if (datum != null && ValidateUtil.isNotNull(datum.getBankName()))
                if (datum.getBankName().contains(s)) {
                    dataBeans.add(datum);
                }
            }
            // In both branches the search adapter gets the new list, so rows from an earlier query
            // are replaced even when only the empty state is shown.
            if (ValidateUtil.isAbsList(dataBeans)) {
                multipleStatusView.showContent();
                initSearchAdapter(dataBeans);
            } else {
                multipleStatusView.showEmpty();
                initSearchAdapter(dataBeans);
            }
        }



    }

    /**
     * The first call creates the adapter, its click handler and the layout manager; later calls
     * only swap the data.
     */
    private void initSearchAdapter(ArrayList<KPBankListBean.DataBean> dataBeans) {
        if (searchAdapter == null) {
            searchAdapter = new KPBankListAdapter(dataBeans);
            searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the search adapter's own data, because the position
                    // indexes the filtered list, not the full one.
                    KPBankListBean.DataBean dataBean = searchAdapter.getData().get(position);
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.SELECT_BANK, dataBean));
                    finish();
                }
            });
            rvSearchBankList.setLayoutManager(new LinearLayoutManager(this));
            rvSearchBankList.setAdapter(searchAdapter);
        } else {
            searchAdapter.setNewData(dataBeans);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        getBankList();
    }

    /**
     * Called from initData and from the retry click.
     */
    private void getBankList() {
        KPZBAction.getBankList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("列表", responseInfo.result);
                KPBankListBean kpBankListBean = new Gson().fromJson(responseInfo.result, KPBankListBean.class);
                // The bean must pass the shared success check and carry a list; any other result
                // shows the empty state and leaves any existing adapter data in place.
                if (NetResponseCheckUtil.isSuccess(kpBankListBean) && ValidateUtil.isAbsList(kpBankListBean.getData())) {
                    multipleStatusView.showContent();
                    initAdapter(kpBankListBean.getData());
                } else {
                    multipleStatusView.showEmpty();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                multipleStatusView.showError();
                LogUtils.eTag("列表", s);
            }
        });


    }

    /**
     * Same create-once pattern as initSearchAdapter; a reload through retry only replaces the data
     * of the existing adapter.
     */
    private void initAdapter(List<KPBankListBean.DataBean> data) {
        if (kpBankListAdapter == null) {
            kpBankListAdapter = new KPBankListAdapter(data);
            kpBankListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    KPBankListBean.DataBean dataBean = kpBankListAdapter.getData().get(position);
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.SELECT_BANK, dataBean));
                    finish();
                }
            });
            rvBankList.setLayoutManager(new LinearLayoutManager(this));
            rvBankList.setAdapter(kpBankListAdapter);
        } else {
            kpBankListAdapter.setNewData(data);
            kpBankListAdapter.notifyDataSetChanged();
        }
    }
}
