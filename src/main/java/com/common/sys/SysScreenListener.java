package com.common.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Reports screen on / off / unlock. One receiver is kept at a time, so unregisterListener() is
 * static and removes whichever was registered last.
 */
public class SysScreenListener {

    private static Context sContext;
    private static ScreenBroadcastReceiver sReceiver;

    private Context context;
    private ScreenStateListener listener;

    public SysScreenListener(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /**
     * Registers the receiver and reports the current screen state once.
     */
    public void begin(ScreenStateListener listener) {
        this.listener = listener;
        unregisterListener();
        ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        sContext = context;
        sReceiver = receiver;
        getScreenState();
    }

    private void getScreenState() {
        if (listener == null) {
            return;
        }
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (manager == null || manager.isInteractive()) {
            listener.onScreenOn();
        } else {
            listener.onScreenOff();
        }
    }

    public static void unregisterListener() {
        if (sContext != null && sReceiver != null) {
            try {
                sContext.unregisterReceiver(sReceiver);
            } catch (Exception e) {
                // already unregistered
            }
        }
        sContext = null;
        sReceiver = null;
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onUserPresent();

        void onScreenOn();

        void onScreenOff();
    }
}
