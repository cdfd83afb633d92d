// Stand-in for the JPush SDK's NotificationMessage (a received/opened notification); written from the app's calls only.
package cn.jpush.android.api;

/**
 * A notification as delivered to JPushMessageReceiver. notificationExtras is the extras JSON text.
 */
public class NotificationMessage {

    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", title=" + notificationTitle
                + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
