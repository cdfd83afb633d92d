/*
 * Tests the app's test package as its launcher entry starts it: TestActivity pages its lists by
 * push_status, TestSettingActivity picks a topic, TestDetailActivity pushes, restores or deletes
 * an item, and TestContentActivity shows its content. launch() finds the launcher entry, page()
 * shows one pager page and waits for its list, and row() finds a title among the rows that are
 * bound. handle() starts a row's detail for a result, presses the detail's button, and feeds the
 * finished detail's result back into TestActivity by hand, because Robolectric does not run
 * started activities or send back their results. Page 0 holds pending items, page 1 deleted ones
 * and page 2 pushed ones.
 */
package com.bradetro.quxian.testpkg;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.R;
import com.bradetro.quxian.StartTest;
import com.bradetro.quxian.adapter.FocusPagerAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.test.TestActivity;
import com.bradetro.quxian.test.TestContentActivity;
import com.bradetro.quxian.test.TestDetailActivity;
import com.bradetro.quxian.test.TestSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test package as its launcher entry starts it; its first screen is saved to target/test-start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestPackageTest extends AppTestSupport {

    static TestActivity launch() {
        // The intent is the one a launcher sends, limited to the app's package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.bradetro.quxian");
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // Only the entry naming TestActivity counts, so the test fails when the manifest does
            // not list TestActivity as a launcher activity.
            if (entry.activityInfo.name.equals(TestActivity.class.getName())) {
                return Robolectric.buildActivity(TestActivity.class, main.setClassName(entry.activityInfo.packageName,
                        entry.activityInfo.name)).setup().get();
            }
        }
        // This is reached when no launcher entry resolves to TestActivity.
        throw new AssertionError("no launcher entry for TestActivity");
    }

    /** Shows the page of a push_status and waits until its list has loaded. */
    static RecyclerView page(TestActivity screen, int state) throws Exception {
        ViewPager pager = screen.findViewById(R.id.pager);
        // The page is shown without animation, and idling the main looper lets the adapter create
        // the page's fragment and its view.
        pager.setCurrentItem(state, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerWrapView rec = ((FocusPagerAdapter) pager.getAdapter()).getItem(state).getView().findViewById(R.id.rec);
        // The wait needs the refresh to end and row 0 to be bound, so a page whose list stays
        // empty never meets it.
        await(() -> !rec.isRefreshing() && rec.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        return rec.getRecyclerView();
    }

    /**
     * Returns the position whose title equals title, or -1 when there is none.
     */
    static int row(RecyclerView rec, String title) {
        for (int i = 0; i < rec.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rec.findViewHolderForAdapterPosition(i);
            // Only rows with a bound holder are checked, so a row scrolled out of view also gives
            // -1.
            if (holder != null && ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString().equals(title)) return i;
        }
        return -1;
    }

    /** Opens a row's detail from its page, presses the detail's button, and hands the result back. */
    static TestDetailActivity handle(TestActivity screen, RecyclerView rec, String title, String button, int popupChoice) throws Exception {
        // The title must be bound in rec, or row gives -1 and no holder is found.
        rec.findViewHolderForAdapterPosition(row(rec, title)).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        TestDetailActivity detail = Robolectric.buildActivity(TestDetailActivity.class, open.intent).setup().get();
        // The button's label names the action for the page the row came from: "推送" on page 0, "恢复"
        // on page 1.
        assertEquals(button, ((TextView) detail.findViewById(R.id.focus)).getText().toString());
        // The detail has to finish loading its content before the press, or the press has nothing
        // to act on.
        await(() -> detail.content != null);
        detail.findViewById(R.id.focus).performClick();
        // A popupChoice of 0 means the press opens no popup; otherwise it is the id of the popup
        // button to press.
        if (popupChoice != 0) detail.mWindow.getContentView().findViewById(popupChoice).performClick();
        // The detail finishes itself once the server has answered the action.
        await(detail::isFinishing);
        // The result code and intent are handed to TestActivity as though the detail had returned
        // them.
        shadowOf(screen).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // After the result the row has left the page it was on.
        assertEquals(-1, row(rec, title));
        return detail;
    }

    @Test
    public void launcherStartTopicThenPushAnItemFromItsDetail() throws Exception {
        TestActivity screen = launch();
        RecyclerView pending = page(screen, 0);
        // Before a topic is chosen, page 0 lists three pending items.
        assertEquals(3, pending.getAdapter().getItemCount());
        StartTest.save(screen.getWindow().getDecorView(), "target/test-start.png");

        screen.findViewById(R.id.select).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        TestSettingActivity setting = Robolectric.buildActivity(TestSettingActivity.class, choose.intent).setup().get();
        RecyclerView topics = ((RecyclerWrapView) setting.findViewById(R.id.rec)).getRecyclerView();
        // The wait is for a second topic row, so at least two topics have loaded before the first
        // is tapped.
        await(() -> topics.findViewHolderForAdapterPosition(1) != null);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a topic finishes the setting screen at once.
        assertTrue(setting.isFinishing());
        shadowOf(screen).receiveResult(choose.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        pending = page(screen, 0);
        assertEquals(0, row(pending, "渠县召开全县经济工作会议"));
        assertEquals(1, row(pending, "渠县黄花喜获丰收"));
        // With the topic chosen, page 0 keeps only that topic's two items.
        assertEquals(2, pending.getAdapter().getItemCount());

        // Pressing "推送" and then confirming with sure pushes the item.
        TestDetailActivity detail = handle(screen, pending, "渠县召开全县经济工作会议", "推送", R.id.sure);
        assertTrue(detail.content.contains("会议部署了今年经济工作重点任务"));
        detail.findViewById(R.id.detail).performClick();
        WebView web = Robolectric.buildActivity(TestContentActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().get().findViewById(R.id.web);
        // The content screen receives the detail's content as data for loadDataWithBaseURL rather
        // than as a URL.
        assertEquals(detail.content, shadowOf(web).getLastLoadDataWithBaseURL().data);
        RecyclerView pushed = page(screen, 2);
        assertTrue(row(pushed, "渠县召开全县经济工作会议") >= 0);
        // Another item stays off the pushed page, so only the item that was handled moved there.
        assertEquals(-1, row(pushed, "川东北地区迎来降雨过程"));
    }

    @Test
    public void deletedIsRestoredAndCancelDeletes() throws Exception {
        TestActivity screen = launch();
        page(screen, 0);
        // Restoring a deleted item moves it to the pushed page, as checked at the end.
        handle(screen, page(screen, 1), "渠县高铁站建设进展顺利", "恢复", 0);
        // Pressing "推送" and then choosing cancel in the popup deletes the item instead of pushing
        // it.
        handle(screen, page(screen, 0), "达州至渠县快速通道通车", "推送", R.id.cancel);
        RecyclerView deleted = page(screen, 1);
        assertTrue(row(deleted, "达州至渠县快速通道通车") >= 0);
        assertEquals(-1, row(deleted, "渠县高铁站建设进展顺利"));
        assertTrue(row(page(screen, 2), "渠县高铁站建设进展顺利") >= 0);
    }

    @Test
    public void answersChangeTheListOnTheMainThread() throws Exception {
        RecyclerView list = page(launch(), 0);
        ((RecyclerWrapView) list.getParent()).startFresh();
        // The main looper does not run during the sleep, so any list change the answer brings can
        // only be posted to it.
        Thread.sleep(1000); // the answer is in; the main thread has not run yet
        // The count is 0 straight after startFresh and stays 0 while the main looper has not run.
        assertEquals(0, list.getAdapter().getItemCount());
        // Letting the main looper run applies the answer, which brings back the three pending
        // items.
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aFailedLoadStopsTheIndicatorWithAMessage() throws Exception {
        // Connections to port 1 on the loopback address fail, so every load takes its error path.
        System.setProperty("quxian.backend", "http://127.0.0.1:1");
        TestActivity screen = launch();
        RecyclerWrapView rec = ((FocusPagerAdapter) ((ViewPager) screen.findViewById(R.id.pager)).getAdapter())
                .getItem(0).getView().findViewById(R.id.rec);
        // The news list stops its indicator and shows its own error toast.
        await(() -> !rec.isRefreshing() && "获取新闻接口出错".equals(ShadowToast.getTextOfLatestToast()));
        // The setting screen fails the same way, with its own topic error toast.
        TestSettingActivity setting = Robolectric.buildActivity(TestSettingActivity.class).setup().get();
        await(() -> !((RecyclerWrapView) setting.findViewById(R.id.rec)).isRefreshing()
                && "获取专题接口出错".equals(ShadowToast.getTextOfLatestToast()));
    }
}
