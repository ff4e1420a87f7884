package com.common.chat;

import android.content.Context;

import com.hyphenate.chat.EMClient;

/**
 * Application-wide set-up of the Easemob (Hyphenate) chat client.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private Context appContext;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Binds the helper to the application and creates the chat client. Later calls are ignored.
     */
    public synchronized void init(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMClient.getInstance();
    }

    public boolean isInit() {
        return appContext != null;
    }
}
