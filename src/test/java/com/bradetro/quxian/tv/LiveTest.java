/*
 * Tests the live pages: the live list of the 视听 tab, the live players' stream, description page,
 * comment poll, comments, gifts, share and picture live, the watch-minute report, and
 * VideoPlaySurface. newUser() creates a fresh account through the third-party sign-in request and
 * saves it, and coins() signs in again with the same nick to read the current score. liveIntent()
 * fetches page 1 of the live list and passes the chosen LiveBean as "data", as the live list does.
 * playsLiveOne() and chatsAndGives() hold the checks shared by the players that show live 1.
 * Requests made outside the app go straight to the server through post().
 */
package com.bradetro.quxian.tv;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.IjkPlayActivity;
import com.bradetro.quxian.activity.LivePlay2Activity;
import com.bradetro.quxian.activity.LivePlay3Activity;
import com.bradetro.quxian.activity.LivePlay4Activity;
import com.bradetro.quxian.activity.LivePlayActivity;
import com.bradetro.quxian.activity.LivePlayLandPortActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.TvPlayActivity;
import com.bradetro.quxian.activity.VipActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.fragment.LiveFragment;
import com.bradetro.quxian.fragment.PictureLiveFragment;
import com.bradetro.quxian.fragment.TvAndRadioFragment;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.VideoPlaySurface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.bradetro.quxian.tv.TvTest.find;
import static com.bradetro.quxian.tv.TvTest.fragment;
import static com.bradetro.quxian.tv.TvTest.beats;
import static com.bradetro.quxian.tv.TvTest.laidOut;
import static com.bradetro.quxian.tv.TvTest.listOf;
import static com.bradetro.quxian.tv.TvTest.settle;
import static com.bradetro.quxian.tv.TvTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live pages: the 看直播 list of the 视听 tab and the live players with chat, gifts and share. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTestSupport {

    @Test
    public void liveTabOpensTheLiveWithStreamChatCommentAndGifts() throws Exception {
        // Each test gets its own new account, so the coin counts below start at 100.
        String nick = newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_lesson).performClick();
        TvAndRadioFragment tab = fragment(main.getSupportFragmentManager().getFragments(), TvAndRadioFragment.class);
        // Tab 2 of the 视听 tab's TabLayout shows the live list.
        find(tab.getView(), TabLayout.class).getTabAt(2).select();
        RecyclerView lives = await(() -> listOf(fragment(tab.getChildFragmentManager().getFragments(), LiveFragment.class), 3));
        // The watch count of the first live is read from the list's text before the live is
        // opened.
        int watched = watched(text(lives));

        lives.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The first live's row opens LivePlay3Activity.
        assertEquals(LivePlay3Activity.class.getName(), next.getComponent().getClassName());
        LivePlay3Activity live = Robolectric.buildActivity(LivePlay3Activity.class, next).setup().get();
        playsLiveOne(live);
        chatsAndGives(live, nick);

        RecyclerWrapView refresh = find(fragment(tab.getChildFragmentManager().getFragments(), LiveFragment.class).getView(), RecyclerWrapView.class);
        // Refreshing the list reloads the watch counts.
        refresh.startFresh();
        // Opening the live counted one more watcher, so a count of 7 must become 8.
        await(() -> watched(text(laidOut(lives))) == watched + 1);
    }

    @Test
    public void landPortLiveChatsGivesSharesAndShowsThePictureLive() throws Exception {
        String nick = newUser();
        LivePlayLandPortActivity live = Robolectric.buildActivity(LivePlayLandPortActivity.class, liveIntent(LivePlayLandPortActivity.class, 1)).setup().get();
        playsLiveOne(live);
        chatsAndGives(live, nick);

        live.findViewById(R.id.share).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The share pays coins: 100 at sign-in, minus 1 for the flower, plus 2 for the share gives
        // 101.
        await(() -> coins(nick) == 100 - 1 + 2);

        live.findViewById(R.id.live_picture).performClick();
        PictureLiveFragment pictures = await(() -> (PictureLiveFragment) live.getSupportFragmentManager().findFragmentById(R.id.fra_con));
        // The picture live shows in the fra_con container, which becomes visible.
        assertEquals(View.VISIBLE, live.findViewById(R.id.fra_con).getVisibility());
        // this live's picture-live items, newest first, ten a page; the end of the list loads the next
        RecyclerWrapView refresh = find(pictures.getView(), RecyclerWrapView.class);
        // The first page holds ten items, and dataList is the fragment's own list.
        await(() -> !refresh.isRefreshing() && pictures.dataList.size() == 10);
        RecyclerView items = refresh.getRecyclerView();
        await(() -> items.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is the newest item.
        assertEquals("开幕式圆满结束", ((TextView) items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content)).getText().toString());
        // Scrolling far past the end reaches the last row, which loads the next page.
        items.scrollBy(0, 20000);
        // The next page adds two items, for twelve in all.
        await(() -> pictures.dataList.size() == 12);
        // The last item is the oldest one.
        assertEquals("开幕式即将开始，观众陆续入场", pictures.dataList.get(11).getContent());
        live.findViewById(R.id.live_picture).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second press must not add a second PictureLiveFragment.
        assertEquals(1, live.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PictureLiveFragment).count());
    }

    /** The chat poll slows while nothing new comes, is quick again once a comment comes, and ends with the page. */
    @Test
    public void chatPollBacksOffComesBackOnANewCommentAndEndsWithThePage() throws Exception {
        newUser();
        // The same rules are checked on each of the three players that have a comment poll.
        for (Class<? extends Activity> type : java.util.Arrays.asList(LivePlay3Activity.class, LivePlay4Activity.class, LivePlayLandPortActivity.class)) {
            ActivityController<? extends Activity> page = Robolectric.buildActivity(type, liveIntent(type, 1)).setup();
            Activity live = page.get();
            RecyclerView chat = live.findViewById(R.id.rec);
            // Waits for the first load of the chat.
            await(() -> chat.getAdapter().getItemCount() > 0);
            // Two seconds of polls that bring nothing new let the poll slow down.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // DURATION, the poll interval in milliseconds, has grown above its quick value of
            // 2000.
            await(() -> (int) field(live, "DURATION") > 2000);
            ((EditText) live.findViewById(R.id.input)).setText("又来了" + type.getSimpleName());
            // Sending a comment brings new chat rows, and that sets the interval back to 2000.
            live.findViewById(R.id.sure).performClick();
            await(() -> (int) field(live, "DURATION") == 2000);
            page.pause().destroy();
            // Once the page is destroyed, no FRESH_COMMENT message is waiting on its handler;
            // LivePlay3Activity's constant is used for all three types.
            assertFalse(((Handler) field(live, "mHandler")).hasMessages(LivePlay3Activity.FRESH_COMMENT));
            java.lang.reflect.Method poll = type.getDeclaredMethod("freshComments");
            poll.setAccessible(true);
            // The private freshComments is called through reflection after the page is gone.
            poll.invoke(live); // a poll whose reply comes after the page is gone
            // settle() lets that late reply reach the destroyed page, and the test passes when
            // nothing throws.
            settle();
        }
    }

    /** One watched-minute report a minute however often the player prepares (an error retry prepares again), none while paused. */
    @Test
    public void landPortReportsAMinuteAMinuteWhilePlaying() throws Exception {
        ActivityController<LivePlayLandPortActivity> page = Robolectric.buildActivity(LivePlayLandPortActivity.class, liveIntent(LivePlayLandPortActivity.class, 1)).setup();
        MediaPlayer.OnPreparedListener prepared = shadowOf((VideoView) page.get().findViewById(R.id.video)).getOnPreparedListener();
        // Two prepares stand for a start and an error retry, which must not start two reporting
        // timers.
        prepared.onPrepared(TvTest.player());
        prepared.onPrepared(TvTest.player());
        page.get().findViewById(R.id.play).performClick();
        // Clearing the log first leaves only the reports made from here on for beats to count.
        ShadowLog.clear();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // Sixty-one seconds of playing give exactly one report.
        assertEquals(1, beats("livePlay"));
        page.pause();
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        // While paused, 120 more seconds add no report.
        assertEquals(1, beats("livePlay"));
    }

    /** Replies without info (a result 200 and nothing more) leave the live and TV pages standing. */
    @Test
    public void repliesWithoutInfoLeaveThePagesStanding() throws Exception {
        newUser();
        // Every request from here on gets a reply with a result but no info.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        Robolectric.buildActivity(LivePlay2Activity.class, liveIntent(LivePlay2Activity.class, 1)).setup();
        Robolectric.buildActivity(TvPlayActivity.class, TvTest.tvIntent(TvPlayActivity.class, 4)).setup();
        for (Class<? extends Activity> type : java.util.Arrays.asList(LivePlay3Activity.class, LivePlay4Activity.class, LivePlayLandPortActivity.class)) {
            Activity live = Robolectric.buildActivity(type, liveIntent(type, 1)).setup().get();
            // Each player's gift button is pressed against that reply.
            live.findViewById(R.id.handle).findViewById(R.id.gift).performClick();
        }
        // The test passes when the pending work runs without an exception.
        settle();
    }

    @Test
    public void livePlay4PlaysChatsAndGives() throws Exception {
        String nick = newUser();
        LivePlay4Activity live = Robolectric.buildActivity(LivePlay4Activity.class, liveIntent(LivePlay4Activity.class, 1)).setup().get();
        playsLiveOne(live);
        chatsAndGives(live, nick);
    }

    /** What the live pages check before a comment or gift goes out, and what the stand-in refuses. */
    @Test
    public void commentAndGiftRules() throws Exception {
        // Live 2 is used because it has not started and does not take gifts.
        LivePlay4Activity live = Robolectric.buildActivity(LivePlay4Activity.class, liveIntent(LivePlay4Activity.class, 2)).setup().get();
        EditText input = live.findViewById(R.id.input);
        input.setText("还没开始吗");
        live.findViewById(R.id.sure).performClick();
        live.findViewById(R.id.handle).findViewById(R.id.gift).performClick();
        // No user is signed in yet, so both the comment and the gift start LoginActivity from the
        // application, one Intent each.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        newUser();
        // Text made only of spaces and line breaks counts as empty.
        input.setText(" \n ");
        live.findViewById(R.id.sure).performClick();
        await(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        // Sixty-one copies of one character, one more than the 60 allowed.
        input.setText(new String(new char[61]).replace('\0', '好'));
        live.findViewById(R.id.sure).performClick();
        await(() -> "评论内容过长，请限制在60个字符以内".equals(ShadowToast.getTextOfLatestToast()));
        live.findViewById(R.id.handle).findViewById(R.id.gift).performClick();
        await(() -> "该内容不支持打赏".equals(ShadowToast.getTextOfLatestToast()));
        // A live that does not take gifts never builds the gift popup.
        assertNull(live.basePopUpWindow);
        input.setText("还 没开始吗");
        live.findViewById(R.id.sure).performClick();
        // Text with an inner space passes the checks and is then refused because the live has not
        // started.
        await(() -> "直播还未开始".equals(ShadowToast.getTextOfLatestToast()));
        // The refused comment stays in the input.
        assertEquals("还 没开始吗", input.getText().toString());
    }

    @Test
    public void livePlayPageLoadsTheLivePageAndCountsTheView() throws Exception {
        // The count is read from the server before the page opens, and the page then adds one.
        int watched = liveBean(1).getReadNum();
        LivePlayActivity live = Robolectric.buildActivity(LivePlayActivity.class, liveIntent(LivePlayActivity.class, 1)).setup().get();
        assertEquals("直播", ((TextView) live.findViewById(R.id.title_name)).getText().toString());
        // LivePlayActivity shows live 1 only as its page, loaded into the web view.
        assertEquals(server.base() + "/page/live_1.html", shadowOf((WebView) live.findViewById(R.id.web)).getLastLoadedUrl());
        await(() -> liveBean(1).getReadNum() == watched + 1);
    }

    @Test
    public void livePlay2PlaysItsStreamListsTheChatShowsTheGiftPopupAndShrinksThePlayer() throws Exception {
        newUser();
        LivePlay2Activity live = Robolectric.buildActivity(LivePlay2Activity.class, liveIntent(LivePlay2Activity.class, 1)).setup().get();
        VideoView video = live.findViewById(R.id.video);
        // This player plays a fixed stream path instead of the live's own stream.
        assertEquals("http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8", shadowOf(video).getVideoPath());
        RecyclerView chat = live.findViewById(R.id.rec);
        // The seeded chat of live 1 has three rows.
        await(() -> chat.getAdapter().getItemCount() == 3);
        live.findViewById(R.id.add).performClick();
        RecyclerView gifts = live.basePopUpWindow.getContentView().findViewById(R.id.gift_rec);
        // The add button opens a popup with ten gifts.
        assertEquals(10, gifts.getAdapter().getItemCount());
        assertTrue(text(laidOut(gifts)).contains("0.0元优惠券|仅需0积分|"));

        AppBarLayout bar = live.findViewById(R.id.bar);
        int full = bar.getHeight();
        bar.setExpanded(false, false);
        live.getWindow().getDecorView().requestLayout();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Collapsing the app bar makes the player shorter than the expanded bar was.
        assertTrue(full > 0 && video.getLayoutParams().height >= 0 && video.getLayoutParams().height < full);
    }

    @Test
    public void ijkPlayGivesItsStreamToThePlayerAndPausesWhenLeft() throws Exception {
        // IjkPlayActivity is built without an Intent and uses its own fixed stream.
        ActivityController<IjkPlayActivity> page = Robolectric.buildActivity(IjkPlayActivity.class).setup();
        Object player = field(page.get(), "player");
        assertEquals("http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8", field(player, "playSource"));
        assertEquals(true, field(player, "playing"));
        page.pause();
        // Pausing the page pauses the player.
        assertEquals(false, field(player, "playing"));
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void playsLiveOne(Activity live) {
        // Live 1 plays the server's live1 stream.
        assertEquals(server.base() + "/stream/live1.m3u8", shadowOf((VideoView) live.findViewById(R.id.video)).getVideoPath());
        // The description view loads live 1's page.
        assertEquals(server.base() + "/page/live_1.html", shadowOf((WebView) live.findViewById(R.id.des)).getLastLoadedUrl());
    }

    /** The chat list, a comment, a gift showing in the chat, and a gift too dear sending the user to the VIP page. */
    static void chatsAndGives(Activity live, String nick) throws Exception {
        RecyclerView chat = live.findViewById(R.id.rec);
        // the seeded chat, unless ten newer rows have pushed it to the next page
        await(() -> text(laidOut(chat)).contains("现场好热闹！") || chat.getAdapter().getItemCount() >= 10);
        ((EditText) live.findViewById(R.id.input)).setText("开幕式真精彩");
        live.findViewById(R.id.sure).performClick();
        // The new comment must show in the chat as well as in the toast.
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && text(laidOut(chat)).contains("开幕式真精彩"));

        live.findViewById(R.id.handle).findViewById(R.id.gift).performClick();
        // basePopUpWindow is read through reflection because live is only typed as Activity.
        PopupWindow pop = (PopupWindow) live.getClass().getField("basePopUpWindow").get(live);
        ViewGroup gifts = await(() -> giftCells(pop));
        assertTrue(text(gifts).contains("鲜花|1金币|"));
        // Cell 0 is the flower, which costs 1 coin.
        gifts.getChildAt(0).performClick();
        // The gift shows in the chat as the nick followed by ":送出了鲜花+1".
        await(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()) && text(laidOut(chat)).contains(nick + ":送出了鲜花+1"));
        // Cell 4 costs more than the 99 coins that are left, so the page sends the user to
        // VipActivity.
        gifts.getChildAt(4).performClick();
        await(() -> "金币不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(VipActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        // Only the flower was charged.
        assertEquals(100 - 1, coins(nick));
    }

    /** The first page of the gift popup once its five gifts show. */
    static ViewGroup giftCells(PopupWindow pop) {
        View content = pop.getContentView();
        // The popup is measured at a fixed width of 1080 and at most 2000 high and then laid out,
        // so that its pager builds its cells.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        ColumnView cells = find(content.findViewById(R.id.menu_pager), ColumnView.class);
        // Returns null until the cells show five gifts, so await keeps polling.
        return cells != null && cells.getChildCount() == 5 ? cells : null;
    }

    /** The watch count of the first live in the list. */
    static int watched(String list) {
        // A list text holding "#12人观看#" gives 12, and a list text without that pattern gives -1.
        Matcher m = Pattern.compile("#(\\d+)人观看#").matcher(list);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** The intent a live list sends: the stand-in's live as "data". */
    static Intent liveIntent(Class<?> page, int liveId) throws Exception {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("data", liveBean(liveId));
    }

    static LiveBean liveBean(int liveId) throws Exception {
        // Only page 1 of the live list is fetched.
        NetBean<List<LiveBean>> lives = new Gson().fromJson(post("/app/frontAPI/achieveLiveList", "page", "1"),
                new TypeToken<NetBean<List<LiveBean>>>() {
                }.getType());
        for (LiveBean b : lives.getInfo()) {
            if (b.getLiveId() == liveId) return b;
        }
        // A live id not on page 1 fails the test.
        throw new AssertionError("no live " + liveId);
    }

    /** A new account with the 100 coins of a first sign-in, made by the stand-in's third-party sign-in and saved as the login screen saves it. */
    static String newUser() throws Exception {
        // The nanoTime suffix makes each nick new, so each call makes a new account.
        String nick = "live" + System.nanoTime();
        UserManager.saveUser(user(nick));
        return nick;
    }

    static User user(String nick) throws Exception {
        // Signing in again with the same thirdAuth returns the same account, which is how coins()
        // reads the current score.
        NetBean<User> bean = new Gson().fromJson(post("/app/frontAPI/thirdPartyLogin", "thirdType", "2", "thirdAuth", nick, "nickName", nick),
                new TypeToken<NetBean<User>>() {
                }.getType());
        return bean.getInfo();
    }

    static long coins(String nick) throws Exception {
        return user(nick).getScore();
    }

    static String post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments go in key, value pairs, and an odd count makes the last key read past the end
        // of the array.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.base() + path).post(form.build()).build();
        // The call runs on the calling thread and returns the whole body as a string.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** A video surface hidden while playing and shown again goes on where it was, and polls only while shown. */
    @Test
    public void aVideoSurfaceShownAgainSeeksOncePreparedAndPollsOnlyWhileShown() throws Exception {
        String path = "/sdcard/quxian.mp4";
        // The file is 60000 ms long and takes 100 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 100));
        MediaPlayer player = new MediaPlayer();
        // With ASSERT, any call made in a state the player does not allow fails the test.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        VideoPlaySurface surf = new VideoPlaySurface(RuntimeEnvironment.getApplication(), player, path);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surf).getFakeSurfaceHolder();
        SurfaceHolder.Callback surface = holder.getCallbacks().iterator().next();
        surface.surfaceCreated(holder);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        player.start();
        // Three seconds of playing put the position at 3000 ms.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        surface.surfaceDestroyed(holder);
        // Once hidden, the surface has no thread still running its code.
        assertFalse(polling());
        surface.surfaceCreated(holder);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Shown again and prepared, the player is back at 3000, where it was when hidden.
        assertEquals(3000, player.getCurrentPosition());
        surface.surfaceDestroyed(holder);
        assertFalse(polling());
    }

    private static boolean polling() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            // Any thread with a frame from VideoPlaySurface, or from a class whose name starts
            // with its name, such as its nested classes, counts as polling.
            for (StackTraceElement e : stack) if (e.getClassName().startsWith(VideoPlaySurface.class.getName())) return true;
        }
        return false;
    }
}
