package com.eltalin.bdsh.application;

import android.content.Context;
import android.util.Log;

/**
 * Default uncaught-exception handler: logs the crash, then hands it to the handler that was
 * installed before (normally the system one, which shows the crash dialog and ends the process).
 */
public class BCCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "BCCrashHandler";
    private static BCCrashHandler instance;

    private Thread.UncaughtExceptionHandler previousHandler;

    private BCCrashHandler() {
    }

    public static synchronized BCCrashHandler getInstance() {
        if (instance == null) {
            instance = new BCCrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
