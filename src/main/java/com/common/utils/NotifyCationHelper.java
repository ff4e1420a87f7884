/*
 * Turns an incoming TIMMessage into a status-bar notification whose tap is broadcast back to the
 * app. The constructor keeps the context, creates one NotifycationReceiver and, on API 26 and
 * above, creates the "jinyoupostman" channel that sendMsg later posts to. register and unRegister
 * attach and detach that receiver for the action string that sendMsg's PendingIntent broadcasts,
 * so taps only reach it while it is registered. sendMsg asks getNotifyBean for the title and text,
 * puts the bean in the intent extra "msg", then builds and posts the notification.
 */
package com.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.IMNotifycationBean;
import com.eltalin.postman.receiver.NotifycationReceiver;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;

/**
 * 推送和状态栏消息管理类
 */
public class NotifyCationHelper {

    /**
     * Kept for the helper's whole life and used for resources, system services and receiver
     * registration.
     */
    private Context mContext;

    /**
     * Created once so that register and unRegister work on the same instance; unregisterReceiver
     * only accepts the object that was registered.
     */
    private NotifycationReceiver notifycationReceiver;

    public NotifyCationHelper(Context context) {
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        notifycationReceiver = new NotifycationReceiver();
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id given in sendMsg, so no channel is needed.
        if (Build.VERSION.SDK_INT >= 26) {
            // Must equal the channel id passed to NotificationCompat.Builder in sendMsg, or on API
            // 26 and above the notification goes to a channel that does not exist and is not
            // shown.
            String id = "jinyoupostman";
            String name = mContext.getResources().getString(R.string.sysCustomer);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            createNotificationChannel(id, name, importance);
        }


    }

    public void register() {
        IntentFilter mFilter = new IntentFilter();
        // Must be the same action as the Intent built in sendMsg, otherwise tapping a notification
        // broadcasts to nothing.
        mFilter.addAction("com.eltalin.postman.receiver");
        mContext.registerReceiver(notifycationReceiver, mFilter);
    }

    public void unRegister() {
        // Call only after register on this context; Android throws IllegalArgumentException for a
        // receiver that is not registered.
        mContext.unregisterReceiver(notifycationReceiver);
    }

    /**
     * 去NotificationManager中创建新频道
     *
     * @param channelId   频道id
     * @param channelName 频道描述
     * @param importance  频道的重要程度
     */
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        getNotifyCationManager().createNotificationChannel(channel);
    }


    private NotificationManager getNotifyCationManager() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }


    public void sendMsg(TIMMessage message) {

        IMNotifycationBean notifycation = getNotifyBean(message);
        Intent mIntent = new Intent("com.eltalin.postman.receiver");
        // putExtra accepts the bean only because IMNotifycationBean is Serializable or Parcelable;
        // the receiver reads it back under the key "msg".
        mIntent.putExtra("msg", notifycation);
        // The time-based request code makes each message's PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT does not replace the extra held by an earlier notification with the
        // same request code.
        PendingIntent intent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(mContext, "jinyoupostman")
                .setTicker(mContext.getResources().getString(R.string.receive_new_msg))
                .setContentTitle(notifycation.getTitle())
                .setContentText(notifycation.getContent())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // The id also comes from the clock, so each message normally gets its own entry instead of
        // replacing the last one; the int cast keeps only the low 32 bits of the milliseconds.
        getNotifyCationManager().notify((int) System.currentTimeMillis(), notification);
    }

    //获取推送消息实体
    private IMNotifycationBean getNotifyBean(TIMMessage message) {
        IMNotifycationBean notify = new IMNotifycationBean();
        String sender = message.getSender(); //获取发送者id
        String conversationId = message.getConversation().getPeer(); //获取会话号，这里是对方id
        String nickname = message.getSenderNickname();//获取发送者昵称
        TIMMessageOfflinePushSettings settings = message.getOfflinePushSettings();
        String title = "";
        String tencentmsg = "";
        //离线推送设置中的文字描述和标题
        if (settings != null && settings.isEnabled()) {
            tencentmsg = settings.getDescr();
            title = settings.getAndroidSettings().getTitle();
        }
        // A non-empty nickname always wins over the push title; with neither, the title stays "".
        if (ValidateUtil.isNotNull(nickname)) {
            title = nickname;
        }
        String msg = "";
        // A non-empty push description is used as the whole text and the elements are never read.
        if (!TextUtils.isEmpty(tencentmsg)) {
            msg = msg + tencentmsg;
        } else {
            // 遍历 message 里的 element ，解析消息
            for (int i = 0; i < message.getElementCount(); ++i) {
                TIMElem e = message.getElement(i);
                // 按消息类型区分解析
                if (e.getType() == TIMElemType.Sound) {
                    msg = msg + "[" + mContext.getResources().getString(R.string.IM_Type_Voice) + "]";
                } else if (e.getType() == TIMElemType.File) {
                    msg = msg + "[" + mContext.getResources().getString(R.string.IM_Type_File) + "]";
                } else if (e.getType() == TIMElemType.Text) {
                    TIMTextElem elem = (TIMTextElem) e;
                    msg = msg + elem.getText();
                } else if (e.getType() == TIMElemType.Image) {
                    msg = msg + "[" + mContext.getResources().getString(R.string.IM_Type_Photo) + "]";
                } else if (e.getType() == TIMElemType.Face) {
                    msg = msg + "[" + mContext.getResources().getString(R.string.IM_Type_Expression) + "]";
                } else if (e.getType() == TIMElemType.Custom) {
                    TIMCustomElem elem = (TIMCustomElem) e;
                    // A custom element with an empty description adds nothing, not even brackets.
                    if (!TextUtils.isEmpty(elem.getDesc())) {
                        msg = msg + "[" + elem.getDesc() + "]";
                    }
                } else if (e.getType() == TIMElemType.Location) {
                    TIMLocationElem elem = (TIMLocationElem) e;
                    // The location's description follows the bracketed label, e.g. "[label]Main
                    // St".
                    msg = msg + "[" + mContext.getResources().getString(R.string.IM_Type_Location_Info) + "]" + elem.getDesc();
                } else if (e.getType() == TIMElemType.Video) {
                    msg = msg + "[" + mContext.getResources().getString(R.string.IM_Type_Video) + "]";
                }
            }
        }
        notify.setContent(msg);
        notify.setConversitionId(conversationId);
        notify.setNickName(nickname);
        notify.setSenderId(sender);
        notify.setTitle(title);
        return notify;
    }
}
