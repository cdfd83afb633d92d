/*
 * Checks how the app routes opened JPush notifications. When the app starts from a notification,
 * it goes from the welcome screen to the main screen and then to the article. When the app is
 * already open, the notification goes straight to its target. deliver sends each notification in
 * two broadcast shapes and then drains the main looper, so every receiver has run before the test
 * reads the started activities. Both tests compare against EXTRA's contentId of 7.
 */
package com.bradetro.quxian.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.activity.WelcomeActivity;
import com.bradetro.quxian.bean.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {

    /**
     * Payload with outType 1 and contentId 7. Both tests expect a WebActivity intent whose
     * NewsBean has contentId 7, so changing either value here means changing those assertions too.
     */
    static final String EXTRA = "{\"contentId\":7,\"outType\":1,\"title\":\"渠县高铁站建设进展顺利\"}";

    /** A notification as the JPush service hands it to the app's receivers. */
    static void deliver(Application app, String action, String extra) {
        // First shape: the notification action itself, in the app's package category, with the
        // message id and payload as extras.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.MSG_ID", "m1").putExtra("cn.jpush.android.EXTRA", extra));
        // Second shape: the same message wrapped in RECEIVE_MESSAGE, with the real action carried
        // in the ACTION extra. Both shapes share MSG_ID "m1".
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.ACTION", action)
                .putExtra("cn.jpush.android.MSG_ID", "m1").putExtra("cn.jpush.android.EXTRA", extra));
        // Receivers run on the main looper, so idling here makes their started activities visible
        // to the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedNotificationStartsAppAtItsArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The received broadcast comes before the opened one. Even so, the first started activity
        // is the welcome screen.
        deliver(app, "cn.jpush.android.intent.NOTIFICATION_RECEIVED", EXTRA);
        deliver(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", EXTRA);
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        // Moves the main looper's clock forward 6 seconds, so the splash screen's delayed start of
        // MainActivity has run before the test reads it.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Storage permission is granted before MainActivity is built. Only then does the test
        // expect the article to be the next activity MainActivity starts.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(7, ((NewsBean) article.getSerializableExtra("data")).getContentId());
    }

    @Test
    public void openedWhileTheAppIsOpenGoesStraightToItsTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A welcome screen that is already set up stands for the app being open, so the opened
        // notification skips the splash chain.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        deliver(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", EXTRA);
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(7, ((NewsBean) article.getSerializableExtra("data")).getContentId());
        // outType 2 with a linkUrl must start ACTION_VIEW with that URL as the data, not an in-app
        // page.
        deliver(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"outType\":2,\"linkUrl\":\"http://bank.example/loan\"}");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://bank.example/loan", link.getDataString());
        // A payload that is not JSON must start nothing at all.
        deliver(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
