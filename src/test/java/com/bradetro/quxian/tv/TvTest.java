/*
 * Robolectric tests for the TV and radio screens: the tab lists, the player with its comments and
 * watch-time reports, and the detail page, all checked against the backend at server.base(). The
 * static helpers are shared. laidOut measures a RecyclerView so its rows get views, which
 * findViewHolderForAdapterPosition and text() need. text() flattens the visible texts into one
 * string, and settle() and click() run the main looper so replies and debounced clicks take
 * effect. tvIntent builds a channel intent from the backend's own list, so a page can be opened
 * without going through a list first.
 */
package com.bradetro.quxian.tv;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LessonActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.TVActivity;
import com.bradetro.quxian.activity.TvDetailActivity;
import com.bradetro.quxian.activity.TvPlayActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.adapter.TvCommentAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.TVBean;
import com.bradetro.quxian.bean.TvCommentBean;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.fragment.LiveFragment;
import com.bradetro.quxian.fragment.RadioFragment;
import com.bradetro.quxian.fragment.TvAndRadioFragment;
import com.bradetro.quxian.fragment.TvFragment;
import com.bradetro.quxian.utils.HttpUtls;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 视听 tab: TV and radio lists, the TV player with its comments, and the TV detail page. */
@RunWith(RobolectricTestRunner.class)
public class TvTest extends AppTestSupport {

