package com.bradetro.quxian.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.activity.LessonActivity;
import com.bradetro.quxian.fragment.BaseFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import static org.robolectric.Shadows.shadowOf;

/** Finding and clicking views by their text, and the screens a click starts. */
abstract class ServiceTestBase extends AppTestSupport {

    /** A phone is used by touch: a search box that opens the search screen on focus is not focused by itself. */
    @Before
    public void touchMode() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** The first shown TextView whose text contains text, or null. */
    static TextView text(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first shown TextView whose text is exactly text, or null. */
    static TextView exact(View v, String text) {
        TextView t = text(v, text);
        if (t == null || t.getText().toString().equals(text)) return t;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                t = exact(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest clickable view holding the text (a list row, a grid cell). */
    static void click(Activity a, String text) throws Exception {
        View v = await(() -> text(a, text));
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and forgets the toast that says so. */
    static void loginAs(String phone, String password) throws Exception {
        login(phone, password);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
    }

    /** The next toast shown (waiting for the answer that shows it); each toast is read once. */
    static String toast() throws Exception {
        String t = await(ShadowToast::getTextOfLatestToast);
        ShadowToast.reset();
        return t;
    }

    /** The first shown list with items. */
    static RecyclerView list(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Shows a fragment that no screen of the app holds any more in a plain screen (LessonActivity without data). */
    static Activity host(BaseFragment f, Serializable data) {
        LessonActivity a = Robolectric.buildActivity(LessonActivity.class).setup().get();
        Bundle b = new Bundle();
        b.putSerializable("data", data);
        f.setArguments(b);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Forgets the screens started so far. */
    static void drain(Activity a) {
        while (next(a) != null) ;
    }

    /** A screen started from the application (the login screen of UserManager.isLoginOr2login). */
    static Intent nextFromApp() {
        return shadowOf(MyApplication.APP).getNextStartedActivity();
    }
}
