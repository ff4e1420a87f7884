/*
 * Shows a chat conversation list built from the Hyphenate chat SDK's local conversations and
 * rebuilt by a polling loop. onCreate reads the stored access token to set isLogout and starts a
 * Handler runnable that calls initSysNotice every ten seconds. initSysNotice rebuilds messageBeans
 * newest first. Names and photos come from userMap, and unknown accounts are fetched by getJJuser,
 * which fills userMap and patches names in place. EventBus events append incoming text messages
 * or, on logout, stop polling and empty the list, while onResume, onPause and onDestroy start or
 * stop the loop.
 */
package com.eltalin.bdsh.postman.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.adapter.MessageListAdapter;
import com.eltalin.bdsh.postman.bean.HxUserBean;
import com.eltalin.bdsh.postman.bean.MessageBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ListMapUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */

public class HXMessageFragment extends BaseFragment{

    private TextView tv_empty;
    private MessageListAdapter messageAdapter;
    private PullToRefreshListView lv_main;

    /**
     * initMap resets this to hold one empty inner map under key "0".
     */
    private Map<String, Map<String, MessageBean>> messageMap = new HashMap<>();
    /**
     * Rows displayed by the list, handed to MessageListAdapter in initView; the methods that
     * change it call notifyDataSetChanged afterwards.
     */
    private List<MessageBean> messageBeans = new ArrayList<>();
    private List<MessageBean> messageBeanList = new ArrayList<>();
    private View view;
    private String userCode;
    private TextView mTvTitle;
    /**
     * Starts true; initData sets it from the stored access token and the logout event sets it back
     * to true, and onCreateView and onResume read it.
     */
    private boolean isLogout = true;
    private Map<String, MessageBean> map = new HashMap<>();
    private int Count = 0;

    private SharePreferenceUtils sharePreferenceUtils;


