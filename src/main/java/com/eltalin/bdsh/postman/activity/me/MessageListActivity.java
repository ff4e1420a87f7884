/*
 * Lists one type of message for the current user, reading them from the local database through
 * SysDBUtils instead of the network. onCreate runs initView, which finds the views, then initData,
 * which reads the title and messageType from the intent, gets the user name, attaches the adapter
 * and fills the list through initDB. Tapping a message whose isRead is 0 sends its id to the
 * server as read. initListener makes the back view behave like the system back button.
 */
package com.eltalin.bdsh.postman.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.bdsh.api.BaseRequestParams;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.MessageDetailBean;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.adapter.MessageDetailAdapter;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.SysDBUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    private ListView list_message;
    private TextView tv_back, tv_main_right, title_title;
    private RelativeLayout rl_empty;
    private MessageDetailAdapter messageDetailAdapter;
    /**
     * messageList is the list handed to the adapter at construction; initDB adds to it in place
     * and then notifies the adapter.
     */
    private List<MessageDetailBean> messageList = new ArrayList<>();

    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Selects which messages initDB loads; it comes from the "messageType" extra, with 2 when that
     * extra is absent.
     */
    private int messageType;
    /**
     * Together with messageType, it is the key for the database query in initDB.
     */
    private String username = "";//用户名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        list_message = (ListView) findViewById(R.id.list_message);
        title_title = (TextView) findViewById(R.id.tv_main_title);
        View emptyview = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_common_empty, null);
        list_message.setEmptyView(emptyview);
    }

    @Override
    public void initData() {
        title_title.setText(getIntent().getStringExtra("title"));
        tv_main_right.setVisibility(View.INVISIBLE);
        tv_back.setVisibility(View.VISIBLE);
        // An intent without "messageType" falls back to 2.
        messageType = getIntent().getIntExtra("messageType", 2);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Must be read before initDB, which queries by this user name.
        username = SharePreferenceMethodUtils.getShareUserName();
        messageDetailAdapter = new MessageDetailAdapter(mContext, messageList);
        list_message.setAdapter(messageDetailAdapter);
        // Runs after setAdapter because it calls notifyDataSetChanged on the adapter.
        initDB();
        list_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is read from the adapter's own list at the clicked position.
                MessageDetailBean messageDetailBean = messageDetailAdapter.getList().get(position);
                // Only unread items (isRead 0) send a request; tapping a message already read does
                // nothing.
                if (messageDetailBean.getIsRead() == 0) {
                    onclick(messageDetailBean);
                }

            }
        });
    }

    /**
     * 通知服务器将该消息标记为已读
     *
     * @param messageDetailBean
     */
    private void onclick(MessageDetailBean messageDetailBean) {
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // The single message id is sent under the "msgIds" key.
        params.addBodyParameter("msgIds", messageDetailBean.getMessageId());
        MineActions.getNoticeRead(params, new RequestCallBack<String>() {
            // Both callbacks are empty, so neither success nor failure changes anything on screen.
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    public void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Loads the stored messages for username and messageType. A non-empty result hides rl_empty
     * and appends to messageList, an empty one shows rl_empty, and a null one leaves both
     * untouched.
     */
    private void initDB() {
        List<MessageDetailBean> tempList = SysDBUtils.getInstance().getMessageDetailList(username, messageType);
        // A null result skips both branches, so rl_empty keeps whatever visibility the layout gave
        // it.
        if (tempList != null) {
            if (tempList.size() > 0) {
                rl_empty.setVisibility(View.GONE);
                messageList.addAll(tempList);
                messageDetailAdapter.notifyDataSetChanged();
            } else {
                // An empty result shows rl_empty.
                rl_empty.setVisibility(View.VISIBLE);
            }

        }
    }

}
