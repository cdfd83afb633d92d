package com.bradetro.quxian.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.fragment.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the Mine tab tests: open screens, follow what they start, read and click rows. */
abstract class MineTestBase extends AppTestSupport {

    /** Opens the screen; what it starts while opening (a permission request) is set aside. */
    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return a;
    }

    /** The next screen started anywhere in the app (once an answer has started it), checked to be of the given class. */
    static Intent next(Class<?> cls) throws Exception {
        Intent i = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(i.toString(), cls.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** Opens the screen that the last action started. */
    static <A extends Activity> A follow(Class<A> cls) throws Exception {
        return open(cls, next(cls));
    }

    /** A tap after the last toast is forgotten; lets the looper run so that the next debounced tap counts. */
    static void click(View v) {
        ShadowToast.reset();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    static MainActivity mineTab() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.main_mine);
        return main;
    }

    static View mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        return null;
    }

    /** The list of a screen once it has stopped refreshing. */
    static RecyclerView list(View root) {
        RecyclerWrapView w = root.findViewById(R.id.rec);
        return w.isRefreshing() ? null : w.getRecyclerView();
    }

    /** The screen's list once it shows a row with the text. */
    static RecyclerView listWith(View root, String text) {
        return row(list(root), text) != null ? list(root) : null;
    }

    static RecyclerView listWith(Activity a, String text) {
        return listWith(a.getWindow().getDecorView(), text);
    }

    /** The row, scrolled into view, or null while it cannot be laid out. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            if (h != null) return h.itemView;
        }
        return null;
    }

    /** The first row that shows the text, or null. */
    static View row(RecyclerView rv, String text) {
        for (int i = 0; rv != null && i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            if (r == null) return null;
            if (text(r).contains(text)) return r;
        }
        return null;
    }

    /** Whether the screen, laid out, shows the text. */
    static boolean shows(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return text(a.getWindow().getDecorView()).contains(text);
    }

    /** The texts of the view and its children, one a line. */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Clicks the view that shows the text, or the nearest parent of it that takes clicks. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
