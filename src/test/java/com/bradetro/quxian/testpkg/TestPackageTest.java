package com.bradetro.quxian.testpkg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.test.TestContentActivity;
import com.bradetro.quxian.test.TestDetailActivity;
import com.bradetro.quxian.test.TestFragment;
import com.bradetro.quxian.test.TestSettingActivity;
import com.bradetro.quxian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestPackageTest extends AppTestSupport {

    /** Nothing in the app hosts TestFragment, so the test gives it a plain screen. */
    public static class Host extends BaseActivity<String> {
        @Override
        protected int getLayoutId() {
            return R.layout.flow_item;
        }
    }

    static RecyclerView list(android.view.View root) {
        return ((RecyclerWrapView) root.findViewById(R.id.rec)).getRecyclerView();
    }

    static RecyclerView tab(Host host, int state) throws Exception {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rec = list(fragment.getView());
        await(() -> rec.findViewHolderForAdapterPosition(0) != null);
        return rec;
    }

    static int row(RecyclerView rec, String title) {
        for (int i = 0; i < rec.getAdapter().getItemCount(); i++) {
            if (((TextView) rec.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title))
                    .getText().toString().equals(title)) return i;
        }
        return -1;
    }

    /** Opens a row's detail from the fragment, presses the detail's button, and hands the result back. */
    static void handle(Host host, RecyclerView rec, String title, String button, int popupChoice) throws Exception {
        rec.findViewHolderForAdapterPosition(row(rec, title)).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        TestDetailActivity detail = Robolectric.buildActivity(TestDetailActivity.class, open.intent).setup().get();
        assertEquals(button, ((TextView) detail.findViewById(R.id.focus)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.focus).performClick();
        if (popupChoice != 0) detail.mWindow.getContentView().findViewById(popupChoice).performClick();
        await(detail::isFinishing);
        shadowOf(host).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, row(rec, title));
    }

    @Test
    public void topicThenPushAnItemFromItsDetail() throws Exception {
        TestSettingActivity setting = Robolectric.buildActivity(TestSettingActivity.class).setup().get();
        RecyclerView topics = list(setting.getWindow().getDecorView());
        await(() -> topics.findViewHolderForAdapterPosition(1) != null);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(setting.isFinishing());
        assertEquals(200, shadowOf(setting).getResultCode());
        assertEquals("1", SPUtils.getCacheSp().getString("test_select_id", ""));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView pending = tab(host, 0);
        assertEquals(0, row(pending, "渠县召开全县经济工作会议"));
        assertEquals(1, row(pending, "渠县黄花喜获丰收"));
        assertEquals(2, pending.getAdapter().getItemCount());
        pending.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        TestDetailActivity detail = Robolectric.buildActivity(TestDetailActivity.class, open).setup().get();
        await(() -> detail.content != null);
        assertTrue(detail.content.contains("会议部署了今年经济工作重点任务"));
        detail.findViewById(R.id.detail).performClick();
        Intent content = shadowOf(detail).getNextStartedActivity();
        WebView page = Robolectric.buildActivity(TestContentActivity.class, content).setup().get().findViewById(R.id.web);
        assertEquals(detail.content, shadowOf(page).getLastLoadDataWithBaseURL().data);
        shadowOf(Looper.getMainLooper()).idle();

        handle(host, pending, "渠县召开全县经济工作会议", "推送", R.id.sure);
        assertTrue(row(tab(host, 2), "渠县召开全县经济工作会议") >= 0);
    }

    @Test
    public void deletedIsRestoredAndCancelDeletes() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        handle(host, tab(host, 1), "渠县高铁站建设进展顺利", "恢复", 0);
        handle(host, tab(host, 0), "达州至渠县快速通道通车", "推送", R.id.cancel);
        RecyclerView deleted = tab(host, 1);
        assertTrue(row(deleted, "达州至渠县快速通道通车") >= 0);
        assertEquals(-1, row(deleted, "渠县高铁站建设进展顺利"));
        assertTrue(row(tab(host, 2), "渠县高铁站建设进展顺利") >= 0);
    }
}
