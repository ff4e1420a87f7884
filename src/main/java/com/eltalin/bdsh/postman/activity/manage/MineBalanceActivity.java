/*
 * Shows the user's wallet balance and, when recent withdrawal history holds an entry with isDone
 * 0, that entry's amount. initData fires two independent requests. getBalance fills the balance
 * text and caches number, name and money, while initPopData fetches the last size records and
 * shows or hides ll_withdraw. The button hands the cached values to WalletPopActivity, so pressing
 * it before getBalance succeeds sends null strings and a money of 0. A CommonEvent keyed tixian
 * repeats both requests while the activity is registered with EventBus.
 */
package com.eltalin.bdsh.postman.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.bdsh.api.ManageActions;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.BlanceBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.bean.PopBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.Collections;

public class MineBalanceActivity extends BaseActivity  implements View.OnClickListener {
    private TextView tv_back,tv_main_title;
    private Button btn_login;
    private TextView   tv_money;
    private SharePreferenceUtils sharePreferenceUtils;
    private  String number,name;
    /**
     * Balance from the latest successful getBalance. It stays 0 until then and is the money extra
     * sent when the button is pressed.
     */
    private double money = 0;
    private TextView  tv_withdraw;
    private LinearLayout ll_withdraw;
    /**
     * Sent to getPopHistory as the string "10".
     */
    private int size = 10;//展示十条提现记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_balance);
        SystemBarTintManager.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_withdraw = (TextView) findViewById(R.id.tv_withdraw);
        ll_withdraw = (LinearLayout) findViewById(R.id.ll_withdraw);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Balance_Of_My));
        tv_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        getBalance();
        initPopData();
    }

    /**
     * EventBus main-thread handler. The tixian key refreshes both the balance and the withdrawal
     * row, and other keys do nothing.
     */
    public void onEventMainThread(CommonEvent commonEvent){
        if(commonEvent.getKey()==CommonEventKey.tixian){
            getBalance();
            initPopData();
        }
    }


    //获取帐户余额
    public  void getBalance(){
        MineActions.getWallet( new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print("余额信息："+responseInfo.result);
                Gson gson = new Gson();
                BlanceBean blanceBean = gson.fromJson(responseInfo.result, BlanceBean.class);
                if(blanceBean.getStatus()==1){
                    // The shown text and the cached money come from the same response, so the
                    // amount passed on matches what is displayed.
                    tv_money.setText(""+blanceBean.getInfo().getMoney());
                    number = ""+blanceBean.getInfo().getAlipay();
                    name = blanceBean.getInfo().getAlipayRealName();
                    money = blanceBean.getInfo().getMoney();
                }else{
                    // On a status other than 1, the earlier text and cached values are kept.
                    ToastUtil.showToast(MineBalanceActivity.this,blanceBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(MineBalanceActivity.this,e.getMessage());
            }
        });
    }

    private void initPopData() {
        ManageActions.getPopHistory(""+size,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(responseInfo!=null&&responseInfo.result!=null) {
                    PopBean popBean = new Gson().fromJson(responseInfo.result, PopBean.class);
                    if(popBean==null){return;}
                    if(1==popBean.getStatus()&&popBean.getData()!=null&&popBean.getSize()>0){
                        // The data list is reversed in place before scanning, so entries are
                        // checked from the far end of the server's order. The first one found with
                        // isDone 0 is the one displayed.
                        Collections.reverse(popBean.getData());
                        for(int i = 0;i<popBean.getSize();i++) {
                            // Example: after reversal, isDone values 1, 0, 0 with moneys 5, 20, 30
                            // show 20 and return. Values 1, 1, 1 reach the last index and hide the
                            // row. The loop runs getSize times.
                            if(popBean.getData().get(i).getIsDone()==0){
                                ll_withdraw.setVisibility(View.VISIBLE);
                                double money = popBean.getData().get(i).getMoney();
                                tv_withdraw.setText(""+money);
                                return;
                            }else{
                                if(i==popBean.getSize()-1){
                                    ll_withdraw.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else{
                        // A status other than 1, null data or a size of zero hides the row.
                        ll_withdraw.setVisibility(View.GONE);
                    }
                }
            }

            // A failed history request changes nothing, so ll_withdraw keeps whatever the layout
            // or the previous response set.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_back) {
            this.onBackPressed();
        } else {
            if (i == R.id.btn_login) {
                // number, name and money are the values cached by the latest successful
                // getBalance. monthPopTimes is forwarded, with 4 as the default.
                Intent intent = new Intent(this, WalletPopActivity.class);
                intent.putExtra("number", number);
                intent.putExtra("name", name);
                intent.putExtra("money", money);
                intent.putExtra("monthPopTimes",getIntent().getIntExtra("monthPopTimes", 4));
                startActivity(intent);
            }
        }
    }
}
