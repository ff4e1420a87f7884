/*
 * Restarts NewOrderService whenever the destroy action arrives, which NewOrderService broadcasts
 * from its own onDestroy. On Android 8.0 (O) and later it uses a foreground start, and below that
 * a plain start.
 */
package com.eltalin.bdsh.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 收到服务关闭广播后重新启动订单服务
 */

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equalsIgnoreCase on the literal means a null action simply fails the test
        // instead of throwing.
        if ("com.jinyouapp.service.destroy".equalsIgnoreCase(intent.getAction())) {
            // From O on, a background app may not call startService, and startForegroundService
            // obliges the service to call startForeground soon after; NewOrderService does this in
            // onStartCommand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent serviceIntent = new Intent(context, NewOrderService.class);
                serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceIntent.setAction("com.jinyouapp.service.ORDER_SERVICE");
                context.startForegroundService(serviceIntent);
            } else {
                Intent serviceIntent = new Intent(context, NewOrderService.class);
                serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceIntent.setAction("com.jinyouapp.service.ORDER_SERVICE");
                context.startService(serviceIntent);
            }
        }
    }
}
