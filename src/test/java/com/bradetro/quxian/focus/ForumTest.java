/*
 * Robolectric tests for ForumActivity. They cover the section grid in the header pager, the
 * ForumFragment post lists chosen by flag, a section's ForumItemActivity, the AllKindActivity
 * section picker, posting through UploadActivity after a login, searching through SearchActivity
 * into SearchResultActivity, and the header fading as the app bar collapses. Each launched screen
 * is built from the intent that started takes off the application's queue, so started must follow
 * the click that launches. postList returns null until its fragment has a view, so callers wrap it
 * in await.
 */
package com.bradetro.quxian.focus;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.AllKindActivity;
import com.bradetro.quxian.activity.ForumActivity;
import com.bradetro.quxian.activity.ForumItemActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.SearchActivity;
import com.bradetro.quxian.activity.SearchResultActivity;
import com.bradetro.quxian.activity.UploadActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.ForumMenuItem;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.fragment.ForumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.bradetro.quxian.focus.FocusTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum: sections, the three post lists, a section's page, all sections, posting and searching. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest extends AppTestSupport {

    static void idle() {
        // Running the main looper's pending tasks lets posted callbacks and fragment transactions
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so each launch is checked once.
        // When no activity was started, the assertion compares the expected name with null instead
        // of throwing.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** The post list of a screen's ForumFragment with the given flag (1 newest, 2 last reply, 3 hot), once made. */
    static View postList(Activity a, int flag) {
        // This returns null while no matching fragment exists or has a view, such as flag 3 before
        // the third page is made.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof ForumFragment && ((ForumFragment) f).flag == flag && f.getView() != null)
                return f.getView().findViewById(R.id.rec);
        return null;
    }

    static List<String> titles(View list) throws Exception {
        List<String> out = new ArrayList<>();
        // Every row is cast to NewsBean, so a list holding another row type throws
        // ClassCastException.
        for (Object n : rows(list)) out.add(((NewsBean) n).getTitle());
        return out;
    }

    /** The cells of the section grid on the header page shown. */
    static ViewGroup menuCells(ForumActivity forum) {
        ViewPager pager = forum.findViewById(R.id.menu_pager);
        // This is null until the pager has a child, which the waits below depend on.
        return (ViewGroup) pager.getChildAt(0);
    }

    static String cellName(ViewGroup cells, int i) {
        return ((TextView) cells.getChildAt(i).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void forumShowsSectionsAndPostsAndASectionsPageShowsOnlyItsPosts() throws Exception {
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class)).setup().get();
        // The wait asks for one page of sections in datas and a built grid.
        await(() -> forum.datas.size() == 1 && menuCells(forum) != null);
        ViewGroup cells = menuCells(forum);
        // There are four cells. Cell 3 opens AllKindActivity, as the second test shows.
        assertEquals(4, cells.getChildCount());
        assertEquals("渠县杂谈", cellName(cells, 0));
        assertEquals("美食美景", cellName(cells, 2));
        assertEquals("全部分类", cellName(cells, 3));
        // The value returned by await, the first non-null postList result, is used as the flag-1
        // list view.
        View newest = await(() -> postList(forum, 1));
        await(() -> rows(newest).size() >= 3);
        assertTrue(titles(newest).containsAll(Arrays.asList("晒晒我家阳台的黄花", "渠县哪家肥肠面最好吃？", "建议城北增设公交站点")));
        // the third tab asks for the hot posts: the most read and commented first
        ((ViewPager) forum.findViewById(R.id.pager)).setCurrentItem(2);
        View hot = await(() -> postList(forum, 3));
        await(() -> !rows(hot).isEmpty());
        // The hot list must put this post ahead of the other posts.
        assertEquals("渠县哪家肥肠面最好吃？", titles(hot).get(0));

        cells.getChildAt(2).performClick();
        // The section travels as a serializable ForumMenuItem under "data", and cell 2 carries
        // lyId 3.
        Intent i = started(ForumItemActivity.class);
        assertEquals(3, ((ForumMenuItem) i.getSerializableExtra("data")).getLyId());
        ForumItemActivity item = Robolectric.buildActivity(ForumItemActivity.class, i).setup().get();
        assertEquals("美食美景", ((TextView) item.findViewById(R.id.title_name)).getText().toString());
        // The section page has its own flag-1 ForumFragment.
        View posts = await(() -> postList(item, 1));
        await(() -> !rows(posts).isEmpty());
        assertTrue(titles(posts).contains("渠县哪家肥肠面最好吃？"));
        // A post from another section must not appear here.
        assertTrue(!titles(posts).contains("建议城北增设公交站点"));

        // posting needs a login
        forum.findViewById(R.id.add).performClick();
        // Idling runs the click's posted work before the launch is checked.
        idle();
        started(LoginActivity.class);
    }

    @Test
    public void allSectionsOpenASectionAndAPostFromTheForumShowsThereAndIsFound() throws Exception {
        // With a login, add opens UploadActivity instead of the login screen.
        login("13800000000", "123456");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class)).setup().get();
        await(() -> forum.datas.size() == 1 && menuCells(forum) != null);
        menuCells(forum).getChildAt(3).performClick();
        Intent i = started(AllKindActivity.class);
        // getIntExtra falls back to 0 when the "type" extra is missing, so a missing extra fails
        // this check.
        assertEquals(1, i.getIntExtra("type", 0));
        AllKindActivity all = Robolectric.buildActivity(AllKindActivity.class, i).setup().get();
        // The picker waits for two groups on the left, and the right list starts with the first
        // group's three sections.
        await(() -> all.leftArr.size() == 2);
        View right = all.findViewById(R.id.right);
        assertEquals(3, rows(right).size());
        // Tapping the second group replaces the right list with its two sections.
        tapRow(all.findViewById(R.id.left), 1);
        assertEquals("摄影爱好", ((ForumMenuItem) rows(right).get(0)).getTitle());
        assertEquals(2, rows(right).size());
        tapRow(right, 1);
        // The second of those sections opens with lyId 5.
        assertEquals(5, ((ForumMenuItem) started(ForumItemActivity.class).getSerializableExtra("data")).getLyId());

        idle();
        forum.findViewById(R.id.add).performClick();
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, started(UploadActivity.class)).setup().get();
        // Submitting before menuItem is set would run without a section, so the test waits for it
        // first.
        await(() -> upload.menuItem != null);
        // The nanoTime suffix makes the title unique, so the later contains checks cannot match a
        // post from an earlier run.
        String title = "城南菜市场几点开门 " + System.nanoTime();
        ((EditText) upload.findViewById(R.id.input_title)).setText(title);
        ((EditText) upload.findViewById(R.id.input_content)).setText("想早点去买菜。");
        // The reset makes the toast read after finishing come from this submission.
        ShadowToast.reset();
        upload.findViewById(R.id.sure).performClick();
        await(() -> upload.isFinishing());
        assertEquals(upload.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());

        RecyclerWrapView newest = (RecyclerWrapView) postList(forum, 1);
        // Refreshing the newest list pulls the new post in.
        newest.startFresh();
        await(() -> titles(newest).contains(title));

        // Focusing lib_search, rather than clicking it, launches SearchActivity with a SearchType
        // under "data".
        forum.findViewById(R.id.lib_search).requestFocus();
        i = started(SearchActivity.class);
        SearchType type = (SearchType) i.getSerializableExtra("data");
        assertEquals("论坛搜索", type.getName());
        assertEquals(1, type.getType());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("城南菜市场");
        search.findViewById(R.id.go).performClick();
        i = started(SearchResultActivity.class);
        Activity result = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        // The result list must show the post made above.
        await(() -> titles(result.findViewById(R.id.rec)).contains(title));
    }

    static void tapRow(View list, int position) {
        // This takes a bare RecyclerView and does no scrolling, so position must already be laid
        // out.
        RecyclerView rv = (RecyclerView) list;
        idle();
        // The idle before the click makes sure holders exist. The idle after it runs the click's
        // handlers before the caller reads rows.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void aPostListOutlivesItsView() throws Exception {
        leftBeforeAnswered(new ForumFragment());
    }

    @Test
    public void theHeaderFadesAsTheBarCollapsesAndSectionsWithoutInfoLeaveItEmpty() throws Exception {
        // Every request gets result 200 with no info.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class)).setup().get();
        AppBarLayout bar = forum.findViewById(R.id.bar);
        // Until the bar has a scroll range, the offset passed below would be 0.
        await(() -> bar.getTotalScrollRange() > 0);
        // AppBarLayout keeps its offset listeners in the private "listeners" field, and each one
        // is called directly with a negative quarter of the range. For example, a range of 400
        // gives an offset of -100.
        Field f = AppBarLayout.class.getDeclaredField("listeners");
        f.setAccessible(true);
        for (Object l : (List<?>) f.get(bar))
            ((AppBarLayout.BaseOnOffsetChangedListener) l).onOffsetChanged(bar, -bar.getTotalScrollRange() / 4);
        // A quarter collapse should leave the pager at 1 - 100/400 = 0.75 alpha, within 0.02.
        assertEquals(0.75f, forum.findViewById(R.id.menu_pager).getAlpha(), 0.02f);
        Thread.sleep(300);
        idle();
        // The sleep and idle let late answers land, and datas stays empty because the answers
        // carry no info.
        assertEquals(0, forum.datas.size());
    }
}
