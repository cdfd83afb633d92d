package com.bradetro.quxian;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.bradetro.quxian.activity.LessonActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.utils.HttpUtls;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.StubServer;
import com.sun.net.httpserver.HttpServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in afresh from its seed data before each test and points the app's backend setting at it.
 * The one before stays up for a test more: the application, created before this runs, calls it at start.
 * The app's own statics are cleared before each test, as a new process would start.
 */
public abstract class AppTestSupport {
    protected static StubServer server;
    private static StubServer previous;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("quxian.backend", server.base());
        }
    }

    private static HttpServer fixed;

    @Before
    public void resetApp() throws Exception {
        if (fixed != null) fixed.stop(0);
        fixed = null;
        if (previous != null) previous.stop();
        previous = server;
        server = StubServer.start(0);
        System.setProperty("quxian.backend", server.base());
        // a tap whose re-enabling never ran (a test that ended right after it) would swallow every later tap
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        MyApplication.mActivitys.clear();
        MyApplication.cUser = null;
        MyApplication.resumActivityCount = 0;
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
    }

    /** The next test's application, made before resetApp, calls the backend at start: it finds the stand-in, not a fixed answer. */
    @After
    public void backToTheStandIn() {
        System.setProperty("quxian.backend", server.base());
    }

    /** Logs in through the login screen as a user does; the seeded accounts are 13800000000/123456 and 13900000000/abc123. */
    public static void login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_number_text)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pass_text)).setText(password);
        login.findViewById(R.id.login).performClick();
        await(() -> MyApplication.cUser != null);
    }

    /** Points the backend setting, until the next test, at a server that answers every request with this body. */
    public static void answerEverything(String body) throws Exception {
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixed.start();
        System.setProperty("quxian.backend", "http://127.0.0.1:" + fixed.getAddress().getPort());
    }

    /**
     * Lets the main looper run what the network callbacks post until the condition holds (10 s at most).
     * A condition may also return the object it waited for (anything but null or false).
     */
    public static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = condition.call();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met within 10 s");
    }

    /** Shows the page in a plain screen (LessonActivity without data). */
    public static FragmentActivity show(Fragment page) {
        FragmentActivity a = Robolectric.buildActivity(LessonActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return a;
    }

    /** Whether the page's list (R.id.rec) has stopped its refresh indicator. */
    public static boolean stopped(Fragment page) {
        return !((RecyclerWrapView) page.getView().findViewById(R.id.rec)).isRefreshing();
    }

    /** Shows each page and takes it away again before the backend answers, then lets the answers arrive. */
    public static void leftBeforeAnswered(Fragment... pages) throws Exception {
        for (Fragment p : pages) show(p).getSupportFragmentManager().beginTransaction().remove(p).commitNow();
        Field open = HttpUtls.class.getDeclaredField("CALLS");
        open.setAccessible(true);
        Map<?, ?> calls = (Map<?, ?>) open.get(null);
        await(() -> {
            synchronized (calls) {
                return calls.isEmpty();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
