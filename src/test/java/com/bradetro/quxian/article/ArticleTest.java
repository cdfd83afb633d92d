/*
 * Tests the article page (WebActivity) against the local server: reading, comments and their
 * paging, likes, collecting, sharing and following. Static helpers shared with ArticlePagesTest
 * post forms to the server through api() and turn the answer into a NewsBean with news(). They
 * also open screens with the "data" extra, click with idling around each click, read text, and
 * find rows by text. Each test compares the screen with the server's stored counts and states
 * before and after an action. Where nothing should change, a test still checks the stored counts
 * or waits a short while for stray requests.
 */
package com.bradetro.quxian.article;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.fragment.HomeFragment;
import com.bradetro.quxian.fragment.NewsRecomendFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article page (WebActivity) against the stand-in: read, comments, like, collect, share, follow. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTestSupport {

    /** Posts a form to the stand-in and returns the answer (set-up and reading its state). */
    static String api(String name, String... kv) throws Exception {
        // kv holds keys and values in turn; each value is URL-encoded in UTF-8 and "&" goes
        // between pairs, so ("a","1","b","2") gives "a=1&b=2". A kv array of odd length throws at
        // kv[i + 1].
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "/app/frontAPI/" + name).openConnection();
        // Allowing output makes HttpURLConnection send the request as a POST with the body below.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            // The "\A" delimiter makes next() return the whole answer as a single token; an empty
            // answer throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Fetches the article's state as seen by the given user; an empty uid means a logged-out
     * reader.
     */
    static NewsBean news(int id, String uid) throws Exception {
        NetBean<NewsBean> bean = new Gson().fromJson(api("achieveAppuserNewsInfo", "dataId", id + "", "appuserId", uid),
                new TypeToken<NetBean<NewsBean>>() {}.getType());
        return bean.getInfo();
    }

    /**
     * An empty string when nobody is logged in, which is the uid news() expects for a logged-out
     * reader.
     */
    static String uid() {
        return MyApplication.cUser == null ? "" : MyApplication.cUser.getAppuserId() + "";
    }

    /** Starts a screen with the "data" extra its callers send; the storage permission asked for is granted. */
    static <T extends Activity> T open(Class<T> cls, Serializable data) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("data", data)).setup().get();
    }

    /** The article page as a list opens it, once it shows the article's state and first comment page. */
    static WebActivity page(int id) throws Exception {
        // Two non-comment items come first in the adapter, so at least two items means the list is
        // in place. The first comment is then child 2, and 10 comments make 12 items.
        WebActivity a = open(WebActivity.class, news(id, uid()));
        await(() -> !text(a, R.id.agreeCount).isEmpty() && comments(a) >= 2);
        return a;
    }

    /** Clicks a view; idles before and after, so that the click debouncing of the view bindings lets the next one through. */
    static void click(Activity a, int id) throws Exception {
        await(() -> true);
        a.findViewById(id).performClick();
        await(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int comments(Activity a) {
        RecyclerView.Adapter ad = ((RecyclerView) a.findViewById(R.id.rec)).getAdapter();
        // The adapter is null until the page sets it; that counts as zero.
        return ad == null ? 0 : ad.getItemCount();
    }

    static String toast(String expected) throws Exception {
        // await stops on a non-null value, so a match returns the expected text and anything else
        // keeps waiting.
        return await(() -> expected.equals(ShadowToast.getTextOfLatestToast()) ? expected : null);
    }

    /** The list row (or, outside a list, the view) showing the text, or null. */
    static View row(View v, String text) {
        // Searches depth-first and returns the first match.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                View hit = row(child, text);
                // Inside a RecyclerView the direct child is returned instead of the matching
                // TextView, so performClick reaches the row's own listener.
                if (hit != null) return v instanceof RecyclerView ? child : hit;
            }
        }
        return null;
    }

    /** The screen last started from the application context (as UserManager does), or null. */
    static String startedFromApp() {
        // Reads the application's shadow, not an activity's, because starts from the application
        // context are recorded there.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void readingAnArticleFromTheHomeListShowsItsAuthorAndCountsTheRead() throws Exception {
        login("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String title = "渠县出台稳就业十条措施";
        // Searches the recommend fragment inside HomeFragment for the title. Each pass that misses
        // scrolls 300 px, because rows off-screen are not laid out and cannot be found.
        RecyclerView list = await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof HomeFragment)
                    for (Fragment c : f.getChildFragmentManager().getFragments())
                        if (c instanceof NewsRecomendFragment && c.getView() != null) {
                            RecyclerView r = ((RecyclerWrapView) c.getView().findViewById(R.id.rec)).getRecyclerView();
                            if (row(r, title) != null) return r;
                            r.scrollBy(0, 300);
                        }
            return null;
        });
        // The read count is taken before the click, because opening the page reports the read.
        int clicks = news(14, uid()).getClickCount();
        row(list, title).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        // The permission is granted again because this page is built straight from the intent, not
        // through open().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        await(() -> !text(page, R.id.agreeCount).isEmpty());
        assertEquals("渠县发布", text(page, R.id.title_name));
        assertEquals(news(14, uid()).getLikeCount() + "", text(page, R.id.agreeCount));
        assertEquals(news(14, uid()).getLinkUrl(), shadowOf(page.<WebView>findViewById(R.id.web)).getLastLoadedUrl());
        await(() -> news(14, uid()).getClickCount() == clicks + 1);
        assertEquals(1, news(14, uid()).getReadState());
    }

    @Test
    public void commentsComeNewestFirstAndMoreLoadAtTheEndUntilAnEmptyPage() throws Exception {
        for (int i = 1; i <= 11; i++) api("commentArticle", "appuserId", "2", "dataId", "17", "content", "评论" + i);
        WebActivity page = page(17);
        RecyclerView rec = page.findViewById(R.id.rec);
        await(() -> comments(page) == 12);
        assertNotNull(row(await(() -> row(rec.getChildAt(2), "评论11") != null ? rec.getChildAt(2) : null), "宕渠小李"));
        // Each pass smooth-scrolls to the end and idles two seconds. The first pass loads the one
        // extra comment (12 + 1 = 13). The second pass asks again and gets an empty page, so the
        // total stays at 13 and curPager ends at 2.
        for (int i = 0; i < 2; i++) {
            rec.smoothScrollBy(0, 20000);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            await(() -> comments(page) == 13);
        }
        Thread.sleep(300);
        await(() -> true);
        assertEquals(13, comments(page));
        assertEquals(2, page.curPager);
    }

    @Test
    public void scrollsEndingAtTheBottomBeforeTheAnswerAskForTheNextPageOnce() throws Exception {
        for (int i = 1; i <= 11; i++) api("commentArticle", "appuserId", "2", "dataId", "17", "content", "评论" + i);
        WebActivity page = page(17);
        RecyclerView rec = page.findViewById(R.id.rec);
        await(() -> comments(page) == 12);
        // After the jump to the bottom, each tiny scroll that is stopped at once ends at the
        // bottom again before the answer arrives; only one page request may follow.
        rec.scrollBy(0, 20000);
        for (int i = 0; i < 2; i++) {
            rec.smoothScrollBy(0, 1);
            rec.stopScroll();
        }
        await(() -> comments(page) == 13);
        Thread.sleep(300);
        await(() -> true);
        assertEquals(13, comments(page));
    }

    @Test
    public void writingACommentShowsItOnThePageAndAnEmptyOrLongOneIsRefused() throws Exception {
        login("13800000000", "123456");
        WebActivity page = page(23);
        EditText input = page.findViewById(R.id.input);
        // Focusing the input shows the send button.
        input.requestFocus();
        assertTrue(page.findViewById(R.id.sure).isShown());
        click(page, R.id.sure);
        toast("请输入评论内容");
        // 161 copies of one character: one over the 160-character limit.
        input.setText(new String(new char[161]).replace('\0', '字'));
        click(page, R.id.sure);
        toast("评论内容过长，请限制在160个字符内");
        // Neither refused comment reaches the server.
        assertEquals(0, news(23, uid()).getCommentCount());

        // The leading and trailing spaces are trimmed, so the comment is later found by its text
        // without them.
        input.setText(" 培训班什么时候开课？ ");
        click(page, R.id.sure);
        toast("评论成功");
        assertEquals("", input.getText().toString());
        // After a successful comment the input is cleared and the send button hidden again.
        assertFalse(page.findViewById(R.id.sure).isShown());
        WebActivity again = page(23);
        View first = await(() -> row(((RecyclerView) again.findViewById(R.id.rec)).getChildAt(2), "培训班什么时候开课？") != null
                ? ((RecyclerView) again.findViewById(R.id.rec)).getChildAt(2) : null);
        assertNotNull(row(first, "渠县网友"));
    }

    @Test
    public void likeAndUnlike() throws Exception {
        login("13800000000", "123456");
        WebActivity page = page(25);
        int likes = Integer.parseInt(text(page, R.id.agreeCount));
        click(page, R.id.agree);
        toast("点赞成功");
        await(() -> page.findViewById(R.id.agree).isSelected());
        assertEquals(likes + 1 + "", text(page, R.id.agreeCount));
        click(page, R.id.agree);
        toast("已取消点赞");
        await(() -> !page.findViewById(R.id.agree).isSelected());
        assertEquals(likes + "", text(page, R.id.agreeCount));
    }

    @Test
    public void collectAndUncollect() throws Exception {
        login("13800000000", "123456");
        WebActivity page = page(25);
        click(page, R.id.collect);
        toast("收藏成功");
        await(() -> page.findViewById(R.id.collect).isSelected());
        // A freshly opened page reads the collected state from the server.
        assertTrue(page(25).findViewById(R.id.collect).isSelected());
        click(page, R.id.collect);
        toast("已取消收藏");
        await(() -> !page.findViewById(R.id.collect).isSelected());
    }

    @Test
    public void shareOpensTheShareListAndCountsTheShare() throws Exception {
        login("13800000000", "123456");
        int shares = news(25, uid()).getShareCount();
        WebActivity page = page(25);
        click(page, R.id.menu);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shadowOf(dialog).clickOnItem(0);
        await(() -> news(25, uid()).getShareCount() == shares + 1);
        assertEquals(1, news(25, uid()).getShareState());
    }

    @Test
    public void followAndUnfollowTheAuthor() throws Exception {
        login("13800000000", "123456");
        WebActivity page = page(25);
        // The article's author name appears as the page title.
        assertEquals("渠县交警", text(page, R.id.title_name));
        assertEquals("+ 关注", text(page, R.id.focus));
        click(page, R.id.focus);
        toast("关注成功");
        await(() -> text(page, R.id.focus).equals("已关注"));
        click(page, R.id.focus);
        toast("已取消关注");
        await(() -> text(page, R.id.focus).equals("+ 关注"));
    }

    @Test
    public void actionsOfALoggedOutUserGoToLoginAndChangeNothing() throws Exception {
        NewsBean before = news(25, "");
        WebActivity page = page(25);
        page.findViewById(R.id.input).requestFocus();
        ((EditText) page.findViewById(R.id.input)).setText("未登录评论");
        // Each action, including sending the typed comment, starts LoginActivity from the
        // application context.
        for (int id : new int[]{R.id.agree, R.id.collect, R.id.focus, R.id.sure}) {
            click(page, id);
            assertEquals(LoginActivity.class.getName(), startedFromApp());
        }
        await(() -> true);
        // Nothing reached the server: likes, collections and comments are unchanged.
        NewsBean after = news(25, "");
        assertEquals(before.getLikeCount(), after.getLikeCount());
        assertEquals(before.getCollectCount(), after.getCollectCount());
        assertEquals(before.getCommentCount(), after.getCommentCount());
    }

    @Test
    public void theStandInRefusingAnActionShowsItsMessage() throws Exception {
        login("13800000000", "123456");
        WebActivity page = page(28);
        // The like is placed on the server after the page loaded, so the page still thinks it is
        // not liked and the server's refusal message is what gets shown.
        api("likeArticle", "appuserId", uid(), "dataId", "28", "state", "1");
        click(page, R.id.agree);
        toast("您已经点过赞了");
        api("likeArticle", "appuserId", uid(), "dataId", "28", "state", "2");

        WebActivity own = page(33);
        // This user is the author of article 33, so the follow is refused with a toast.
        click(own, R.id.focus);
        toast("不能关注自己");
    }
}
