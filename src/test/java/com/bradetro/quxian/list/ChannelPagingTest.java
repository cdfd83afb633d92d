/*
 * Checks the paging of a home channel's list: loadMore appends the next page, an empty page
 * changes nothing, and startFresh begins again at page one. Both tests find the 渠县 channel through
 * channel(), which looks inside the HomeFragment's child fragments for a NewsFragment with a view
 * whose NewsTypeBean title matches, then await row counts on its RecyclerWrapView.
 */
package com.bradetro.quxian.list;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.NewsTypeBean;
import com.bradetro.quxian.fragment.HomeFragment;
import com.bradetro.quxian.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The refresh and load-more rules of the lists, through a home channel (13 articles, pages of 10). */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagingTest extends AppTestSupport {

    @Test
    public void loadMoreAppendsTheNextPageAnEmptyPageEndsAndRefreshStartsAgainAtPageOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment channel = await(() -> channel(main, "渠县"));
        RecyclerWrapView list = channel.getView().findViewById(R.id.rec);
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        // The first page gives 11 rows; the next page adds the other three articles, giving 14.
        await(() -> adapter.getItemCount() == 11);

        list.loadMore();
        await(() -> adapter.getItemCount() == 14);
        // The third page is empty, so two more loadMore calls leave the count at 14.
        list.loadMore();
        await(() -> !list.isRefreshing() && adapter.getItemCount() == 14);
        list.loadMore();
        await(() -> !list.isRefreshing());
        assertEquals(14, adapter.getItemCount());

        // startFresh reloads page one, returning to 11 instead of adding to 14.
        list.startFresh();
        await(() -> !list.isRefreshing() && adapter.getItemCount() == 11);
        assertFalse(list.isRefreshing());
    }

    /**
     * Gives null until the channel's fragment has a view, so await can wait on it.
     */
    static NewsFragment channel(MainActivity main, String title) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof HomeFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof NewsFragment && c.getView() != null
                        && title.equals(((NewsTypeBean) c.getArguments().getSerializable("data")).getTitle())) {
                    return (NewsFragment) c;
                }
            }
        }
        return null;
    }

    /** Rows scrolled to while a refresh is out are the rows the list holds. */
    @Test
    public void aListScrolledWhileRefreshingShowsWhatItHolds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment channel = await(() -> channel(main, "渠县"));
        RecyclerWrapView list = channel.getView().findViewById(R.id.rec);
        RecyclerView rv = list.getRecyclerView();
        await(() -> !list.isRefreshing() && rv.getAdapter().getItemCount() == 11);
        // Measuring and laying out at 1080 by 300 gives the list a real viewport, so scrolling
        // 3000 px during the refresh makes it bind rows while the refresh is out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        list.startFresh();
        rv.scrollBy(0, 3000);
        await(() -> !list.isRefreshing() && rv.getAdapter().getItemCount() == 11);
    }
}
