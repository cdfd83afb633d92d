/*
 * Tests of the Services tab in MainActivity: the channel grid, the weather card, a service page,
 * the library search box, and the weather cache. The weather is cached in SPUtils.getCacheSp()
 * under "weather", holding the raw JSON, and "weather_time", holding the time of the fetch in
 * milliseconds. The tests write these keys before the tab opens to pick between the cached and the
 * fetched path. services() builds MainActivity and clicks main_lib to show the tab.
 */
package com.bradetro.quxian.service;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.SearchMediaActivity;
import com.bradetro.quxian.activity.ServiceDetailActivity;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.bean.ServiceBean;
import com.bradetro.quxian.fragment.ServiceFragment;
import com.bradetro.quxian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest extends ServiceTestBase {

    @Test
    public void servicesTabShowsChannelsAndWeatherAndOpensAService() throws Exception {
        // Without a stored fetch time the cache counts as stale, so the tab fetches the weather,
        // which gives "多云" and 26℃.
        SPUtils.getCacheSp().edit().remove("weather_time").commit();
        MainActivity main = services();
        await(() -> text(main, "社保查询") != null && text(main, "多云") != null);
        assertEquals("26℃", ((TextView) main.findViewById(R.id.weather).findViewById(R.id.wendu)).getText().toString());
        // The first shown list that has items holds three channels.
        assertEquals(3, list(main.getWindow().getDecorView()).getAdapter().getItemCount());

        click(main, "社保查询");
        Intent it = next(main);
        assertEquals(ServiceDetailActivity.class.getName(), it.getComponent().getClassName());
        // The service page receives the tapped channel's ServiceBean as "data".
        assertEquals("社保查询", ((ServiceBean) it.getSerializableExtra("data")).getTitle());
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, it).setup().get();
        assertTrue(text(detail, "社保查询") != null);
        WebView web = detail.findViewById(R.id.web);
        // Each service loads its own page from the server, here svc_sb.html.
        assertEquals(server.base() + "/page/svc_sb.html", shadowOf(web).getLastLoadedUrl());

        // The Services tab's search box opens the same library search (type 2) that LibActivity's
        // box opens.
        main.findViewById(R.id.lib_search).requestFocus();
        it = next(main);
        assertEquals(SearchMediaActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(2, ((SearchType) it.getSerializableExtra("data")).getType());
    }

    @Test
    public void weatherIsTakenFromTheCacheForHalfAnHourThenFetchedAgain() throws Exception {
        // Ten minutes is inside the half hour for which the cache is used.
        long tenMinutesAgo = System.currentTimeMillis() - 10 * 60 * 1000;
        // The temperature shown comes from the "实时：18℃" part of the date field, and the condition
        // comes from "weather".
        String cached = "{\"results\":[{\"weather_data\":[{\"date\":\"周一 (实时：18℃)\",\"weather\":\"阴\",\"temperature\":\"20 ~ 15℃\",\"wind\":\"微风\"}]}]}";
        SPUtils.getCacheSp().edit().putString("weather", cached).putLong("weather_time", tenMinutesAgo).commit();
        MainActivity main = services();
        assertEquals("阴", ((TextView) main.findViewById(R.id.weather).findViewById(R.id.info)).getText().toString());
        assertEquals("18℃", ((TextView) main.findViewById(R.id.weather).findViewById(R.id.wendu)).getText().toString());
        // The update time is the stored fetch time, not the time of display: a fetch stored at
        // 09:05 shows "09:05更新".
        assertEquals(new SimpleDateFormat("HH:mm更新").format(tenMinutesAgo), ((TextView) main.findViewById(R.id.weather).findViewById(R.id.time)).getText().toString());

        // The fetch time moves back 21 minutes more, making it 31 minutes old, which is past the
        // half hour.
        SPUtils.getCacheSp().edit().putLong("weather_time", tenMinutesAgo - 21 * 60 * 1000).commit();
        MainActivity later = services();
        await(() -> ((TextView) later.findViewById(R.id.weather).findViewById(R.id.info)).getText().toString().equals("多云"));
        // A new fetch rewrites both the time and the JSON in the cache.
        assertTrue(SPUtils.getCacheSp().getLong("weather_time", 0) > tenMinutesAgo);
        assertTrue(SPUtils.getCacheSp().getString("weather", "").contains("多云"));
    }

    private static MainActivity services() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is shown by clicking main_lib on the bottom bar.
        main.findViewById(R.id.main_lib).performClick();
        return main;
    }

    /** The service list outlives its view, and an answer without info ends its loading. */
    @Test
    public void servicesOutliveTheirViewAndStopOnAnAnswerWithoutInfo() throws Exception {
        // A ServiceFragment first goes through leftBeforeAnswered, the case in this test's name.
        leftBeforeAnswered(new ServiceFragment());
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        ServiceFragment f = new ServiceFragment();
        // A new fragment then loads against replies that have a result but no info, and must still
        // stop loading.
        show(f);
        await(() -> stopped(f));
    }
}
