/*
 * Robolectric tests for the Focus tab of MainActivity. After a login, the tests open the tab, wait
 * for the followed-news list and the recommended-authors list, follow and then unfollow an author
 * through the row's tag button, and pull the news list to reload it after each change. The helpers
 * read each list's rows from its adapter by reflection, scroll and idle the main looper before
 * tapping inside a row, and treat an attentionState of 1 as followed. Other tests cover the
 * logged-out prompt, a news fragment outliving its view, and a pager adapter given only titles.
 * ForumTest and VoteTest also use rows.
 */
package com.bradetro.quxian.focus;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LessonActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.adapter.FocusPagerAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.fragment.FocusFragment;
import com.bradetro.quxian.fragment.FollowerNewsFragment;
import com.bradetro.quxian.home.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Focus tab: followed authors' news and the recommended authors. */
@RunWith(RobolectricTestRunner.class)
public class FocusTest extends AppTestSupport {

    /** The rows a list's adapter holds. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View list) throws Exception {
        // A RecyclerWrapView is unwrapped to its inner RecyclerView. Any other view that is not a
        // RecyclerView throws ClassCastException, and an adapter that is still null gives a
        // NullPointerException on the next line.
        RecyclerView rv = list instanceof RecyclerWrapView ? ((RecyclerWrapView) list).getRecyclerView() : (RecyclerView) list;
        // The field is looked up only on the adapter's direct superclass. An adapter that declares
        // mDataList anywhere else in its hierarchy throws NoSuchFieldException.
        Field f = rv.getAdapter().getClass().getSuperclass().getDeclaredField("mDataList");
        f.setAccessible(true);
        // This returns the adapter's own list object, not a copy, so a caller that keeps it sees
        // later changes to it. The cast is unchecked, so a wrong T fails only when an element is
        // used.
        return (List<T>) f.get(rv.getAdapter());
    }

    /** Taps the view of the given id inside the list's row at position. */
    static void tapInRow(View list, int position, int id) {
        // Unlike rows, this accepts only a RecyclerWrapView.
        RecyclerView rv = ((RecyclerWrapView) list).getRecyclerView();
        rv.scrollToPosition(position);
        // Idling after the scroll lets the row at position be laid out. Without it,
        // findViewHolderForAdapterPosition can return null and the click throws
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing old toasts here means a caller awaiting the latest toast sees only the one this
        // tap brings.
        ShadowToast.reset();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    static FocusFragment focusTab(MainActivity main) {
        // Clicking main_copy switches to the Focus tab, and the idle runs the fragment transaction
        // before the fragment manager is searched.
        main.findViewById(R.id.main_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FocusFragment) return (FocusFragment) f;
        }
        throw new AssertionError("no Focus tab");
    }

    static boolean byAuthor(List<NewsBean> news, int id) {
        // Items with a null author are skipped, and an empty list gives false.
        for (NewsBean n : news) if (n.getAuthor() != null && n.getAuthor().getAppuserId() == id) return true;
        return false;
    }

    /** Every item is by an author the viewer follows. */
    static boolean allFollowed(List<NewsBean> news) {
        // The first item whose author is null or has a state other than 1 returns false at once.
        for (NewsBean n : news) if (n.getAuthor() == null || n.getAuthor().getAttentionState() != 1) return false;
        // An empty list counts as false, so awaiting allFollowed also waits for the list to fill.
        return !news.isEmpty();
    }

    static int firstNotFollowed(List<Follower> users) {
        // For example, states [1, 1, 0] give index 2. If every author is followed, the test fails.
        for (int i = 0; i < users.size(); i++) if (users.get(i).getAttentionState() != 1) return i;
        throw new AssertionError("every recommended author is followed");
    }

