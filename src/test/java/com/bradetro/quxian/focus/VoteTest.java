/*
 * Robolectric tests for VoteActivity, opened from a NewsBean with outType 4 as voteIntent builds
 * it. They cover voting and the same-day refusal, counts that hold when the page is opened again,
 * the rules page, sorting, VoteSearchActivity, VoteDetailActivity's WebView settings and voting
 * there, loading the next page on a bottom scroll, and a failed search. tapVote works like
 * FocusTest.tapInRow but taps R.id.handle on a bare RecyclerView. reads reaches into the server's
 * JSON store by reflection to count how often the vote article has been read.
 */
package com.bradetro.quxian.focus;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.VoteActivity;
import com.bradetro.quxian.activity.VoteDetailActivity;
import com.bradetro.quxian.activity.VoteRoleActivity;
import com.bradetro.quxian.activity.VoteSearchActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.VoteItembean;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.StubServer;

import static com.bradetro.quxian.focus.FocusTest.rows;
import static com.bradetro.quxian.focus.ForumTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vote page, an option's page, the rules and the search. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest extends AppTestSupport {

    /** The vote article as the news lists hand it on (outType 4). */
    static Intent voteIntent() throws Exception {
        NewsBean bean = new NewsBean();
        // contentId 6 is the article that reads looks up and that the detail page's intent must
        // carry.
        bean.setContentId(6);
        bean.setOutType(4);
        bean.setTitle("“最美渠县人”评选活动投票开始啦");
        // Building the link from server.base() makes the page request go to the test server.
        bean.setLinkUrl(server.base() + "/page/news_6.html");
        return new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class).putExtra("data", bean);
    }

    static String text(android.app.Activity a, int id) {
        // The view with this id must be a TextView, or a ClassCastException is thrown.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tapVote(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Scrolling and then idling lays out the row, so that the holder lookup on the last line
        // is not null.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The reset makes the caller's wait for a non-null toast see only this tap's toast.
        ShadowToast.reset();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.handle).performClick();
    }

    @Test
    public void votingRaisesTheOptionsCountAndASecondVoteIsRefused() throws Exception {
        login("13900000000", "abc123");
        // The read count is taken before the page opens, and the wait below demands exactly one
        // more read.
        int reads = reads();
        VoteActivity vote = Robolectric.buildActivity(VoteActivity.class, voteIntent()).setup().get();
        await(() -> vote.voteItembeans.size() == 6);
        assertEquals("投票进行中", text(vote, R.id.vote_state));
        assertEquals("6", text(vote, R.id.vote_signNum));
        VoteItembean first = vote.voteItembeans.get(0);
        assertEquals("001", first.getBianhao());
        // before and total are kept for comparison after the vote and after the page is reopened.
        int before = first.getNum();
        int total = Integer.parseInt(text(vote, R.id.vote_voteNum));
        await(() -> reads() == reads + 1);
        tapVote(vote.findViewById(R.id.rec), 0);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // first is the same object held in voteItembeans, so this checks that the shown item's
        // count was raised in place.
        assertEquals(before + 1, first.getNum());

        // A second vote on the same day, even for another option, is refused with a toast.
        tapVote(vote.findViewById(R.id.rec), 1);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天已经投过票了，明天再来吧", ShadowToast.getTextOfLatestToast());

        // the page opened again shows the stand-in's new count
        VoteActivity again = Robolectric.buildActivity(VoteActivity.class, voteIntent()).setup().get();
        await(() -> again.voteItembeans.size() == 6);
        // The reopened page must show the option count and the total each raised by one.
        assertEquals(before + 1, again.voteItembeans.get(0).getNum());
        assertEquals(total + 1, Integer.parseInt(text(again, R.id.vote_voteNum)));
        // The access count must now exceed the reading taken before the first page opened.
        assertTrue(Integer.parseInt(text(again, R.id.vote_accessNum)) > reads);
    }

    @Test
    public void rulesSortSearchAndAnOptionsPageVoteAsTheRulesAllow() throws Exception {
        VoteActivity vote = Robolectric.buildActivity(VoteActivity.class, voteIntent()).setup().get();
        await(() -> vote.voteItembeans.size() == 6);
        // Logged out, tapping vote launches LoginActivity.
        tapVote(vote.findViewById(R.id.rec), 0);
        started(LoginActivity.class);

        vote.findViewById(R.id.role).performClick();
        idle();
        Intent i = started(VoteRoleActivity.class);
        String rule = ((NewsBean) i.getSerializableExtra("data")).getLinkUrl();
        // The assertion message is the URL itself, so a failure shows what was passed.
        assertTrue(rule, rule.endsWith("/page/vote_rule.html"));
        VoteRoleActivity role = Robolectric.buildActivity(VoteRoleActivity.class, i).setup().get();
        // The rules page loads that URL into its WebView.
        assertEquals(rule, shadowOf((WebView) role.findViewById(R.id.web)).getLastLoadedUrl());

        // the second sort asks for the options by votes
        ((ViewGroup) vote.findViewById(R.id.sort)).getChildAt(1).performClick();
        // The wait ends once the re-sorted list puts option 003 first.
        await(() -> vote.voteItembeans.size() == 6 && "003".equals(vote.voteItembeans.get(0).getBianhao()));
        // The loop checks only that no option outnumbers the first one, not the full order.
        for (VoteItembean v : vote.voteItembeans) assertTrue(vote.voteItembeans.get(0).getNum() >= v.getNum());

        vote.findViewById(R.id.search).performClick();
        idle();
        VoteSearchActivity search = Robolectric.buildActivity(VoteSearchActivity.class, started(VoteSearchActivity.class)).setup().get();
        View found = search.findViewById(R.id.rec);
        // Before any keyword is entered, the search lists all six options.
        await(() -> rows(found).size() == 6);
        ShadowToast.reset();
        search.findViewById(R.id.sure).performClick();
        idle();
        // An empty keyword gives this prompt toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edit)).setText("王建国");
        search.findViewById(R.id.sure).performClick();
        // The name keyword narrows the list to the single option 002.
        await(() -> rows(found).size() == 1);
        assertEquals("002", ((VoteItembean) rows(found).get(0)).getBianhao());

        RecyclerView list = ((RecyclerWrapView) found).getRecyclerView();
        // A row tap opens the detail page with the article under "extra", not "data".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        i = started(VoteDetailActivity.class);
        assertEquals(6, ((NewsBean) i.getSerializableExtra("extra")).getContentId());
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, i).setup().get();
        assertEquals("王建国", text(detail, R.id.title_name));
        // the page with the native bridge loads no plain-HTTP content into https and reads no files
        WebSettings web = ((WebView) detail.findViewById(R.id.web)).getSettings();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getMixedContentMode());
        assertFalse(web.getAllowFileAccess());
        // Logged out, the detail page's vote button refuses with a toast, and after a login it
        // succeeds.
        assertEquals("请先登录", tapToast(detail.findViewById(R.id.vote)));
        login("13800000000", "123456");
        assertEquals("投票成功", tapToast(detail.findViewById(R.id.vote)));
        // The vote made on the detail page counts toward the day's limit, so the list tap is
        // refused.
        tapVote(list, 0);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天已经投过票了，明天再来吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollsAtTheBottomWhileAPageLoadsAskForItOnce() throws Exception {
        // Every request gets voteState 2 and a single option.
        answerEverything("{\"result\":200,\"info\":{\"voteState\":2,\"optionList\":[{\"optionId\":1,\"bianhao\":\"001\"}]}}");
        VoteActivity vote = Robolectric.buildActivity(VoteActivity.class, voteIntent()).setup().get();
        await(() -> vote.curPager == 1);
        ConsecutiveScrollerLayout scroll = vote.findViewById(R.id.vote_scroll);
        // The private listener field is read so that scroll events can be fired directly. Each
        // scrollTo moves 1 << 20 = 1048576 pixels.
        Field f = ConsecutiveScrollerLayout.class.getDeclaredField("mScrollChangeListener");
        f.setAccessible(true);
        // The two events fire back to back while page 2 is still loading.
        for (int i = 0; i < 2; i++) {
            scroll.scrollTo(0, 1 << 20);
            ((ConsecutiveScrollerLayout.OnScrollChangeListener) f.get(scroll)).onScrollChange(scroll, scroll.getScrollY(), 0);
        }
        await(() -> vote.curPager == 2);
        Thread.sleep(300);
        idle();
        // After the sleep and idle, curPager is still 2, so the second event did not ask for page
        // 3.
        assertEquals(2, vote.curPager);
    }

    @Test
    public void aFailedSearchStopsRefreshingAndSaysWhy() throws Exception {
        // Every request gets result 500 and a message.
        answerEverything("{\"result\":500,\"message\":\"服务器繁忙\"}");
        // voteIntent's extras are reused, and only the target class changes.
        VoteSearchActivity search = Robolectric.buildActivity(VoteSearchActivity.class,
                voteIntent().setClass(RuntimeEnvironment.getApplication(), VoteSearchActivity.class)).setup().get();
        // The test waits for both the refresh to stop and the message to appear as a toast.
        await(() -> !((RecyclerWrapView) search.findViewById(R.id.rec)).isRefreshing()
                && "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** How often the stand-in has had the vote article read. */
    static int reads() throws Exception {
        // The test reads StubServer's private store field, then the store's db field, which holds
        // a Gson JsonObject.
        Field f = StubServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(server);
        Field db = store.getClass().getDeclaredField("db");
        db.setAccessible(true);
        for (JsonElement a : ((JsonObject) db.get(store)).getAsJsonArray("articles"))
            if (a.getAsJsonObject().get("contentId").getAsInt() == 6) return a.getAsJsonObject().get("clickCount").getAsInt();
        throw new AssertionError("no vote article");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a debounced view and waits for the toast it brings. */
    static String tapToast(View v) throws Exception {
        ShadowToast.reset();
        v.performClick();
        // await's result, the toast text, is what this helper returns.
        String t = await(() -> ShadowToast.getTextOfLatestToast());
        // The idle lets the tap's remaining posted work finish before the next step.
        idle();
        return t;
    }
}
