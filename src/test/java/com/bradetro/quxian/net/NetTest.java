/*
 * Exercises the app's handling of network changes by broadcasting CONNECTIVITY_ACTION with a
 * Robolectric NetworkInfo and idling the main looper so that receivers run before the next step.
 * The custom application empties NetworkStateHelper's listener list and registration flag before
 * MyApplication starts, because that static instance would otherwise carry listeners over from
 * earlier tests. The tests check that a switch to mobile toasts and reloads the home channels,
 * that a switch to Wi-Fi fetches the server time and the update check again, which states reach
 * which listener call, and that a time answer without info leaves the time unset.
 */
package com.bradetro.quxian.net;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.WelcomeActivity;
import com.bradetro.quxian.fragment.HomeFragment;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;
import com.bradetro.quxian.utils.DeviceIdUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.bradetro.quxian.utils.SignUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = NetTest.FreshApp.class)
public class NetTest extends AppTestSupport {

    /** Starts NetworkStateHelper, a singleton, empty and unregistered, as a new process would. */
    public static class FreshApp extends MyApplication {
        @Override
        public void onCreate() {
            try {
                Field f = NetworkStateHelper.class.getDeclaredField("mListeners");
                f.setAccessible(true);
                ((List<?>) f.get(NetworkStateHelper.INSTANCE)).clear();
                f = NetworkStateHelper.class.getDeclaredField("isRegistered");
                f.setAccessible(true);
                f.setBoolean(NetworkStateHelper.INSTANCE, false);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            // The reset comes before super.onCreate, so whatever MyApplication registers starts
            // from an empty list.
            super.onCreate();
        }
    }

    static void network(int type, boolean connected) {
        // The NetworkInfo carries the given type with subtype 0 and is marked available; the state
        // pair is either CONNECTED/CONNECTED or DISCONNECTED/DISCONNECTED.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesReachTheAppTheUpdateCheckAndTheHomeChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 2147483647L, the largest int, is what loadTime gives while no server time is stored, so
        // waiting past it means the startup time request has been answered.
        await(() -> SignUtils.loadTime() != 2147483647L);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_pager);
        // Six channel pages mean the first channel list has arrived.
        await(() -> pager.getAdapter().getCount() == 6);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        List<?> channels = home.menuInfo;
        network(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals(main.getString(R.string.net_mobile_unavailable), ShadowToast.getTextOfLatestToast());
        // The mobile broadcast must toast the mobile warning and reload the channels, which swaps
        // in a new menuInfo list object.
        await(() -> home.menuInfo != channels);
        // this device's channel order changes on the stand-in: two channels shown
        new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/app/frontAPI/sortChannel")
                .post(new FormBody.Builder().add("deviceUniqueCode", DeviceIdUtils.getDeviceIds(app))
                        .add("channels", "[{\"list\":[{\"channelId\":2},{\"channelId\":3}]},{\"list\":[{\"channelId\":1},{\"channelId\":4},{\"channelId\":5},{\"channelId\":6}]}]").build())
                .build()).execute().close();
        // Clearing the stored time and the update-check stamp lets the Wi-Fi broadcast show that
        // it fetches both again; the wait also expects the pager to drop to the two channels of
        // the first group posted above.
        SignUtils.clearTime();
        SPUtils.getSP().edit().remove("last_check_update").apply();

        network(ConnectivityManager.TYPE_WIFI, true);
        await(() -> pager.getAdapter().getCount() == 2 && SignUtils.loadTime() != 2147483647L
                && SPUtils.getSP().getLong("last_check_update", 0) > 0);
        // the pages replaced by that reload are no longer called
        List<?> shown = home.menuInfo;
        network(ConnectivityManager.TYPE_MOBILE, true);
        // A further mobile broadcast must still swap menuInfo, so the home list keeps reloading
        // after the pager rebuilt its pages.
        await(() -> home.menuInfo != shown);
    }

    @Test
    public void otherStatesAndTheAppLeavingTheScreen() throws Exception {
        List<String> calls = new ArrayList<>();
        NetReceiver.IOnNetworkStateChangedListener listener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToWifi() {
                calls.add("wifi");
            }

            @Override
            public void onChangeToMobile() {
                calls.add("mobile");
            }

            @Override
            public void onDisconnected() {
                calls.add("none");
            }
        };
        NetworkStateHelper.INSTANCE.register(listener);
        network(ConnectivityManager.TYPE_ETHERNET, true);
        network(ConnectivityManager.TYPE_WIFI, false);
        network(ConnectivityManager.TYPE_MOBILE, true);
        // Ethernet is treated as neither Wi-Fi nor mobile and reaches onDisconnected, as does
        // Wi-Fi going down; mobile connected reaches onChangeToMobile.
        assertEquals(Arrays.asList("none", "none", "mobile"), calls);

        // the last screen stops: the app no longer listens until a listener registers again
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop();
        network(ConnectivityManager.TYPE_WIFI, true);
        // The count stays at 3 because the Wi-Fi change after the stop reaches no listener.
        assertEquals(3, calls.size());
        // Registering again puts the helper back to listening, so the next Wi-Fi change is heard.
        NetworkStateHelper.INSTANCE.register(listener);
        network(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(Arrays.asList("none", "none", "mobile", "wifi"), calls);
    }

    @Test
    public void aTimeAnswerWithoutInfoLeavesTheServerTimeUnset() throws Exception {
        await(() -> SignUtils.loadTime() != 2147483647L);
        // clearTime puts the stored time back to the unset value, and with every answer lacking
        // info, loadServerTime must leave it there.
        SignUtils.clearTime();
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        MyApplication.loadServerTime();
        // The sleep gives the request time to finish off the main thread, and idle then runs
        // anything it posted to the main looper before the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2147483647L, SignUtils.loadTime());
    }
}