    @Test
    public void tvTabListsChannelsAndThePlayerGetsStreamAndComments() throws Exception {
        // A user is logged in first so that the comment sent at the end of this test is accepted
        // rather than sending the user to the login page.
        login("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_lesson).performClick();
        TvAndRadioFragment tab = fragment(main.getSupportFragmentManager().getFragments(), TvAndRadioFragment.class);
        // The fragment lookup sits inside the lambda, so each retry looks up the child fragment
        // again. listOf gives null until that fragment has a view and its adapter holds two rows.
        RecyclerView tv = await(() -> listOf(fragment(tab.getChildFragmentManager().getFragments(), TvFragment.class), 2));
        // The TV list carries the TV channel but not the radio station, so the two child lists are
        // filled separately.
        assertTrue(text(tv).contains("渠县新闻综合频道") && !text(tv).contains("FM96.8"));
        RecyclerView radio = await(() -> listOf(fragment(tab.getChildFragmentManager().getFragments(), RadioFragment.class), 2));
        assertTrue(text(radio).contains("渠县人民广播电台 FM96.8"));

        // Row 0 has a view holder only because listOf already laid the list out; an unlaid row
        // would give null here.
        tv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TvPlayActivity.class.getName(), next.getComponent().getClassName());
        TvPlayActivity play = Robolectric.buildActivity(TvPlayActivity.class, next).setup().get();
        // The player's VideoView plays the stream path of the first channel on the backend.
        assertEquals(server.base() + "/stream/tv1.m3u8", shadowOf((VideoView) play.findViewById(R.id.video)).getVideoPath());
        RecyclerView comments = play.findViewById(R.id.rec);
        await(() -> text(laidOut(comments)).contains("每天准时收看渠县新闻"));

        ((EditText) play.findViewById(R.id.input)).setText("今晚的新闻很精彩");
        play.findViewById(R.id.sure).performClick();
        // Success needs both the toast and the new row, because the list reloads after the reply.
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && text(laidOut(comments)).contains("今晚的新闻很精彩"));
    }

    @Test
    public void tvListOpensTheChannelsDetailPage() throws Exception {
        TVActivity list = Robolectric.buildActivity(TVActivity.class).setup().get();
        RecyclerView tvs = ((RecyclerWrapView) list.findViewById(R.id.rec)).getRecyclerView();
        // A RecyclerWrapView wraps the real list, so the inner RecyclerView is taken out before
        // layout.
        await(() -> text(laidOut(tvs)).contains("渠县公共频道") && !text(tvs).contains("FM96.8"));
        tvs.findViewHolderForAdapterPosition(0).itemView.performClick();
        TvDetailActivity detail = Robolectric.buildActivity(TvDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("广播电视", ((TextView) detail.findViewById(R.id.title_name)).getText().toString());
        // The detail page loads the channel's stream URL in a WebView instead of playing it in a
        // VideoView.
        assertEquals(server.base() + "/stream/tv1.m3u8", shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl());
    }

    /** What the player checks before a comment goes out: a user, some text once all blanks are taken out, at most 60 characters. */
    @Test
    public void tvCommentRules() throws Exception {
        // Nobody is logged in yet, so the first send opens LoginActivity instead of posting.
        TvPlayActivity play = Robolectric.buildActivity(TvPlayActivity.class, tvIntent(TvPlayActivity.class, 4)).setup().get();
        EditText input = play.findViewById(R.id.input);
        input.setText("好听");
        click(play.findViewById(R.id.sure));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        LiveTest.newUser();
        // Spaces, a newline and a tab leave nothing once all blanks are removed, so the
        // empty-content toast is expected.
        input.setText(" \n\t ");
        click(play.findViewById(R.id.sure));
        await(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        // Sixty-one NUL chars each become 听, giving 61 characters, one over the 60 limit.
        input.setText(new String(new char[61]).replace('\0', '听'));
        click(play.findViewById(R.id.sure));
        await(() -> "评论内容过长，请限制在60个字符以内".equals(ShadowToast.getTextOfLatestToast()));
        // The space and newline are removed before sending, so the row must read 路况播报很及时. The
        // trailing '|' from text() proves the row's text ends there.
        input.setText("路况 播报\n很及时");
        click(play.findViewById(R.id.sure));
        RecyclerView comments = play.findViewById(R.id.rec);
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && text(laidOut(comments)).contains("路况播报很及时|"));
        // The input box is emptied after a successful post.
        assertEquals("", input.getText().toString());
    }

    /** One watch-time report a minute however often the player prepares (an error retry prepares again), none while the page is left. */
    @Test
    public void tvPlayReportsAMinuteAMinuteWhilePlaying() throws Exception {
        ActivityController<TvPlayActivity> page = Robolectric.buildActivity(TvPlayActivity.class, tvIntent(TvPlayActivity.class, 4)).setup();
        MediaPlayer.OnPreparedListener prepared = shadowOf((VideoView) page.get().findViewById(R.id.video)).getOnPreparedListener();
        // Preparing twice, as an error retry does, must still leave only one reporting timer.
        prepared.onPrepared(player());
        prepared.onPrepared(player());
        // The log is cleared so that only reports from here on are counted.
        ShadowLog.clear();
        // Sixty-one seconds crosses the first one-minute mark exactly once.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(1, beats("tvPlay"));
        page.pause();
        // Two paused minutes must add no report.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals(1, beats("tvPlay"));
        page.resume();
        // One minute after resuming gives exactly one more report, 1 + 1 = 2.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(2, beats("tvPlay"));
    }

    /** Scroll events at the end of the comments asking for the same page again move the page on once; a reply without info leaves the page as it is. */
    @Test
    public void repeatedCommentLoadsOfAPageCountItOnce() throws Exception {
        answerEverything(LiveTest.post("/quxian/frontAPI/achieveTvCommentList", "tvId", "1", "page", "1"));
        TvPlayActivity play = Robolectric.buildActivity(TvPlayActivity.class, tvIntent(TvPlayActivity.class, 1)).setup().get();
        // curPager reaches 1 once the first page has loaded.
        await(() -> play.curPager == 1);
        ConsecutiveScrollerLayout scroll = play.findViewById(R.id.mine_scroll);
        // Scrolling to the very end puts the layout where the scroll listener asks for the next
        // page.
        scroll.scrollTo(0, Integer.MAX_VALUE);
        ConsecutiveScrollerLayout.OnScrollChangeListener atEnd = (ConsecutiveScrollerLayout.OnScrollChangeListener) LiveTest.field(scroll, "mScrollChangeListener");
        // Two events fire before any reply is handled, so both ask for page 2. curPager must still
        // move only from 1 to 2.
        atEnd.onScrollChange(scroll, 0, 0);
        atEnd.onScrollChange(scroll, 0, 0);
        settle();
        assertEquals(2, play.curPager);
        // From here the reply has no info field, so the next load must leave curPager at 2.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        atEnd.onScrollChange(scroll, 0, 0);
        settle();
        assertEquals(2, play.curPager);
    }

    /** A media player prepared on a one-minute source, as the player hands it to onPrepared. */
    static MediaPlayer player() throws Exception {
        // MediaInfo(60000, 0) is a 60000 ms duration with no preparation delay, so prepare()
        // completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("stream"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource("stream");
        mp.prepare();
        return mp;
    }

    /** The watch-time reports of this kind logged so far. */
    static long beats(String event) {
        // The trailing space keeps events whose names merely start with the same letters from
        // being counted.
        return ShadowLog.getLogsForTag("Statistics").stream().filter(l -> l.msg.startsWith(event + " ")).count();
    }

    /** Waits until no backend call is under way, then runs what their replies posted. */
    public static void settle() throws Exception {
        // CLIENT is a private static field, so it is read by reflection with a null receiver.
        java.lang.reflect.Field f = HttpUtls.class.getDeclaredField("CLIENT");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(null);
        // Running and queued calls are both counted, since a call still waiting in the queue has
        // not yet answered.
        await(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        // Idling afterwards runs the callbacks the replies posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click through the page's debouncing listener, which takes the next click only after the looper ran. */
    static void click(View v) {
        v.performClick();
        // Without this idle, the debouncer would drop the next click in the same test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent a TV list sends: the stand-in's channel as "data". */
    static Intent tvIntent(Class<?> page, int tvId) throws Exception {
        // Both list flags are searched, first page only. A channel missing from both pages fails
        // the test below.
        for (String flag : new String[]{"1", "2"}) {
            NetBean<List<TVBean>> tvs = new Gson().fromJson(LiveTest.post("/quxian/frontAPI/achieveTVList", "flag", flag, "page", "1"),
                    new TypeToken<NetBean<List<TVBean>>>() {
                    }.getType());
            for (TVBean b : tvs.getInfo()) {
                if (b.getTvId() == tvId) return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("data", b);
            }
        }
        throw new AssertionError("no channel " + tvId);
    }

    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        // The first fragment of the type wins; null if there is none, which listOf then passes
        // through as null.
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The fragment's list once it shows at least n rows, else null. */
    static RecyclerView listOf(Fragment f, int n) {
        // Before its view is created the fragment has no list to search.
        if (f == null || f.getView() == null) return null;
        RecyclerView rv = find(f.getView(), RecyclerView.class);
        return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n ? laidOut(rv) : null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search, checking the view itself before its children in child order, so the
        // first RecyclerView found is returned.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Lays the list out at full size so that every row has a view. */
    static RecyclerView laidOut(RecyclerView rv) {
        // Pending main-thread posts such as adapter updates run before measuring, or new rows
        // would be missed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Exactly 1080 wide and up to 20000 tall, so every row fits and gets a view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** All texts under v, joined. */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        // Each TextView's text, EditTexts included, is followed by '|', so a check can match a
        // whole text up to its end.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The TV, radio and live lists outlive their views, and an answer without info ends their loading. */
    @Test
    public void listsOutliveTheirViewsAndStopOnAnAnswerWithoutInfo() throws Exception {
        leftBeforeAnswered(new TvFragment(), new RadioFragment(), new LiveFragment());
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        // New fragments are shown only after the answer without info is in place, and each must
        // finish loading.
        for (BaseFragment f : new BaseFragment[]{new TvFragment(), new RadioFragment(), new LiveFragment()}) {
            show(f);
            await(() -> stopped(f));
        }
    }

    @Test
    public void aCommentRowReusedForACommentWithoutAUserShowsNoName() {
        TvCommentBean.AppuserEntity user = new TvCommentBean.AppuserEntity();
        user.setNickname("渠县网友");
        TvCommentBean by = new TvCommentBean();
        by.setAppuser(user);
        // The second comment has no user, so binding it must clear what the first one set.
        TvCommentAdapter ad = new TvCommentAdapter(Arrays.asList(by, new TvCommentBean()), null);
        BaseRecAdapter.BaseHolder<TvCommentBean> row = ad.createViewHolder(
                new FrameLayout(Robolectric.buildActivity(LessonActivity.class).setup().get()), 0);
        // The same holder is bound to row 0 and then row 1, as a recycled row is.
        ad.bindViewHolder(row, 0);
        ad.bindViewHolder(row, 1);
        // An empty name, not 渠县网友, shows the reused row was reset.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
    }
}
