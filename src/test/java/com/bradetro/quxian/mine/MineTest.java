/*
 * Exercises the Mine tab and the screens it opens on a 360 by 760 dp screen: a guest is sent to
 * login, a logged-in user sees profile text and coin counts, and each entry opens its own screen.
 * Other tests follow documents and articles into history and collections, follow and unfollow
 * people on the fan, follow and follower screens, and check that lists stop on a reply without
 * info. Most tests log in and then drive screens through MineTestBase helpers such as click, next,
 * listWith and row, awaiting a toast or a row's text after each request.
 */
package com.bradetro.quxian.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BrokeListActivity;
import com.bradetro.quxian.activity.CollectActivity;
import com.bradetro.quxian.activity.DraftActivity;
import com.bradetro.quxian.activity.FeedbackActivity;
import com.bradetro.quxian.activity.FollowActivity;
import com.bradetro.quxian.activity.FollowByActivity;
import com.bradetro.quxian.activity.FollowerActivity;
import com.bradetro.quxian.activity.HistoryActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.NotifyActivity;
import com.bradetro.quxian.activity.NotifyDetailActivity;
import com.bradetro.quxian.activity.OrderActivity;
import com.bradetro.quxian.activity.SettingActivity;
import com.bradetro.quxian.activity.SignActivity;
import com.bradetro.quxian.activity.TextDetailActivity;
import com.bradetro.quxian.activity.UserInfoActivity;
import com.bradetro.quxian.activity.VipActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.views.FollowView;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.fragment.MineFragment;
import com.bradetro.quxian.views.TagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, the reading history, the collections, the notices and the follow lists (on a phone-sized screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MineTest extends MineTestBase {

    @Test
    public void mineTabShowsTheUserAnInviteEarnsCoinsAndTheDocumentsAndEntriesOpen() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Clearing the queue after setup makes next() see only what the Mine tab starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(c.get(), R.id.main_mine);
        View mine = mine(c.get());
        // Before login, history leads to LoginActivity while notify opens NotifyActivity directly.
        click(mine.findViewById(R.id.history));
        next(LoginActivity.class);
        click(mine.findViewById(R.id.notify));
        next(NotifyActivity.class);

        login("13800000000", "123456");
        TextView score = mine.findViewById(R.id.score);
        // The score and fans texts are built from the logged-in user's fields as number, newline,
        // label.
        long coins = MyApplication.cUser.getScore();
        assertEquals("爱家乡，爱渠县", ((TextView) mine.findViewById(R.id.des)).getText().toString());
        assertEquals(coins + "\n金币", score.getText().toString());
        assertEquals(MyApplication.cUser.getFsNum() + "\n粉丝", ((TextView) mine.findViewById(R.id.gift)).getText().toString());
        // Sharing through the dialog's first item earns 10 coins; every tenth poll pauses and
        // resumes the activity so the tab can show the user again, until the text reads coins +
        // 10.
        click(mine.findViewById(R.id.invite));
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(share).clickOnItem(0);
        int[] tries = {0};
        await(() -> {
            if (tries[0]++ % 10 == 0) c.pause().resume();
            return ((coins + 10) + "\n金币").equals(score.getText().toString());
        });

        RecyclerView docs = await(() -> listWith(mine, "渠县黄花种植技术手册"));
        click(row(docs, "渠县黄花种植技术手册"));
        Intent doc = next(TextDetailActivity.class);
        // The document row opens TextDetailActivity with file id 2, whose price shows as 5.0元.
        assertEquals(2, ((MediaBean) doc.getSerializableExtra("data")).getFileId());
        TextDetailActivity detail = open(TextDetailActivity.class, doc);
        assertEquals("5.0元", ((TextView) detail.findViewById(R.id.price)).getText().toString());

        // ids and screens are parallel arrays of twelve: the i-th view must open the i-th
        // activity, so both must keep the same order and length.
        int[] ids = {R.id.mine_icon, R.id.collect, R.id.history, R.id.craft, R.id.wallet, R.id.notify,
                R.id.mine_setting, R.id.message, R.id.feedback, R.id.mine_sign, R.id.gift, R.id.score};
        Class<?>[] screens = {UserInfoActivity.class, CollectActivity.class, HistoryActivity.class, DraftActivity.class,
                OrderActivity.class, NotifyActivity.class, SettingActivity.class, BrokeListActivity.class,
                FeedbackActivity.class, SignActivity.class, FollowByActivity.class, VipActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(mine.findViewById(ids[i]));
            next(screens[i]);
        }
    }

    @Test
    public void readAndCollectedShowInHistoryAndCollectionsAndNoticesOpen() throws Exception {
        login("13900000000", "abc123");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = mineTab();
        RecyclerView docs = await(() -> listWith(mine(main), "乡村振兴政策解读"));
        click(row(docs, "乡村振兴政策解读"));
        TextDetailActivity detail = follow(TextDetailActivity.class);
        // The handle button shows a popup whose items arrive later; the 收藏 entry is awaited before
        // it is clicked.
        click(detail, R.id.handle);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> text(menu).contains("收藏"));
        clickText(menu, "收藏");
        await(() -> toast("收藏成功"));

        // The article is reached through follows, then a followed author, then one of that
        // author's articles, and is collected from WebActivity.
        FollowActivity follows = open(FollowActivity.class, new Intent(main, FollowActivity.class));
        RecyclerView people = await(() -> listWith(follows, "渠县文旅"));
        click(row(people, "渠县文旅"));
        FollowerActivity author = follow(FollowerActivity.class);
        RecyclerView articles = await(() -> listWith(author, "賨人谷"));
        click(row(articles, "賨人谷"));
        Intent read = next(WebActivity.class);
        String title = ((NewsBean) read.getSerializableExtra("data")).getTitle();
        WebActivity page = open(WebActivity.class, read);
        click(page, R.id.collect);
        await(() -> toast("收藏成功"));

        HistoryActivity history = open(HistoryActivity.class, new Intent(main, HistoryActivity.class));
        View h = history.getWindow().getDecorView();
        // History must list the article just read, found by the title taken from its intent.
        await(() -> row(list(h), title));
        CollectActivity collect = open(CollectActivity.class, new Intent(main, CollectActivity.class));
        // The collections screen has two tabs; both the collected article and the collected
        // document must show.
        assertEquals(2, ((android.support.design.widget.TabLayout) collect.findViewById(R.id.tab)).getTabCount());
        await(() -> shows(collect, title) && shows(collect, "乡村振兴政策解读"));

        click(history, R.id.clear);
        // list(h) can be null before the view is found, hence the null check before the count.
        await(() -> list(h) != null && list(h).getAdapter().getItemCount() == 0);

        NotifyActivity notices = open(NotifyActivity.class, new Intent(main, NotifyActivity.class));
        RecyclerView nl = await(() -> listWith(notices, "端午节"));
        click(row(nl, "端午节"));
        NotifyDetailActivity notice = follow(NotifyDetailActivity.class);
        WebView web = notice.findViewById(R.id.web);
        // Only the path suffix of the loaded notice page is checked, not the base URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/notice_1.html"));
    }

    @Test
    public void fansCanBeFollowedBackAndAFollowersPageTogglesAndOpensTheirArticles() throws Exception {
        login("13800000000", "123456");
        MainActivity main = mineTab();
        click(mine(main).findViewById(R.id.gift));
        FollowByActivity fans = follow(FollowByActivity.class);
        RecyclerView fl = await(() -> listWith(fans, "宕渠小李"));
        // A fan not yet followed shows ＋关注; tapping the row's tag follows back and turns the label
        // to 取消关注.
        assertTrue(text(row(fl, "宕渠小李")).contains("＋关注"));
        click(row(fl, "宕渠小李").findViewById(R.id.tag));
        await(() -> toast("关注成功"));
        assertTrue(text(row(fl, "宕渠小李")).contains("取消关注"));

        FollowActivity follows = open(FollowActivity.class, new Intent(main, FollowActivity.class));
        RecyclerView mineList = await(() -> listWith(follows, "宕渠小李"));
        // The same person on the follow list is unfollowed, and the label goes back to ＋关注.
        click(row(mineList, "宕渠小李").findViewById(R.id.tag));
        await(() -> toast("已取消关注"));
        assertTrue(text(row(mineList, "宕渠小李")).contains("＋关注"));

        click(row(mineList, "渠县融媒体中心"));
        FollowerActivity author = follow(FollowerActivity.class);
        RecyclerView articles = await(() -> listWith(author, "渠县召开全县经济工作会议"));
        assertEquals("渠县融媒体中心", ((TextView) author.findViewById(R.id.name)).getText().toString());
        // The author page's follow button toggles: the first tap unfollows, the second follows
        // again.
        click(author, R.id.follow);
        await(() -> toast("已取消关注"));
        click(author, R.id.follow);
        await(() -> toast("关注成功"));
        click(row(articles, "渠县召开全县经济工作会议"));
        // The author's article row opens WebActivity with content id 1.
        assertEquals(1, ((NewsBean) next(WebActivity.class).getSerializableExtra("data")).getContentId());
    }

    /** An answer without info ends the loading of the Mine tab's document list. */
    @Test
    public void mineDocumentsStopLoadingOnAnAnswerWithoutInfo() throws Exception {
        // Every request gets result 200 without info, and MineFragment is shown on its own,
        // outside MainActivity.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        MineFragment f = new MineFragment();
        show(f);
        await(() -> stopped(f));
    }

    /** An order's state tag (tag_gravity right, as in the order list) recoloured after it was laid out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRightStateTagDrawsItsTextOnItsBandInTheColourSetLast() {
        TagView tag = new TagView(RuntimeEnvironment.getApplication());
        tag.gravity = 1;
        tag.setText("Order paid");
        // measure(0, 0) is UNSPECIFIED in both directions, so the tag takes its own width, which
        // is then used as the side l of a square.
        tag.measure(0, 0);
        int l = tag.getMeasuredWidth();
        tag.layout(0, 0, l, l);
        // The colour is set after layout; the pixel at x = 0.9·l, y = 1 lies in the band, for l =
        // 100 the point (90, 1) with x + y = 91 between 50 and 100, and must have that colour.
        tag.setBgColor(R.color.orange);
        Bitmap b = Bitmap.createBitmap(l, l, Bitmap.Config.ARGB_8888);
        tag.draw(new Canvas(b));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.orange), b.getPixel(l * 9 / 10, 1));
        // the band lies between x + y = l / 2 and x + y = l; nothing, the text included, is drawn outside it
        for (int x = 0; x < l; x++) {
            for (int y = 0; y < l; y++) {
                // Three pixels of slack on each side allow for soft edges: for l = 100, any pixel
                // with x + y below 47 or above 103 must be fully transparent.
                if (x + y < l / 2 - 3 || x + y > l + 3) assertEquals(x + "," + y, 0, Color.alpha(b.getPixel(x, y)));
            }
        }
    }

    @Test
    public void quickFollowTapsOnTwoRowsKeepEachRowsStateAndAnEmptyRefreshEmptiesTheList() throws Exception {
        login("13900000000", "abc123");
        FollowActivity follows = open(FollowActivity.class, new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class));
        RecyclerView people = await(() -> listWith(follows, "渠县文旅"));
        // The first tap unfollows 渠县融媒体中心; the next two taps, on different rows with no wait
        // between them, must each toggle only their own row: 融媒体 back to followed, 文旅 to
        // unfollowed.
        click(row(people, "渠县融媒体中心").findViewById(R.id.tag));
        await(() -> toast("已取消关注"));
        View media = row(people, "渠县融媒体中心").findViewById(R.id.tag), tour = row(people, "渠县文旅").findViewById(R.id.tag);
        media.performClick();
        tour.performClick();
        await(() -> text(row(people, "渠县融媒体中心")).contains("取消关注") && text(row(people, "渠县文旅")).contains("＋关注"));

        // The refresh then gets a reply without info and the list must end with no child views.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        ((RecyclerWrapView) follows.findViewById(R.id.rec)).startFresh();
        await(() -> !((RecyclerWrapView) follows.findViewById(R.id.rec)).isRefreshing() && people.getChildCount() == 0);
    }

    @Test
    public void aFollowersLaterPageKeepsTheFollowStateOfTheFirst() throws Exception {
        login("13900000000", "abc123");
        // Every reply, for the first page and the one loaded after it, carries user 1001,
        // attentionState 1 and one date with an empty list.
        answerEverything("{\"result\":200,\"message\":\"ok\",\"info\":{\"user\":{\"appuserId\":1001},\"attentionState\":1,"
                + "\"dateList\":[{\"date\":\"2024-03-01\",\"list\":[]}]}}");
        Follower media = new Follower();
        media.setAppuserId(1001);
        FollowerActivity author = open(FollowerActivity.class, new Intent(RuntimeEnvironment.getApplication(), FollowerActivity.class).putExtra("data", media));
        // curPager reaches 1 on the first reply and 2 after loadMore, so the follow tap comes
        // after the later page.
        await(() -> author.curPager == 1);
        ((RecyclerWrapView) author.findViewById(R.id.rec)).loadMore();
        await(() -> author.curPager == 2);
        click(author, R.id.follow);
        await(() -> toast("ok"));
        // state is a private field of FollowView read by reflection; renaming it makes
        // getDeclaredField throw NoSuchFieldException here.
        Field state = FollowView.class.getDeclaredField("state");
        state.setAccessible(true);
        assertEquals("unfollowed, the button offers to follow", 1, state.getInt(author.findViewById(R.id.follow)));
    }
}
