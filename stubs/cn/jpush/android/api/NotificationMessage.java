// Stand-in for the JPush SDK (cn.jpush.android), not served by any registry: only what the app uses.
package cn.jpush.android.api;

/** A notification push as handed to JPushMessageReceiver. */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId
                + ", title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
