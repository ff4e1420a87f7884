// Stand-in for the JPush SDK (cn.jpush.android), not served by any registry: only what the app uses.
package cn.jpush.android.api;

/** A custom (in-app, not shown) push message as handed to JPushMessageReceiver.onMessage. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message
                + ", extra=" + extra + "}";
    }
}
