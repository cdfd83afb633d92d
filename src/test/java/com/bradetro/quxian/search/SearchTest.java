/*
 * Robolectric tests of search: the search page with its history tags, the news (type 1) and
 * library (type 2) result pages, and paging and refreshing through RecyclerWrapView. search builds
 * the intent each page reads from the "data" extra. list takes a page's inner RecyclerView once
 * its adapter holds exactly the given count, and tag finds a history tag by its text. The first
 * test relies on order: a search made on one SearchActivity must show up as a tag in the next one,
 * and clearing it must hold for a third.
 */
package com.bradetro.quxian.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.SearchActivity;
import com.bradetro.quxian.activity.SearchMediaActivity;
import com.bradetro.quxian.activity.SearchResultActivity;
import com.bradetro.quxian.activity.TextDetailActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.views.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /**
     * type 1 is a news search and type 2 a library search, as the tests use them. content stays
     * null for the search page itself and carries the word for result pages.
     */
    static Intent search(String name, int type, String content) {
        SearchType data = new SearchType(name, type);
        data.setContent(content);
        return new Intent().putExtra("data", data);
    }

    /**
     * The count must match exactly, so a list that grows past count never satisfies the wait.
     * Idling afterwards lets the rows bind before the caller reads them.
     */
    static RecyclerView list(android.app.Activity activity, int count) throws Exception {
        RecyclerView rec = ((RecyclerWrapView) activity.findViewById(R.id.rec)).getRecyclerView();
        await(() -> rec.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return rec;
    }

    @Test
    public void searchFromHistoryToResultAndClearTheHistory() throws Exception {
        login("13900000000", "abc123");
        Intent intent = search("新闻搜索", 1, null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The search page first shows five rows.
        list(search, 5);
        // Tapping go with an empty box must only toast the input_key_words string.
        search.findViewById(R.id.go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(search.getString(R.string.input_key_words), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search)).setText(" 渠县 ");
        search.findViewById(R.id.go).performClick();
        // The word was typed with spaces around it, yet the later tag reads the bare word. So the
        // stored record is the trimmed word.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        // The result page's title comes from the SearchType name it was given.
        assertEquals("新闻搜索", ((TextView) result.findViewById(R.id.title_name)).getText().toString());
        // A news result page starts with ten rows, and tapping one opens WebActivity.
        RecyclerView rows = list(result, 10);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // the search is now a record, shown as a tag that searches its word again
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // A second SearchActivity with the same intent must now show the earlier word as a tag.
        FlowLayout flow = again.findViewById(R.id.flow);
        await(() -> tag(flow, "渠县") != null);
        tag(flow, "渠县").performClick();
        // A tag starts a new search whose SearchType content is the tag's word.
        assertEquals("渠县", ((SearchType) shadowOf(again).getNextStartedActivity().getSerializableExtra("data")).getContent());
        // Clearing must empty the flow of tags and toast clear_history_success.
        again.findViewById(R.id.clear).performClick();
        await(() -> flow.getChildCount() == 0);
        assertEquals(again.getString(R.string.clear_history_success), ShadowToast.getTextOfLatestToast());
        // A third page opened afterwards shows no tags, so the clearing outlasts the page that did
        // it.
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        list(third, 5);
        assertEquals(0, ((FlowLayout) third.findViewById(R.id.flow)).getChildCount());
    }

    /** A reply without info (no records, say) ends the refresh of the search pages and leaves their lists empty. */
    @Test
    public void aReplyWithoutInfoEndsTheRefresh() throws Exception {
        // Four pages: the news search page, the library search page, and one result page for each
        // type.
        android.app.Activity[] pages = {
                Robolectric.buildActivity(SearchActivity.class, search("新闻搜索", 1, null)).setup().get(),
                Robolectric.buildActivity(SearchMediaActivity.class, search("文库搜索", 2, null)).setup().get(),
                Robolectric.buildActivity(SearchResultActivity.class, search("新闻搜索", 1, "渠县")).setup().get(),
                Robolectric.buildActivity(SearchResultActivity.class, search("文库搜索", 2, "渠县")).setup().get()};
        // Each page must first hold at least one row; otherwise the empty list checked later would
        // prove nothing.
        for (android.app.Activity page : pages) await(() -> ((RecyclerWrapView) page.findViewById(R.id.rec)).getRecyclerView().getAdapter().getItemCount() > 0);
        // The reply used from here has result 200 and a message but no info field.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        for (android.app.Activity page : pages) {
            RecyclerWrapView rec = page.findViewById(R.id.rec);
            // A refresh on each page must finish, not spin forever, and must leave the list at
            // zero rows.
            rec.startFresh();
            await(() -> !rec.isRefreshing());
            list(page, 0);
        }
    }

    /**
     * Returns the first child whose text equals word, or null. Every child is cast to TextView, so
     * a child of another type would throw.
     */
    static android.view.View tag(FlowLayout flow, String word) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((TextView) flow.getChildAt(i)).getText().toString().equals(word)) return flow.getChildAt(i);
        }
        return null;
    }

    @Test
    public void newsResultsPageOnAndARefreshStartsOver() throws Exception {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                search("新闻搜索", 1, "渠县")).setup().get();
        RecyclerWrapView rec = result.findViewById(R.id.rec);
        list(result, 10);
        // Loading more must append beyond the ten rows. The refresh after it must bring back
        // exactly ten, so a refresh replaces the list and does not add to it.
        rec.loadMore();
        await(() -> rec.getRecyclerView().getAdapter().getItemCount() > 10);
        rec.startFresh();
        list(result, 10);
    }

    @Test
    public void libraryResultsAreDocumentsOpeningTheirDetail() throws Exception {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                search("文库搜索", 2, "渠县")).setup().get();
        // A library search's first page holds five rows. The first row opens TextDetailActivity
        // with a MediaBean whose fileType is 4.
        RecyclerView rows = list(result, 5);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(TextDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, ((MediaBean) open.getSerializableExtra("data")).getFileType());
    }
}
