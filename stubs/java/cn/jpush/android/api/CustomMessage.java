// Stand-in for the JPush SDK's CustomMessage (a custom, non-notification message); written from the app's calls only.
package cn.jpush.android.api;

/**
 * A custom message as delivered to JPushMessageReceiver.onMessage.
 */
public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message
                + ", contentType=" + contentType + ", extra=" + extra + "}";
    }
}
