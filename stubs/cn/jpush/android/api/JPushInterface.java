// Stand-in for the JPush SDK (cn.jpush.android), not served by any registry: only what the app uses.
package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Push client. There is no push server behind it: a push reaches the device only through the
 * static deliver/open calls below (used by tests and the start), which broadcast it to the app's
 * manifest receivers the way the real service does, once init() has run in this process.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Action of JPushMessageReceiver subclasses. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** Stand-in's own extra: which JPushMessageReceiver callback a RECEIVE_MESSAGE broadcast is for. */
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_MESSAGE = "message";

    /** setAliasAndTags answer codes: 0 stored; the other is the stand-in's own (init not called). */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_INITIALISED = -1;

    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static volatile Context sAppContext;
    private static volatile boolean sDebugMode;

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    /** Starts the client; on the first start the device gets a registration id, announced by broadcast. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppContext = app;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
            Intent intent = new Intent(ACTION_REGISTRATION_ID);
            intent.putExtra(EXTRA_REGISTRATION_ID, id);
            sendToReceivers(app, intent);
        }
    }

    /** Takes the alias and tags the pushes are addressed to; answers on the main thread. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        final int code;
        if (sAppContext == null) {
            code = RESULT_NOT_INITIALISED;
        } else {
            code = RESULT_OK;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, tags);
                }
            });
        }
    }

    // ---- Entry points standing in for the push server (tests, the start) ----

    /** A notification push arrives: NOTIFICATION_RECEIVED and onNotifyMessageArrived. Returns receivers reached. */
    public static int deliverNotification(Context context, int notificationId, String title, String content,
                                          String extrasJson) {
        if (sAppContext == null) {
            return 0;
        }
        Intent legacy = notificationIntent(ACTION_NOTIFICATION_RECEIVED, notificationId, title, content, extrasJson);
        Intent modern = notificationIntent(ACTION_RECEIVE_MESSAGE, notificationId, title, content, extrasJson);
        modern.putExtra(EXTRA_KIND, KIND_NOTIFICATION_ARRIVED);
        return sendToReceivers(context, legacy) + sendToReceivers(context, modern);
    }

    /** The user taps a shown notification: NOTIFICATION_OPENED and onNotifyMessageOpened. */
    public static int openNotification(Context context, int notificationId, String title, String content,
                                       String extrasJson) {
        if (sAppContext == null) {
            return 0;
        }
        Intent legacy = notificationIntent(ACTION_NOTIFICATION_OPENED, notificationId, title, content, extrasJson);
        Intent modern = notificationIntent(ACTION_RECEIVE_MESSAGE, notificationId, title, content, extrasJson);
        modern.putExtra(EXTRA_KIND, KIND_NOTIFICATION_OPENED);
        return sendToReceivers(context, legacy) + sendToReceivers(context, modern);
    }

    /** Reads a notification broadcast back into a NotificationMessage (used by JPushMessageReceiver). */
    public static NotificationMessage notificationFrom(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        return message;
    }

    private static Intent notificationIntent(String action, int notificationId, String title, String content,
                                             String extrasJson) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_MSG_ID, String.valueOf(notificationId));
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, content);
        intent.putExtra(EXTRA_EXTRA, extrasJson == null ? "" : extrasJson);
        return intent;
    }

    /** Sends the intent explicitly to each receiver of this app declared for its action. */
    private static int sendToReceivers(Context context, Intent intent) {
        String pkg = context.getPackageName();
        intent.setPackage(pkg);
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        int count = 0;
        if (receivers != null) {
            for (ResolveInfo info : receivers) {
                if (info.activityInfo == null) {
                    continue;
                }
                Intent one = new Intent(intent);
                one.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                context.sendBroadcast(one);
                count++;
            }
        }
        return count;
    }
}
