/*
 * Opens every activity that the installed package declares and collects those whose startup fails
 * with an inflation or view-binding error, so a single run lists all broken screens together.
 * Other throwables are caught and ignored, so a screen that fails for another reason does not
 * count as broken.
 */
package com.bradetro.quxian;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.InflateException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every screen of the manifest opens with its layout: no missing or mistyped view. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestSupport {

    @Test
    public void everyActivityOpensWithoutAMissingView() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.bradetro.quxian", PackageManager.GET_ACTIVITIES).activities;
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
            } catch (Throwable e) {
                // Walks the whole cause chain, since the matching error may sit under wrappers;
                // only the first matching link is recorded per activity.
                for (Throwable t = e; t != null; t = t.getCause()) {
                    String m = String.valueOf(t.getMessage());
                    if (t instanceof InflateException || m.contains("Required view") || m.contains("as the wrong type")) {
                        broken.add(info.name + ": " + m);
                        break;
                    }
                }
            }
            // Called by hand because the @Before hook runs once per test method, not once per
            // activity; each screen gets fresh statics and a new stub server.
            resetApp();
        }
        // Comparing against an empty list makes a failure print every broken screen with its
        // message.
        assertEquals(new ArrayList<String>(), broken);
    }
}
