package com.eltalin.bdsh.postman.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.MessageDetailBean;
import com.eltalin.bdsh.bean.NoticeListBean;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.MessageBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.DebugUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.SysDBUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的信息界面
 */
public class MeMessageActivity extends BaseActivity {

    TextView tvBack;
    /**
     * Views are assigned by MeMessageActivity_ViewBinding through ButterKnife.bind.
     */
    TextView tvMainTitle;
    TextView tvMessageSys;
    TextView tvMessageNum;
    TextView tvMessageOrder;
    TextView tvOrderNum;

    /**
     * Creation time of the newest notice seen, stored per user, and sent as the starting point of
     * the notice request; an empty value is sent as "0".
     */
    private String timestamped = "";

    private SharePreferenceUtils sharePreferenceUtils;

    private String userCode;
    // 系统消息未读数量
    private int systemCount = 0;
    // 订单信息未读数量
    private int orderCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_message);
        ButterKnife.bind(this);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
        // 清楚数据库更新的数据
        SysDBUtils.getInstance().cleartUpdateMessageDetailList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 拉取数据
        if (TextUtils.isEmpty(timestamped))
            timestamped = "0";
        MineActions.getNoticeList(timestamped, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取到消息  " + responseInfo.result.toString());
                NoticeListBean bean = new Gson().fromJson(responseInfo.result, NoticeListBean.class);
                List<MessageDetailBean> messageDetailList = new ArrayList<>();
                if (bean.getStatus() == 1) {
                    // 成功获取到数据
                    if (bean.getData().size() > 0) {
                        // Takes the creation time of the first item in the response as the new
                        // timestamp and persists it for userCode.
                        timestamped = "" + bean.getData().get(0).getCreateTim();
                        SysDBUtils.getInstance().setUserLastRefreshMessageTime(userCode, timestamped);
                    }

                    for (int i = 0; i < bean.getData().size(); i++) {
                        NoticeListBean.DataBean dataBean = bean.getData().get(i);
                        if (dataBean != null) {
                            // 存入数据库
                            int messageType = 0;
                            // Type 1 is stored as message type 0 and type 2 as 2; any other type
                            // also ends up as 0.
                            if (dataBean.getType() == 1) {
                                messageType = 0;// 系统消息
                            } else if (dataBean.getType() == 2) {
                                messageType = 2;// 订单消息
                            }
                            MessageDetailBean messageDetailBean = new MessageDetailBean(dataBean.getId(), userCode,
                                    dataBean.getTitle(), dataBean.getContent(), Long.valueOf(dataBean.getCreateTim()), messageType);
                            messageDetailBean.setIsRead(dataBean.getIsRead());
                            messageDetailList.add(messageDetailBean);

                            // 未读消息
                            MessageBean messageBean = new MessageBean();
                            messageBean.setUserCode(userCode);
                            messageBean.setMessageId(dataBean.getId());
                            messageBean.setLastMessageTitle(dataBean.getTitle());
                            messageBean.setLastMessageContent(dataBean.getContent());
                            messageBean.setUserName(dataBean.getFromUser());
                            messageBean.setLastMessageTime(DateTimeUtils.timeStamp2Date(dataBean.getCreateTim()));
                            int isUnRead = dataBean.getIsRead();
                            switch (dataBean.getType()) {
                                case 1:
                                    messageBean.setFromUserCode("系统消息");
                                    // isRead 0 means unread and is the only case counted.
                                    if (isUnRead == 0) {
                                        systemCount++;
                                        DebugUtils.print(" 系统消息未读数量   " + systemCount);
                                    }
                                    break;
                                case 2:
                                    messageBean.setFromUserCode("订单信息");
                                    if (isUnRead == 0) {
                                        orderCount++;
                                        DebugUtils.print(" 订单信息未读数量   " + orderCount);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // 通过 systemCount orderCount更新ui
                    if (systemCount > 0) {
                        tvMessageNum.setVisibility(View.VISIBLE);
                        tvMessageNum.setText(systemCount + "");
                        tvMessageSys.setText("您有新的信息，请注意查收");
                    } else {
                        tvMessageNum.setVisibility(View.GONE);
                        tvMessageSys.setText("暂无消息");
                    }

                    if (orderCount > 0) {
                        tvOrderNum.setVisibility(View.VISIBLE);
                        tvOrderNum.setText(orderCount + "");
                        tvMessageOrder.setText("您有新的信息，请注意查收");
                    } else {
                        tvOrderNum.setVisibility(View.GONE);
                        tvMessageOrder.setText("暂无消息");
                    }
                }

                // 存入数据库
                if (messageDetailList.size() > 0) {
                    saveMessageDetailList2DB(messageDetailList);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugUtils.print("刷新时间戳保存" + timestamped);

    }

    private void saveMessageDetailList2DB(List<MessageDetailBean> messageDetailBeanList) {
        if (messageDetailBeanList != null && messageDetailBeanList.size() > 0) {
            // Storage errors are swallowed, so a failed save leaves the UI unchanged and
            // unreported.
            try {
                SysDBUtils.getInstance().saveOrUpdateMessageDetailList(messageDetailBeanList);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        tvBack.setVisibility(View.VISIBLE);
        tvMainTitle.setText("我的消息");
        userCode = SharePreferenceMethodUtils.getShareTelPhone();
        // The phone number read from preferences serves as the user key for the stored timestamp.
        if (SysDBUtils.getInstance().getUserLastRefreshMessageTime(userCode) == null) {
            timestamped = "";
        } else {
            timestamped = SysDBUtils.getInstance().getUserLastRefreshMessageTime(userCode);
            DebugUtils.print("刷新时间戳" + timestamped);

        }
    }

    @Override
    public void initData() {

    }

    /**
     * Bound to the back button and both message rows. messageType 0 is system and 2 is order, the
     * types the notices are stored under; these are the values MessageListActivity receives.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_message_sys:
                Intent sysIntent = new Intent(MeMessageActivity.this, MessageListActivity.class);
                sysIntent.putExtra("messageType", 0);
                sysIntent.putExtra("title", "系统消息");
                startActivity(sysIntent);
                break;
            case R.id.rl_message_order:
                Intent orderIntent = new Intent(MeMessageActivity.this, MessageListActivity.class);
                orderIntent.putExtra("messageType", 2);
                orderIntent.putExtra("title", "订单消息");
                startActivity(orderIntent);
                break;
        }
    }

}