    public HXMessageFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData also calls startAuto, so the first poll is posted one second after creation.
        this.initData();
        initMap();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, null);
        initView();
        // Only a logged-in user gets an immediate load here; otherwise the first rebuild waits for
        // the polling runnable started in initData.
        if (!isLogout){
            initSysNotice();
        }
        return view;
    }

    protected void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // Posts the first poll one second out whatever the login state; later polls follow every
        // ten seconds.
        startAuto();
        userCode = SharePreferenceMethodUtils.getShareUserName();
        String accessToken = SharePreferenceMethodUtils.getShareAccessToken();
        // A token equal to the empty string counts as logged out; any other value counts as logged
        // in.
        if ("".equalsIgnoreCase(accessToken)){
            isLogout = true;
        }else {
            isLogout = false;
        }
    }


    private void initView(){

        lv_main = (PullToRefreshListView) view.findViewById(R.id.lv_main);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);

        messageAdapter = new MessageListAdapter(getActivity(), messageBeans);
        lv_main.setAdapter(messageAdapter);

        mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);
        mTvTitle.setText("消息");

        lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        lv_main.onRefreshComplete();
        // Both pull directions only hide the refresh indicator through finishRefresh; rows change
        // only through polling and events.
        lv_main.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });
    }

    private void initSysNotice(){
        //获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the map's monitor while iterating, and only conversations with at least one
        // message enter the sort, keyed by their last message time.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the trace is printed and the rows are built in the list's current
        // order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rebuild starts from an empty list, except that a first row of type 0 is kept at the
        // head; conversation rows follow it as type 1.
        if (messageBeans != null && messageBeans.size()>0){
            if (messageBeans.get(0).getMessageType() == 0){
                MessageBean msgTemp = messageBeans.get(0);
                messageBeans.clear();
                messageBeans.add(msgTemp);
            }else {
                messageBeans.clear();
            }
        }

        StringBuilder jjUserCodes = new StringBuilder();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            EMMessage.Type type = sortItem.second.getLastMessage().getType();
            String userName = sortItem.second.getLastMessage().getUserName();

            MessageBean msg =new MessageBean();
            msg.setNum(sortItem.second.getUnreadMsgCount());
            msg.setFromUser(userName);
            msg.setFromUsername("");
            msg.setCreateTim(sortItem.second.getLastMessage().getMsgTime()+"");

            // Known accounts get name and photo from userMap; unknown ones are queued in
            // jjUserCodes and shown with an empty name until getJJuser fills it in.
            if(!userMap.containsKey(sortItem.second.getLastMessage().getUserName())){
                jjUserCodes.append(userName + ",");
            }else{
                HxUserBean.DataBean hxuser = userMap.get(userName);
                msg.setFromUser(userName);
                msg.setFromUsername(hxuser.getName());
                msg.setImgUrl(hxuser.getSignPhoto());
            }

            msg.setMessageType(1);
            // Non-text types get a bracketed label; a type not listed here leaves the comment
            // unset.
            switch (type){

                case TXT:
                    msg.setComment(((EMTextMessageBody) sortItem.second.getLastMessage().getBody()).getMessage());
                    break;
                case IMAGE:
                    msg.setComment("[图片消息]");
                    break;
                case VIDEO:
                    msg.setComment("[视频消息]");
                    break;
                case LOCATION:
                    msg.setComment("[位置消息]");
                    break;
                case VOICE:
                    msg.setComment("[语音消息]");
                    break;
                case FILE:
                    msg.setComment("[文件消息]");
                    break;
            }
            messageBeans.add(msg);
            messageAdapter.notifyDataSetChanged();
            // This runs inside the loop, so the request repeats with the growing list: unknown
            // users a then b send "a" after the first row and "a,b" after the second, with the
            // trailing comma cut off. A lone empty name leaves a comma at index 0, so nothing is
            // sent.
            if(jjUserCodes.lastIndexOf(",") > 0){
                String codes = jjUserCodes.substring(0,jjUserCodes.length()-1).toString();
                sysCommon.print("根据环信账号获取系统用户信息请求成功返回数据" + codes);
                getJJuser(codes);
            }
        }
    }

    /**
     * Appends one type 1 row per message without clearing and without a sender; each body is read
     * as a text body whose text becomes the comment. The next poll's rebuild drops these rows.
     */
    private void showHxChatMessage(List<EMMessage> emMessageList){
        if (emMessageList.size() > 0){
            int i = 0;
            while (i < emMessageList.size()){
                EMMessage message = emMessageList.get(i);
                String userName = ((EMTextMessageBody) message.getBody()).getMessage();
                sysCommon.print("获取到消息2：" + message.getMsgTime() + ":" + message.getChatType() + ":" + userName );
                MessageBean msg =new MessageBean();
                msg.setFromUsername("");
                msg.setCreateTim(message.getMsgTime()+"");
                msg.setMessageType(1);
                msg.setComment(userName);
                messageBeans.add(msg);
                messageAdapter.notifyDataSetChanged();
                i++;
            }
        }
    }


    /**
     * Cache from chat account to user data, filled by getJJuser and read by initSysNotice; nothing
     * here removes entries, so an account is requested on each rebuild until a response includes
     * it.
     */
    private HashMap<String,HxUserBean.DataBean> userMap = new HashMap<>();
    /**
     * 根据环信ID获取用户信息
     */
    private void getJJuser(final String hxUsernames){
        // Sends the access token with the comma-separated account list; the callback merges
        // results into userMap and patches visible rows.
        MineActions.getHxUser(SharePreferenceMethodUtils.getShareAccessToken(), hxUsernames,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                sysCommon.print("根据环信账号获取用户："+ hxUsernames + "==========" + result);
                HxUserBean hxUserBean = new Gson().fromJson(responseInfo.result,HxUserBean.class);
                // Only status 1 is processed. Rows whose fromUser matches a returned account get
                // its name now; photos appear only when the next rebuild reads userMap.
                if(hxUserBean.getStatus() == 1){
                    for(int i =0;i<hxUserBean.getData().size();i++){
                        HxUserBean.DataBean hxUser = hxUserBean.getData().get(i);
                        userMap.put(hxUser.getHxAccount(),hxUser);
                    }
                    if (userMap != null && userMap.size() > 0) {
                        if (messageBeans != null && messageBeans.size()>0){
                            for (int i = 0 ; i < messageBeans.size();i++){
                                MessageBean msg = messageBeans.get(i);
                                if (msg !=null && userMap.containsKey(msg.getFromUser())) {
                                    messageBeans.get(i).setFromUsername((userMap.get(msg.getFromUser())).getName());
                                }
                            }
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(),"网络连接失败，请稍后再试！");
            }
        });
    }

    /**
     * Orders newest first: for times 5 and 9, compare(5, 9) returns 1, so 9 sorts ahead; equal
     * times are detected with equals on the boxed Long.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * Leaves messageMap with exactly one entry, key "0", mapped to a new empty map.
     */
    private void initMap(){
        if (ListMapUtils.isNotNull(messageMap)){
            messageMap.clear();
        }
        messageMap.put("0", new HashMap<>());
    }

    /**
     * Drops every row, including a kept type 0 row, then refreshes the adapter through myHandler's
     * queue instead of directly.
     */
    private void clearMessageList(){
        if (ListMapUtils.isNotNull(messageBeanList)){
            messageBeanList.clear();
        }
        messageBeans.clear();
        initMap();
        Message message = new Message();
        myHandler.sendMessage(message);
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread, so these list changes happen
     * on the UI thread.
     */
    public void onEventMainThread(CommonEvent event){
        switch (event.getKey()){
            case CommonEventKey.hasNewHxMessageList://环信消息
                List<EMMessage> emMessageList=  event.getEmMessageList();
                if (emMessageList != null && emMessageList.size() >0){
                    showHxChatMessage(emMessageList);
                }
                break;

                // 退出登录，刷新列表
            case 8:
                isLogout = true;
                stopAuto();
                clearMessageList();
                break;
        }
    }

    /**
     * Handles the empty Message from clearMessageList by refreshing the adapter on the looper of
     * the thread that created the fragment.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            messageAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling resumes only when logged in; startAuto cancels any pending run first, so two
        // loops never overlap.
        if (!isLogout){
            startAuto();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the fragment leaves the foreground.
        stopAuto();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAuto();
        // Pairs with the register call in onCreate so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
    private MyHandler myHandler = new MyHandler();
    private Handler handler = new Handler();
    /**
     * Rebuilds the list, then reposts itself every 10000 ms; the chain ends only when stopAuto
     * removes the pending post.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            autoRefresh();
            handler.postDelayed(this, 10000L);
        }
    };

    private void autoRefresh(){
        initSysNotice();
    }

    private void startAuto(){
        // Removing first keeps at most one pending run, so repeated calls from initData and
        // onResume restart the one-second delay instead of doubling the loop.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        sysCommon.print("消息开启轮询");
    }

    private void stopAuto(){
        handler.removeCallbacks(runnable);
    }

    /**
     * 加载更多
     * @param refreshView
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    /**
     * 刷新
     * @param refreshView
     */
    private void refresh(PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    /**
     * 停止刷新
     */
    private void finishRefresh(){
        // Ends the pull indicator 100 ms later through a post on the list view rather than inside
        // the listener call.
        lv_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_main.onRefreshComplete();
            }
        }, 100);
    }
}
