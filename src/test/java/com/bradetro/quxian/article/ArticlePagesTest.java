/*
 * Opens each non-main article screen with a "data" extra, using helpers from ArticleTest, and
 * checks what it loads and how it reacts. The server's counts and states are read through news()
 * before and after each action, so reads, shares and follows are asserted on the stored data and
 * not just on the screen. Deleting a release is also tried from a second screen that still shows
 * the deleted item. Another test scrolls twice at the bottom of the comments before the first
 * answer arrives and checks that only one next page is requested. The last test checks which pages
 * open an author page when the article has none.
 */
package com.bradetro.quxian.article;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.AdActivity;
import com.bradetro.quxian.activity.BrokeListActivity;
import com.bradetro.quxian.activity.FollowerActivity;
import com.bradetro.quxian.activity.FollowerWebActivity;
import com.bradetro.quxian.activity.ImageActivity;
import com.bradetro.quxian.activity.NotifyActivity;
import com.bradetro.quxian.activity.NotifyDetailActivity;
import com.bradetro.quxian.activity.VoteActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.activity.WebMineActivity;
import com.bradetro.quxian.activity.WebVoteActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.CopyRecommendBean;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.NewsBean;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static com.bradetro.quxian.article.ArticleTest.api;
import static com.bradetro.quxian.article.ArticleTest.click;
import static com.bradetro.quxian.article.ArticleTest.news;
import static com.bradetro.quxian.article.ArticleTest.open;
import static com.bradetro.quxian.article.ArticleTest.row;
import static com.bradetro.quxian.article.ArticleTest.text;
import static com.bradetro.quxian.article.ArticleTest.toast;
import static com.bradetro.quxian.article.ArticleTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other article pages: the vote article, one's own release, the follower page, notices, ads, images, votes. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePagesTest extends AppTestSupport {

    /**
     * The URL last loaded into the page's WebView, as recorded by Robolectric.
     */
    static String loaded(Activity a) {
        return shadowOf(a.<WebView>findViewById(R.id.web)).getLastLoadedUrl();
    }

    /**
     * RecyclerWrapView wraps the list; rows are searched in its inner RecyclerView.
     */
    static RecyclerView list(Activity a) {
        return ((RecyclerWrapView) a.findViewById(R.id.rec)).getRecyclerView();
    }

    @Test
    public void voteArticleLoadsItsPageForTheUserAndSharesWithoutComments() throws Exception {
        login("13900000000", "abc123");
        // Both counts are read before opening, because opening the page itself reports the read.
        int reads = news(12, uid()).getClickCount(), shares = news(12, uid()).getShareCount();
        WebVoteActivity page = open(WebVoteActivity.class, news(12, uid()));
        // The vote page appends the user and article ids to the link, e.g. link +
        // "?appuserId=2&contentId=12" for this user and article 12.
        assertEquals(news(12, uid()).getLinkUrl() + "?appuserId=2&contentId=12", loaded(page));
        WebSettings web = ((WebView) page.findViewById(R.id.web)).getSettings();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getMixedContentMode());
        assertFalse(web.getAllowFileAccess());
        assertEquals("渠县融媒体中心", text(page, R.id.title_name));
        // The vote page hides both the comment bar and the comment list.
        assertTrue(!page.findViewById(R.id.handle).isShown() && !page.findViewById(R.id.rec).isShown());
        await(() -> news(12, uid()).getClickCount() == reads + 1);
        click(page, R.id.menu);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Showing the share dialog is enough for the share to be counted on the server.
        await(() -> news(12, uid()).getShareCount() == shares + 1);
    }

    @Test
    public void deletingOwnReleaseFromMyReleasesRemovesIt() throws Exception {
        login("13800000000", "123456");
        // The release is created on the server first, so the list shows it when it opens.
        api("releaseNews", "appuserId", uid(), "title", "城南夜市好热闹", "content", "周末去逛了逛", "lyId", "3");
        BrokeListActivity mine = Robolectric.buildActivity(BrokeListActivity.class).setup().get();
        await(() -> row(list(mine), "城南夜市好热闹")).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(WebMineActivity.class.getName(), intent.getComponent().getClassName());
        WebMineActivity page = Robolectric.buildActivity(WebMineActivity.class, intent).setup().get();
        // A second page on the same intent stays open while the first deletes the article, for the
        // stale-delete check below.
        WebMineActivity stale = Robolectric.buildActivity(WebMineActivity.class, intent).setup().get();
        assertEquals("删除", text(page, R.id.focus));

        click(page, R.id.focus);
        toast("删除成功");
        assertTrue(page.isFinishing());
        assertEquals(200, shadowOf(page).getResultCode());
        // Passing the 200 result back to the list makes it drop the deleted row.
        shadowOf(mine).receiveResult(intent, 200, shadowOf(page).getResultIntent());
        await(() -> row(list(mine), "城南夜市好热闹") == null);

        // Deleting again from the stale page fails with a toast, and the page stays open.
        click(stale, R.id.focus);
        toast("内容不存在或已删除");
        assertTrue(!stale.isFinishing());
    }

    @Test
    public void followerPageLoadsTheArticleAndFollowsItsAuthor() throws Exception {
        login("13900000000", "abc123");
        FollowerWebActivity page = open(FollowerWebActivity.class, news(13, uid()));
        assertEquals(news(13, uid()).getLinkUrl(), loaded(page));
        // The button only gets its label once the author's follow state has loaded.
        await(() -> text(page, R.id.focus).equals("+ 关注"));
        click(page, R.id.focus);
        toast("关注成功");
        await(() -> text(page, R.id.focus).equals("已关注"));
        click(page, R.id.title_icon);
        // The author handed to the author page already carries the new follow state, 1.
        Follower author = (Follower) shadowOf(page).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(1, author.getAttentionState());
        click(page, R.id.focus);
        toast("已取消关注");
    }

    @Test
    public void aNoticeFromTheNoticeListOpensItsPage() throws Exception {
        NotifyActivity notices = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        await(() -> row(list(notices), "渠县融媒体APP积分商城上线啦")).performClick();
        Intent intent = shadowOf(notices).getNextStartedActivity();
        NotifyDetailActivity page = Robolectric.buildActivity(NotifyDetailActivity.class, intent).setup().get();
        assertEquals("通知", text(page, R.id.title_name));
        assertEquals(server.base() + "/page/notice_2.html", loaded(page));
        // The notice page registers a JavaScript interface under this exact name.
        assertNotNull(shadowOf(page.<WebView>findViewById(R.id.web)).getJavascriptInterface("javaManger"));
    }

    @Test
    public void anAdOpensItsPage() throws Exception {
        CopyRecommendBean ad = new CopyRecommendBean();
        // An ad page loads its picsrc field as the page URL.
        ad.setPicsrc(server.base() + "/page/ad_bank.html");
        AdActivity page = open(AdActivity.class, ad);
        assertEquals("广告详情", text(page, R.id.title_name));
        assertEquals(ad.getPicsrc(), loaded(page));
    }

    @Test
    public void theAuthorsPhotoOpensAloneAndBackClosesIt() throws Exception {
        // An empty user id fetches the article as seen by a logged-out user.
        Follower author = news(19, "").getAuthor();
        FollowerActivity follower = open(FollowerActivity.class, author);
        click(follower, R.id.icon);
        Intent intent = shadowOf(follower).getNextStartedActivity();
        assertEquals(author.getPhoto(), intent.getSerializableExtra("data"));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // The image loads asynchronously; the drawable appears once it has.
        await(() -> ((ImageView) image.findViewById(R.id.photoView)).getDrawable() != null);
        click(image, R.id.left_back);
        assertTrue(image.isFinishing());
    }

    @Test
    public void openingAVoteReportsTheRead() throws Exception {
        int reads = news(6, "").getClickCount();
        open(VoteActivity.class, news(6, ""));
        await(() -> news(6, "").getClickCount() == reads + 1);
        VoteActivity again = open(VoteActivity.class, news(6, ""));
        // Prefixing "0" lets an empty label parse as 0 while the count is still loading.
        await(() -> Integer.parseInt("0" + text(again, R.id.vote_accessNum)) > reads);
    }

    @Test
    public void scrollsAtTheBottomBeforeTheAnswerAskForTheNextCommentPageOnce() throws Exception {
        // 11 comments on each article: the first page shows 10, so the single next page brings the
        // total to 11.
        for (int i = 1; i <= 11; i++) {
            api("commentArticle", "appuserId", "2", "dataId", "12", "content", "评论" + i);
            api("commentArticle", "appuserId", "2", "dataId", "13", "content", "评论" + i);
        }
        NewsBean vote = news(12, ""), follower = news(13, "");
        vote.setOutType(1);
        follower.setOutType(1);
        for (Activity page : new Activity[]{open(WebVoteActivity.class, vote), open(FollowerWebActivity.class, follower)}) {
            RecyclerView rec = page.findViewById(R.id.rec);
            ConsecutiveScrollerLayout scroll = page.findViewById(R.id.mine_scroll);
            await(() -> rec.getAdapter().getItemCount() == 10);
            // Jumps to the very bottom, then moves up one pixel and back down. That gives two
            // scrolls ending at the bottom before the first page request is answered.
            scroll.scrollTo(0, 1 << 20);
            scroll.scrollBy(0, -1);
            scroll.scrollBy(0, 1);
            await(() -> rec.getAdapter().getItemCount() == 11);
            // The sleep and idle give a duplicate request time to arrive; the total must still be
            // 11.
            Thread.sleep(300);
            await(() -> true);
            assertEquals(11, rec.getAdapter().getItemCount());
        }
    }

    @Test
    public void articlePagesKeepTheArticleWhenItsStateComesWithoutInfoAndWithoutAuthorOpenNoAuthor() throws Exception {
        NewsBean own = news(13, ""), bean = news(13, "");
        // own keeps its author for the WebMineActivity page; bean has none, for the other pages.
        bean.setAuthor(null);
        // Every answer from here on is a success with no info, so each page has to keep the
        // article it was opened with.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        for (Class<? extends Activity> cls : Arrays.asList(WebActivity.class, WebVoteActivity.class, WebMineActivity.class, FollowerWebActivity.class)) {
            Activity page = open(cls, cls == WebMineActivity.class ? own : bean);
            Thread.sleep(300);
            click(page, R.id.title_icon);
            // Only the WebMineActivity page, whose article still has an author, starts an activity
            // from the title icon; the pages without an author start none.
            assertEquals(cls == WebMineActivity.class, shadowOf(page).getNextStartedActivity() != null);
        }
    }
}
