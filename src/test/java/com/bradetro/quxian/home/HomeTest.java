/*
 * Drives the Home tab of the app's main screen under Robolectric: the channel tabs, each channel
 * page's list, the screens its rows start, channel management, the scanner and the market list. A
 * test builds a MainActivity through main(), finds its HomeFragment with home() and a channel page
 * with page(), then hands await a lambda such as list(page, n) that gives null until the list
 * holds n rows and has stopped refreshing. Rows are reached through holder(), which scrolls and
 * idles the main looper until a ViewHolder is laid out, and open() clicks one and reads the next
 * started Intent from the activity's shadow. Some tests point the quxian.backend system property
 * elsewhere and set it back to server.base() afterwards.
 */
package com.bradetro.quxian.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.ForumActivity;
import com.bradetro.quxian.activity.LessonActivity;
import com.bradetro.quxian.activity.LivePlayLandPortActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.NewsListActivity;
import com.bradetro.quxian.activity.NewsMenuHandleActivity;
import com.bradetro.quxian.activity.NotifyDetailActivity;
import com.bradetro.quxian.activity.ScanActivity;
import com.bradetro.quxian.activity.ScanResultActivity;
import com.bradetro.quxian.activity.UploadActivity;
import com.bradetro.quxian.activity.VoteActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.activity.WebVoteActivity;
import com.bradetro.quxian.adapter.HomePagerAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.NewsTypeBean;
import com.bradetro.quxian.bean.NotifyBean;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.fragment.HomeFragment;
import com.bradetro.quxian.fragment.NewsFragment;
import com.bradetro.quxian.fragment.NewsLiveFragment;
import com.bradetro.quxian.fragment.NewsRecomendFragment;
import com.bradetro.quxian.fragment.NewsVideoItemFragment;
import com.bradetro.quxian.fragment.LessonInfoFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bradetro.quxian.tv.TvTest.settle;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: channels, their lists and what their rows open, channel management, scan, market list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    @Test
    public void homeShowsTheChannelsAndTheRecommendPageWithTopNewsNoticesAndArticles() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        TabLayout tabs = home.getView().findViewById(R.id.home_tab);
        // The tabs are filled after setup returns, so the count of six is awaited before titles()
        // turns them into one comparable string.
        await(() -> tabs.getTabCount() == 6);
        assertEquals("[推荐, 渠县, 政务, 直播, 视频, 文旅]", titles(tabs));

        // page() gives null until the channel's fragment has a view, which is what lets await wait
        // for the recommend page to be shown.
        Fragment recommend = await(() -> page(home, "推荐"));
        // Twelve is the row count the test server's first recommend page yields; list() gives null
        // at any other count or while a refresh is out.
        RecyclerView rv = await(() -> list(recommend, 12));
        // Row 0's R.id.auto view is a ViewPager; only its page count of four is checked, not what
        // the pages show.
        assertEquals(4, ((ViewPager) holder(rv, 0).itemView.findViewById(R.id.auto)).getAdapter().getCount());
        ViewGroup notices = holder(rv, 1).itemView.findViewById(R.id.auto);
        // Row 1's R.id.auto group gets its children later, so child 0 is awaited before the click,
        // which starts NotifyDetailActivity with the notice as the serializable extra "data".
        await(() -> notices.getChildAt(0)).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NotifyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("关于2024年端午节放假安排的通知", ((NotifyBean) next.getSerializableExtra("data")).getTitle());
        // Row 2 is an article row; its intent carries a NewsBean whose content id, 13, comes from
        // the test server.
        next = open(main, rv, 2);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, ((NewsBean) next.getSerializableExtra("data")).getContentId());

        RecyclerWrapView w = recommend.getView().findViewById(R.id.rec);
        // loadMore appends the next page, taking 12 rows to 22; startFresh then reloads from page
        // one, so the count goes back to 12 instead of staying at 22.
        w.loadMore();
        await(() -> list(recommend, 22));
        w.startFresh();
        await(() -> list(recommend, 12));
    }

    @Test
    public void channelRowsOpenTheirPagesByOutTypeAndAnAdRowCanBeRemoved() throws Exception {
        MainActivity main = main();
        Fragment channel = await(() -> page(home(main), "渠县"));
        // The 渠县 channel's first page gives 11 rows, and loading more adds three, so every
        // position up to 13 can be clicked below.
        RecyclerView rv = await(() -> list(channel, 11));
        ((RecyclerWrapView) channel.getView().findViewById(R.id.rec)).loadMore();
        await(() -> list(channel, 14));

        // Clicking row 0 starts nothing, so the shadow's queue stays empty and gives null.
        holder(rv, 0).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Rows 6, 12 and 13 differ by the out type the server gives them: a vote screen, a web
        // vote screen, and an ad opened with ACTION_VIEW on its page URL under server.base().
        assertEquals(VoteActivity.class.getName(), open(main, rv, 6).getComponent().getClassName());
        assertEquals(WebVoteActivity.class.getName(), open(main, rv, 12).getComponent().getClassName());
        Intent ad = open(main, rv, 13);
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(server.base() + "/page/ad_bank.html", ad.getDataString());
        // Row 1 carries the article with content id 1 as its "data" extra.
        NewsBean first = (NewsBean) open(main, rv, 1).getSerializableExtra("data");
        assertEquals(1, first.getContentId());

        // Deleting the ad row through its own delete view drops the count from 14 to 13 at once;
        // no reload is awaited.
        holder(rv, 13).itemView.findViewById(R.id.delete).performClick();
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    @Test
    public void headerMenuOpensForumUploadAfterLoginAndMarketList() throws Exception {
        MainActivity main = main();
        Fragment recommend = await(() -> page(home(main), "推荐"));
        RecyclerView rv = await(() -> list(recommend, 12));
        ViewGroup menu = holder(rv, 0).itemView.findViewById(R.id.col);
        // Child 0 of row 0's R.id.col menu opens the forum with no login needed.
        menu.getChildAt(0).performClick();
        assertEquals(ForumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        // Child 1 sends a guest to LoginActivity; only after login() does the same click open
        // UploadActivity, so these steps must keep this order.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        login("13800000000", "123456");
        menu.getChildAt(1).performClick();
        assertEquals(UploadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Child 2 opens NewsListActivity, the market list tested further down.
        menu.getChildAt(2).performClick();
        assertEquals(NewsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The header row's own R.id.auto child 0 opens the article with content id 1.
        ViewGroup top = holder(rv, 0).itemView.findViewById(R.id.auto);
        top.getChildAt(0).performClick();
        assertEquals(1, ((NewsBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("data")).getContentId());
    }

    @Test
    public void offlineTheHomeTabShowsTheSavedChannelsAndRecommendPage() throws Exception {
        MainActivity main = main();
        // The first screen loads the recommend page from the test server, so the channels and its
        // 12 rows are there to be kept before the backend goes away.
        await(() -> list(page(home(main), "推荐"), 12));
        // Points the backend at a local address so the second MainActivity has only what the first
        // one kept; the finally block sets server.base() back even when an assertion fails.
        System.setProperty("quxian.backend", "http://127.0.0.1:9");
        try {
            MainActivity again = main();
            TabLayout tabs = home(again).getView().findViewById(R.id.home_tab);
            await(() -> tabs.getTabCount() == 6);
            assertEquals("[推荐, 渠县, 政务, 直播, 视频, 文旅]", titles(tabs));
            Fragment recommend = await(() -> page(home(again), "推荐"));
            RecyclerView rv = await(() -> list(recommend, 12));
            // Offline, row 2 still opens content id 13, the same article the online test sees.
            assertEquals(13, ((NewsBean) open(again, rv, 2).getSerializableExtra("data")).getContentId());
        } finally {
            System.setProperty("quxian.backend", server.base());
        }
    }

    @Test
    public void videoChannelShowsBothVideoListsAndTheLiveListOpensThePlayer() throws Exception {
        MainActivity main = main();
        Fragment video = await(() -> page(home(main), "视频"));
        TabLayout tabs = video.getView().findViewById(R.id.tab);
        // The video channel holds two inner tabs, each a child fragment with its own list.
        assertEquals("[今日渠县, 渠县新闻]", titles(tabs));
        List<Fragment> lists = video.getChildFragmentManager().getFragments();
        // Child fragments are taken in manager order: index 0 is awaited at 2 rows, index 1 at 1
        // row.
        RecyclerView today = await(() -> list(lists.get(0), 2));
        await(() -> list(lists.get(1), 1));
        assertEquals(29, ((NewsBean) open(main, today, 0).getSerializableExtra("data")).getContentId());

        Fragment live = await(() -> page(home(main), "直播"));
        RecyclerView lives = await(() -> list(live, 4));
        // Clicking live row 2 starts no activity; the toast it posts is readable only after the
        // main looper is idled.
        holder(lives, 2).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals("直播暂未开始", ShadowToast.getTextOfLatestToast());
        // Live row 1 opens LivePlayLandPortActivity with the LiveBean whose live id is 1.
        Intent play = open(main, lives, 1);
        assertEquals(LivePlayLandPortActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, ((LiveBean) play.getSerializableExtra("data")).getLiveId());
    }

    @Test
    public void channelManagementSavesTheNewOrderAndTheHomeTabShowsIt() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        TabLayout tabs = home.getView().findViewById(R.id.home_tab);
        await(() -> tabs.getTabCount() == 6);
        // The menu_more click starts NewsMenuHandleActivity; it is built from a parceled copy of
        // the request so its extras arrive as they would on a device.
        home.getView().findViewById(R.id.menu_more).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        NewsMenuHandleActivity left = Robolectric.buildActivity(NewsMenuHandleActivity.class, parceled(request)).setup().get();
        ((ViewGroup) left.findViewById(R.id.flow_hide)).getChildAt(0).performClick();
        // The first visit moves a hidden channel with a click and then leaves by back; once that
        // result reaches main, the tabs still show the six original titles, so leaving by back
        // keeps the old order.
        left.onBackPressed();
        shadowOf(main).receiveResult(request, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        assertEquals("[推荐, 渠县, 政务, 直播, 视频, 文旅]", titles(tabs));

        home.getView().findViewById(R.id.menu_more).performClick();
        request = shadowOf(main).getNextStartedActivity();
        NewsMenuHandleActivity menu = Robolectric.buildActivity(NewsMenuHandleActivity.class, parceled(request)).setup().get();
        // Traced from the asserted orders: shown starts as the six tab titles; clicking shown
        // child 0 leaves it in place, hidden child 0 is appended to the shown flow, and shown
        // child 2, 政务, moves to the end of the hidden one.
        ViewGroup shown = menu.findViewById(R.id.flow), hidden = menu.findViewById(R.id.flow_hide);
        shown.getChildAt(0).performClick();
        hidden.getChildAt(0).performClick();
        shown.getChildAt(2).performClick();
        assertEquals("推荐 渠县 直播 视频 文旅 民生", names(shown));
        assertEquals("同城商圈 政务", names(hidden));
        // The sure click saves and finishes the menu; the toast is read once isFinishing is true,
        // and the result is then passed to main through its shadow.
        menu.findViewById(R.id.sure).performClick();
        await(() -> menu.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(request, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        // Awaiting the 民生 page as well as six tabs makes sure the pages were rebuilt, not just the
        // tab strip.
        await(() -> tabs.getTabCount() == 6 && page(home, "民生") != null);
        assertEquals("[推荐, 渠县, 直播, 视频, 文旅, 民生]", titles(tabs));

        // A fresh MainActivity shows the same order, so the change outlives the screen that made
        // it.
        MainActivity again = main();
        TabLayout tabs2 = home(again).getView().findViewById(R.id.home_tab);
        await(() -> tabs2.getTabCount() == 6 && titles(tabs2).contains("民生"));
        assertEquals("[推荐, 渠县, 直播, 视频, 文旅, 民生]", titles(tabs2));
    }

    @Test
    public void scanOpensTheScannerItsCodeOpensTheResultPageAndACancelledScanIsTold() throws Exception {
        MainActivity main = main();
        home(main).getView().findViewById(R.id.scan).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), request.getComponent().getClassName());
        // Building ScanActivity asks for the camera permission, which its shadow records.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, request).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        // Clearing main's queue first lets the later null check show that the cancelled scan
        // started nothing.
        shadowOf(main).clearNextStartedActivities();
        // Back finishes the scanner without a code; feeding that result to main gives the cancel
        // toast once the looper is idled.
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("取消扫描", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        String url = server.base() + "/page/notice_2.html";
        // CaptureManager.resultIntent builds the result intent the scanner returns, here for a QR
        // code holding a test-server page URL; ScanResultActivity's WebView must then load that
        // exact URL.
        Intent code = CaptureManager.resultIntent(new BarcodeResult(new Result(url, null, null, BarcodeFormat.QR_CODE), null), null);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, code);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, next).setup().get();
        assertEquals(url, shadowOf((WebView) result.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void marketListShowsTheMarketChannelAndItsArticlesUntilAnEmptyPage() throws Exception {
        NewsListActivity market = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerWrapView w = market.findViewById(R.id.rec);
        // The market list's first load shows three rows, row 0 titled with the market channel's
        // name.
        await(() -> !w.isRefreshing() && w.getRecyclerView().getAdapter().getItemCount() == 3);
        RecyclerView rv = w.getRecyclerView();
        assertEquals("渠县吃喝玩乐购", ((TextView) holder(rv, 0).itemView.findViewById(R.id.title)).getText().toString());
        // The next page is empty: after refreshing stops and one more second of idling the count
        // stays at 3.
        w.loadMore();
        await(() -> !w.isRefreshing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Row 1 opens WebActivity with the article whose content id is 27.
        holder(rv, 1).itemView.performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(27, ((NewsBean) next.getSerializableExtra("data")).getContentId());
    }

    /** A refresh takes the rows away at once, a reply without info ends it, and a reply after the page is gone is dropped. */
    @Test
    public void marketListRefreshAndLateReplies() throws Exception {
        ActivityController<NewsListActivity> page = Robolectric.buildActivity(NewsListActivity.class).setup();
        RecyclerWrapView w = page.get().findViewById(R.id.rec);
        await(() -> !w.isRefreshing() && w.getRecyclerView().getAdapter().getItemCount() == 3);
        android.view.View row = holder(w.getRecyclerView(), 1).itemView;
        // From here answerEverything is given a reply with result 200 and a message but no info
        // field.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        w.startFresh();
        // The row is clicked right after startFresh, while the refresh is out; it starts nothing,
        // and the list then ends at 0 rows once the info-less reply ends the refresh.
        row.performClick();
        assertNull(shadowOf(page.get()).getNextStartedActivity());
        await(() -> !w.isRefreshing() && w.getRecyclerView().getAdapter().getItemCount() == 0);
        // quxian.backend is set to server.base() again before the page is torn down.
        System.setProperty("quxian.backend", server.base());
        // Pausing and destroying the page and then calling loadData sends a request whose reply
        // comes after the page is gone; settle() is run last so that reply is handled inside this
        // test.
        page.pause().destroy();
        page.get().loadData();
        settle();
    }

    /**
     * Joins the R.id.name texts of a flow's children with single spaces, in child order, so a
     * channel order compares as one string.
     */
    static String names(ViewGroup flow) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++)
            sb.append(i == 0 ? "" : " ").append(((TextView) flow.getChildAt(i).findViewById(R.id.name)).getText());
        return sb.toString();
    }

    /** The app's main screen, its storage permission granted as the user would. */
    static MainActivity main() {
        // The permission is granted before setup, so the screen finds it already held when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The intent as the started activity gets it on a device: parceled, its extras copied. */
    static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        // setDataPosition(0) rewinds the parcel so createFromParcel reads from its start; recycle
        // returns the parcel after the copy is made.
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Clicks the row and gives the intent it started. */
    static Intent open(MainActivity main, RecyclerView rv, int position) throws Exception {
        // The intent comes from the MainActivity's shadow, so starts made by another activity are
        // not seen; it is null when the row starts nothing.
        holder(rv, position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static HomeFragment home(MainActivity main) {
        // Gives the first HomeFragment among the activity's top-level fragments, or null when none
        // is attached yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        return null;
    }

    static String titles(TabLayout tabs) {
        StringBuilder sb = new StringBuilder();
        // Builds "[a, b, ...]" in the same form as List.toString, so it compares directly with the
        // asserted strings.
        for (int i = 0; i < tabs.getTabCount(); i++) sb.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText());
        return "[" + sb + "]";
    }

    /** The page of a channel by its title, once its view is made. */
    static Fragment page(Fragment parent, String title) {
        // Fragments without a view or without arguments are skipped; the title is read from the
        // NewsTypeBean under "data".
        for (Fragment c : parent.getChildFragmentManager().getFragments()) {
            if (c.getView() != null && c.getArguments() != null
                    && title.equals(((NewsTypeBean) c.getArguments().getSerializable("data")).getTitle())) return c;
        }
        return null;
    }

    /** The page's list once it holds count rows and has stopped refreshing. */
    static RecyclerView list(Fragment page, int count) {
        RecyclerWrapView w = page.getView().findViewById(R.id.rec);
        RecyclerView rv = w.getRecyclerView();
        // Gives null rather than the RecyclerView while refreshing or at any other count, so await
        // keeps asking.
        return !w.isRefreshing() && rv.getAdapter().getItemCount() == count ? rv : null;
    }

    /** Scrolls the row into view and gives its holder. */
    static RecyclerView.ViewHolder holder(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        // Up to 50 rounds of 20 ms, one second of looper time, are given for layout after the
        // scroll; if no holder appears an AssertionError names the position.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            if (h != null) return h;
        }
        throw new AssertionError("row " + position + " not laid out");
    }

    /** A recommend page shows only its own channel's saved news; channel pages outlive their views and stop on an answer without info. */
    @Test
    public void channelPagesKeepTheirOwnSavedNewsOutliveTheirViewsAndStopWithoutInfo() throws Exception {
        MainActivity main = main();
        await(() -> list(page(home(main), "推荐"), 12));
        // Four page kinds share arguments made from the 渠县 channel's own NewsTypeBean with type 1,
        // and are used outside any pager.
        Bundle other = new Bundle();
        other.putSerializable("data", await(() -> page(home(main), "渠县")).getArguments().getSerializable("data"));
        other.putInt("type", 1);
        Fragment[] pages = {new NewsVideoItemFragment(), new NewsRecomendFragment(), new NewsFragment(), new NewsLiveFragment()};
        for (Fragment p : pages) p.setArguments(other);
        // pages[0], the video item page, is the one checked for losing its view before its reply
        // comes.
        leftBeforeAnswered(pages[0]);

        // With the backend moved, the recommend page may show only its own channel's kept news:
        // the 12 rows kept at the start belong to 推荐, and this page carries 渠县, so its list stays
        // at 0.
        System.setProperty("quxian.backend", "http://127.0.0.1:9");
        show(pages[1]);
        await(() -> stopped(pages[1]));
        assertEquals(0, pages[1].getView().<RecyclerWrapView>findViewById(R.id.rec).getRecyclerView().getAdapter().getItemCount());

        // The remaining three pages get the info-less reply and each must still reach stopped().
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        for (int i = 2; i < pages.length; i++) {
            Fragment p = pages[i];
            show(p);
            await(() -> stopped(p));
        }
    }

    @Test
    public void aPagerGivenOnlyFragmentsShowsThemAndSwapsThem() {
        LessonActivity a = Robolectric.buildActivity(LessonActivity.class).setup().get();
        // The adapter is given two fragments and nothing else, no titles.
        HomePagerAdapter adapter = new HomePagerAdapter(a.getSupportFragmentManager(),
                new ArrayList<BaseFragment>(Arrays.asList(lessonInfo(), lessonInfo())));
        // pager() idles a second so the adapter's first page is added before isAdded is checked.
        pager(a, adapter);
        assertTrue(adapter.getItem(0).isAdded());
        BaseFragment swapped = lessonInfo();
        // setFragments replaces the list; after another second of looper time the single new
        // fragment is added.
        adapter.setFragments(new ArrayList<>(Arrays.asList(swapped)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(swapped.isAdded());
    }

    /** A page that asks the backend nothing. */
    static BaseFragment lessonInfo() {
        // The fragment is given an empty MediaBean under "data" as its arguments.
        LessonInfoFragment f = new LessonInfoFragment();
        Bundle b = new Bundle();
        b.putSerializable("data", new MediaBean());
        f.setArguments(b);
        return f;
    }

    /** Shows the adapter's pages in a pager added to the screen, once laid out. */
    public static ViewPager pager(FragmentActivity a, PagerAdapter adapter) {
        ViewPager pager = new ViewPager(a);
        // Fragments placed by a FragmentManager need a container with a view id, so the new pager
        // gets a generated one.
        pager.setId(View.generateViewId());
        // -1 is MATCH_PARENT, for width and height alike.
        a.addContentView(pager, new ViewGroup.LayoutParams(-1, -1));
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return pager;
    }
}
