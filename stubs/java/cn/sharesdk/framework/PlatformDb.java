// Stand-in for ShareSDK's PlatformDb (the signed-in user of a platform); written from the app's calls only.
package cn.sharesdk.framework;

/**
 * The user a Platform signed in; empty until showUser completes.
 */
public class PlatformDb {

    String userId;
    String userName;
    String userIcon;
    String userGender;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    void clear() {
        userId = null;
        userName = null;
        userIcon = null;
        userGender = null;
    }
}
