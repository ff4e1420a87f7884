/*
 * Shows one balance row per company fetched from the server, and opens WalletPopActivity for the
 * row that is tapped. initData builds the adapter over dataBeanList, starts getBalance and then
 * wires the item click. getBalance refills that same list when the response status is 1. The
 * activity is registered with EventBus from onCreate to onDestroy, and in that time a CommonEvent
 * keyed tixian triggers another getBalance.
 */
package com.eltalin.bdsh.postman.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.CompanyListBlanceBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.views.MyListView;
import com.eltalin.postman.adapter.CompanyListBlanceAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CompanyListBalanceActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back,tv_main_title;
    private SharePreferenceUtils sharePreferenceUtils;
    private   CompanyListBlanceAdapter adapter ;
    private MyListView myListView;
    /**
     * Backing list for the adapter and the item click handler. It is created once and only cleared
     * and refilled, so a list view position is also an index here.
     */
    private List<CompanyListBlanceBean.DataBean> dataBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list_balance);
        SystemBarTintManager.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        myListView = (MyListView) findViewById(R.id.mylistview);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Balance_Of_My));
        tv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        adapter = new CompanyListBlanceAdapter(mContext,dataBeanList);
        myListView.setAdapter(adapter);
        getBalance();

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value sent on is DoubleUtil.sum of the row's money and allowance, with the
                // row's applyMoney then applied through DoubleUtil.sub.
                double money = DoubleUtil.sub(DoubleUtil.sum(dataBeanList.get(position).getMoney(),dataBeanList.get(position).getAllowance()),dataBeanList.get(position).getApplyMoney());
                Intent intent = new Intent(mContext,WalletPopActivity.class);
                intent.putExtra("money",money);
                // companyId is built by string concatenation, so the receiving screen gets it as a
                // String extra.
                intent.putExtra("companyId",""+dataBeanList.get(position).getCompanyId());
                // Forwards this activity's own monthPopTimes extra, or 4 when none was supplied.
                intent.putExtra("monthPopTimes",getIntent().getIntExtra("monthPopTimes", 4));
                startActivity(intent);
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each posted CommonEvent. Only the tixian key
     * reloads the balances, and other keys are ignored.
     */
    public void onEventMainThread(CommonEvent commonEvent){
        if(commonEvent.getKey()==CommonEventKey.tixian){
            getBalance();
        }
    }


    //获取帐户余额
    public  void getBalance(){
        // The request is asynchronous. Its callbacks use dataBeanList and adapter, which initData
        // sets up before the first call.
        MineActions.getCompanyListBlance( new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CompanyListBlanceBean blanceBean = gson.fromJson(responseInfo.result, CompanyListBlanceBean.class);
                if(blanceBean.getStatus()==1){
                    // The list is cleared only on status 1, so an error response keeps the
                    // previous rows. A null or empty data array leaves the list empty.
                    dataBeanList.clear();
                    if(blanceBean.getData()!=null&&blanceBean.getData().size()>0){
                        dataBeanList.addAll(blanceBean.getData());
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.showToast(CompanyListBalanceActivity.this,blanceBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure shows the exception message and leaves the current rows as
                // they are.
                ToastUtil.showToast(CompanyListBalanceActivity.this,e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_back) {
            this.onBackPressed();
        }
    }
}
