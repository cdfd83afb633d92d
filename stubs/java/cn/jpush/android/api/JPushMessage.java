// Stand-in for the JPush SDK's JPushMessage (result of an alias/tag operation); written from the app's calls only.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of an alias or tag operation, handed to JPushMessageReceiver's operator callbacks.
 */
public class JPushMessage {

    private final int sequence;
    private final String alias;
    private final Set<String> tags;
    private final int errorCode;

    public JPushMessage(int sequence, String alias, Set<String> tags, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.tags = tags;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", alias=" + alias + ", tags=" + tags
                + ", errorCode=" + errorCode + "}";
    }
}