    @Test
    public void followingARecommendedAuthorBringsTheirNewsIntoTheFocusTab() throws Exception {
        login("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FocusFragment focus = focusTab(main);
        View news = focus.followerNewsFragment.getView().findViewById(R.id.rec);
        // Before anything is asserted, the test waits for the followed news to arrive.
        await(() -> !rows(news).isEmpty());
        assertEquals(View.GONE, focus.getView().findViewById(R.id.notify_login).getVisibility());
        assertTrue(allFollowed(rows(news)));

        ((ViewPager) focus.getView().findViewById(R.id.pager)).setCurrentItem(1);
        View users = focus.followerFragment.getView().findViewById(R.id.rec);
        await(() -> !rows(users).isEmpty());
        // list is the adapter's own list, so the check after the follow reads the state set on
        // this row's Follower.
        List<Follower> list = rows(users);
        int pos = firstNotFollowed(list);
        int author = list.get(pos).getAppuserId();
        // This precondition makes the later wait for the author's news meaningful.
        assertFalse(byAuthor(rows(news), author));
        tapInRow(users, pos, R.id.tag);
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.get(pos).getAttentionState());
        // The idle lets the row rebind so that the tag shows the unfollow text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = ((RecyclerWrapView) users).getRecyclerView();
        assertEquals(main.getString(R.string.unfollow),
                ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tag)).getText().toString());

        // pulling the news list down reloads it with the new author's news
        ((RecyclerWrapView) news).startFresh();
        await(() -> byAuthor(rows(news), author));

        // a second tap unfollows, and the author's news leave the list
        tapInRow(users, pos, R.id.tag);
        await(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // The test asserts only that the state is no longer 1, not any particular value.
        assertTrue(list.get(pos).getAttentionState() != 1);
        ((RecyclerWrapView) news).startFresh();
        // The non-empty check is needed because an empty list would pass the !byAuthor check
        // before the reload answers.
        await(() -> !rows(news).isEmpty() && !byAuthor(rows(news), author));
    }

    @Test
    public void loggedOutUserSeesThePromptNoNewsAndIsSentToLogIn() throws Exception {
        // No login is made here, so the tab runs logged out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FocusFragment focus = focusTab(main);
        View news = focus.followerNewsFragment.getView().findViewById(R.id.rec);
        View users = focus.followerFragment.getView().findViewById(R.id.rec);
        ((ViewPager) focus.getView().findViewById(R.id.pager)).setCurrentItem(1);
        // The test waits for the news list to stop refreshing as well, so the empty-news check
        // that follows is not read during a load.
        await(() -> !rows(users).isEmpty() && !((RecyclerWrapView) news).isRefreshing());
        assertEquals(View.VISIBLE, focus.getView().findViewById(R.id.notify_login).getVisibility());
        assertTrue(rows(news).isEmpty());
        // Logged out, every recommended author has state 0.
        for (Object u : rows(users)) assertEquals(0, ((Follower) u).getAttentionState());

        // getNextStartedActivity removes each intent it returns, so the first check consumes the
        // tap's launch and the second one sees only the prompt's launch.
        tapInRow(users, 0, R.id.tag);
        ForumTest.started(LoginActivity.class);
        focus.getView().findViewById(R.id.notify_login).performClick();
        ForumTest.started(LoginActivity.class);

        // logging in tells the tab, which hides the prompt and loads the followed news
        login("13900000000", "abc123");
        assertEquals(View.GONE, focus.getView().findViewById(R.id.notify_login).getVisibility());
        await(() -> allFollowed(rows(news)));
    }

    /** The followed news outlive their view, and an answer without info ends their loading. */
    @Test
    public void followedNewsOutliveTheirViewAndStopOnAnAnswerWithoutInfo() throws Exception {
        leftBeforeAnswered(new FollowerNewsFragment());
        // Every later request gets result 200 and a message with no info, and a fresh fragment
        // shown afterwards must report through stopped that its loading has ended.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        FollowerNewsFragment f = new FollowerNewsFragment();
        show(f);
        await(() -> stopped(f));
    }

    @Test
    public void aPagerGivenOnlyTitlesShowsNoPages() {
        LessonActivity a = Robolectric.buildActivity(LessonActivity.class).setup().get();
        // The adapter gets two titles and no fragments, and HomeTest.pager attaches it to a pager
        // in a LessonActivity, which must end up with no child views.
        FocusPagerAdapter titlesOnly = new FocusPagerAdapter(a.getSupportFragmentManager(), Arrays.asList("关注", "推荐"));
        assertEquals(0, HomeTest.pager(a, titlesOnly).getChildCount());
    }
}
