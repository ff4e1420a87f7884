package com.eltalin.bdsh.postman.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.adapter.MyMessageAdapter;
import com.eltalin.bdsh.postman.bean.mine.MyMessageListBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: the rider's notices (NOTICE_LIST) in MyMessageAdapter, which marks each shown message
 * read. Once the list is shown, CommonEvent 109 (false) clears the unread dot.
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvMainTitle;
    private ListView lvMessage;
    private TextView tvEmpty;
    private final List<MyMessageListBean.DataBean> list = new ArrayList<MyMessageListBean.DataBean>();
    private MyMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        lvMessage = (ListView) findViewById(R.id.lv_my_message);
        tvEmpty = (TextView) findViewById(R.id.tv_my_message_empty);
        tvBack.setOnClickListener(this);
        lvMessage.setEmptyView(tvEmpty);
    }

    @Override
    public void initData() {
        tvMainTitle.setText(R.string.my_message_title);
        adapter = new MyMessageAdapter(this, list);
        lvMessage.setAdapter(adapter);
        loadMessages();
    }

    private void loadMessages() {
        MineActions.getNoticeList("", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MyMessageListBean bean = new Gson().fromJson(responseInfo.result, MyMessageListBean.class);
                if (NetResponseCheckUtil.isSuccess(bean)) {
                    list.clear();
                    if (bean.getData() != null) {
                        list.addAll(bean.getData());
                    }
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.HAS_MSG, Boolean.FALSE));
                } else if (bean != null) {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getString(R.string.Network_connection_error));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }
}
