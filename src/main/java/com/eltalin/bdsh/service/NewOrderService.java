/*
 * Keeps a service that posts an AUTO_REFRESH EventBus event every 3 seconds so other components
 * can reload orders. The handler and runnable are static and shared by every instance, and
 * startAuto clears any pending post first so only one chain runs. From O on, onStartCommand turns
 * the service into a foreground service and returns START_STICKY so the system recreates it after
 * a kill. onDestroy starts the service again and broadcasts the destroy action that BootReceiver
 * answers with one more start. Only an event with key 8 stops the refresh chain.
 */
package com.eltalin.bdsh.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.activity.MainActivity;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;

import de.greenrobot.event.EventBus;

public class NewOrderService extends Service {
    private Context context;
    private NotificationManager notificationManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept because onDestroy still uses it to restart the service
        // after this instance is finished.
        this.context = this.getApplicationContext();
        EventBus.getDefault().register(this);
        try {
            // When sysCommon.isServiceWork does not report the named service as running, the
            // service issues another start for itself, using a foreground start from O on. Any
            // exception in this block, including one from startAuto, is swallowed.
            if (!sysCommon.isServiceWork(this, "com.jinyouapp.bdsh.service.NewOrderService")) {
                Intent serviceIntent = new Intent(context, NewOrderService.class);
                serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceIntent.setAction("com.jinyouapp.service.ORDER_SERVICE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        context.startForegroundService(serviceIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    context.startService(serviceIntent);
                }
                sysCommon.print("新订单服务重新开启");
            }
            startAuto();
        } catch (Exception e) {

        }
    }

    /**
     * This reads the app's label from the package manager. onStartCommand uses it as the
     * notification title when the Running_AppName string is blank.
     */
    private String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String channelName = getApplicationName(context);
        String nName = getResources().getString(R.string.Running_AppName);
        if (ValidateUtil.isNotNull(nName) && ValidateUtil.isNotNull(nName.trim())) {
            channelName = nName;
        }
        // getSysVersion returning 2 gives check 0 and opens MainActivityV2; any other value, such
        // as 1 giving check 1, opens MainActivity.
        int check = 2 - SysMetaDataUtils.getSysVersion(context);
        Intent nfIntent;
        if (check == 0) {
            nfIntent = new Intent(context, MainActivityV2.class);
        } else {
            nfIntent = new Intent(context, MainActivity.class);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplication(), 0, nfIntent, 0);//点击跳转
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // createNotificationChannel with an id that already exists keeps that channel's
                // importance, so repeated start commands do not create duplicate channels.
                NotificationChannel mChannel = new NotificationChannel("nyd002", "channelName", NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableVibration(false);
                mChannel.setSound(null, null);
                notificationManager.createNotificationChannel(mChannel);
                Notification.Builder notification = new Notification.Builder(getApplication(), "nyd002");
                notification = notification//设置通知栏点击后自动消失
                        .setAutoCancel(true)//设置通知栏消息标题的头像
                        .setSmallIcon(R.mipmap.ic_launcher)
                        //设置通知栏横条的内容
                        .setTicker(channelName)
                        //设置通知栏展开的标题
                        .setContentTitle(channelName + getResources().getString(R.string.Running))
                        //设置通知栏显示的时间
                        .setWhen(System.currentTimeMillis())
                        //设置通知栏点击事件
                        .setContentIntent(pendingIntent);
                Notification n = notification.build();
                // startForeground satisfies the startForegroundService requirement. startId counts
                // up from 1, so the notification id is never 0, which startForeground rejects.
                startForeground(startId, n);
            }
        } catch (Exception e) {

        }
        // START_STICKY asks the system to recreate the service after it kills the process.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        // The static refresh chain is not stopped here, so AUTO_REFRESH posts continue until the
        // key-8 event arrives. The service starts itself again, stopForeground(true) removes the
        // notification, and the broadcast prompts BootReceiver to issue a further start.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, NewOrderService.class));
            } else {
                context.startService(new Intent(context, NewOrderService.class));
            }
        } catch (Exception e) {
        }
        stopForeground(true);
        sendBroadcast(new Intent("com.jinyouapp.service.destroy"));
        sysCommon.print("新订单服务被关闭");
    }

    /**
     * --------------------------------------------------------------订单模块--------------------------------------------------------------
     */
    private static Handler handler = new Handler();
    /**
     * Each run posts AUTO_REFRESH and then schedules itself again 3000 ms later on the shared
     * static handler.
     */
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sysCommon.print("服务执行");
            EventBus.getDefault().post(new CommonEvent(CommonEventKey.AUTO_REFRESH));
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * Removing the pending post before adding a new one means repeated onCreate calls restart the
     * single chain rather than stacking parallel ones. The first event comes 3 seconds later.
     */
    private static void startAuto() {
        sysCommon.print("开启服务");
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    private void stopAuto() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Only key 8 is handled, and it removes the shared runnable; events with any other key are
     * ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 8:
                stopAuto();
                break;
        }
    }
}
