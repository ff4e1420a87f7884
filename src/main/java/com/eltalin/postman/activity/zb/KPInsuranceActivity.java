/*
 * Shows the "my insurance" list in a RecyclerView, and tapping any row opens the insurance details
 * screen. initData calls KPZBAction.getInsuranceList() without a callback, and the rows are always
 * ten empty strings built locally. The adapter is created on the first load; later loads only
 * replace its data.
 */
package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.zb.KPInsuranceAdapter;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.widget.TitleView;

import java.util.ArrayList;

/**
 * 我的保险 界面
 */
public class KPInsuranceActivity extends KPWhiteStatusBarBaseActivity {
    private TitleView titleView;
    private RecyclerView rvBaoxian;
    private KPInsuranceAdapter kpInsuranceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_insurance);

        initView();
        initData();
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvBaoxian = findViewById(R.id.rv_baoxian);
    }

    @Override
    public void initData() {
        getInsuranceList();
    }

    /**
     * 获取保险列表
     */
    private void getInsuranceList() {
        // The call takes no callback and nothing from it is read here; the list below does not
        // depend on it.
        KPZBAction.getInsuranceList();
        ArrayList<String> strings = new ArrayList<>();
        // Always ten rows, each backed by an empty string.
        for (int i = 0; i < 10; i++) {
            strings.add("");
        }
        initAdapter(strings);

    }

    /**
     * The first call builds the adapter, click listener and layout manager. Later calls reuse that
     * adapter so the listener and layout manager are not set up twice.
     */
    private void initAdapter(ArrayList<String> strings) {
        if (kpInsuranceAdapter == null) {
            kpInsuranceAdapter = new KPInsuranceAdapter(strings);
            kpInsuranceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // The position is not used, so every row opens the same details screen with no
                // data passed.
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 点击跳转到保险详情
                    JumpActivityUtils.gotoInsuranceDetails(KPInsuranceActivity.this);
                }
            });
            rvBaoxian.setLayoutManager(new LinearLayoutManager(KPInsuranceActivity.this));
            rvBaoxian.setAdapter(kpInsuranceAdapter);
        } else {
            // setNewData swaps the backing list and notifyDataSetChanged redraws all rows.
            kpInsuranceAdapter.setNewData(strings);
            kpInsuranceAdapter.notifyDataSetChanged();
        }
    }
}
