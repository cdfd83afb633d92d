/*
 * Drives the cold start from WelcomeActivity into MainActivity with native graphics, so the decor
 * view can really be drawn to a PNG. The first test waits for SignUtils.loadTime to change, then
 * advances looper time for the splash. It builds MainActivity from the intent the splash started
 * and waits until a shown TextView contains 渠县 and a shown RecyclerView has items. The second test
 * makes every request get a body with only result and message, and checks that the splash is not
 * finishing a second later.
 */
package com.bradetro.quxian;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.quxian.activity.WelcomeActivity;
import com.bradetro.quxian.utils.SignUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as the host runs it: the launcher's splash counts down into MainActivity, whose home tab then shows
 * the stand-in's channels and articles. What the screen shows is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestSupport {

    @Test
    public void splashCountsDownIntoMainShowingTheHomeChannels() throws Exception {
        // resetApp sets APP_STATUS to normal; the test switches it to killed before the splash is
        // built.
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_KILLED;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // await idles the main looper until loadTime no longer returns Integer.MAX_VALUE, the
        // value the second assertion also rules out.
        await(() -> SignUtils.loadTime() != 2147483647L);
        // Advances the main looper's clock six seconds, so delayed posts from the splash run at
        // once without real waiting.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // If the splash started nothing this is null, and next.getComponent() below throws instead
        // of failing the assertion.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(2147483647L, SignUtils.loadTime());

        // Building from the splash's own intent keeps whatever extras it put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        await(() -> hasText(root, "渠县") && listWithItems(root) != null);
        // One more second of looper time lets posted work run before the screen is drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        save(root, "target/start.png");
    }

    @Test
    public void aStartImageAnswerWithoutInfoKeepsTheSplashRunning() throws Exception {
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_KILLED;
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        long end = System.currentTimeMillis() + 1000;
        // A plain time wait: the condition turns true only after one second, while each loop idles
        // the main looper so the splash can handle the fixed answer.
        await(() -> System.currentTimeMillis() > end);
        assertFalse(welcome.isFinishing());
    }

    /** Draws the screen to a PNG and prints its path. */
    public static void save(View root, String path) throws Exception {
        File png = new File(path);
        // Uses the root's laid-out size; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    static boolean hasText(View v, String text) {
        // isShown needs the view and all its ancestors visible, so text in hidden views does not
        // count.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static RecyclerView listWithItems(View v) {
        // Returns the first matching RecyclerView in depth-first order, or null when none has an
        // adapter with items.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = listWithItems(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
