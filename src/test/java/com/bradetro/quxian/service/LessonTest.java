/*
 * Tests lessons: the lesson list opens a category, the category opens a lesson, and the lesson
 * page shows its price, its intro page and related lessons. detail opens a lesson the way the
 * category list with tagId 2 does. Paid lessons refuse to play until bought, and buying while
 * logged out goes to the login screen. The related lessons tab reloads the same page through
 * newIntent instead of stacking another.
 */
package com.bradetro.quxian.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LessonActivity;
import com.bradetro.quxian.activity.LessonDetailActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.adapter.LesPagerAdapter;
import com.bradetro.quxian.bean.LessonBean;
import com.bradetro.quxian.bean.LessonType;
import com.bradetro.quxian.fragment.LessonItemFragment;
import com.bradetro.quxian.home.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LessonTest extends ServiceTestBase {

    @Test
    public void lessonListOpensACategoryThenALessonWithItsIntroAndRelatedLessons() throws Exception {
        // A LessonType with nothing set is used as the full list.
        LessonType all = new LessonType();
        Activity host = host(new LessonItemFragment(), all);
        await(() -> text(host, "黄花种植入门（第1讲）") != null);
        click(host, "黄花种植");
        Intent it = next(host);
        assertEquals(LessonActivity.class.getName(), it.getComponent().getClassName());
        // The clicked category carries its two lessons in the intent.
        assertEquals(2, ((LessonBean) it.getSerializableExtra("data")).getList().size());

        LessonActivity lessons = Robolectric.buildActivity(LessonActivity.class, it).setup().get();
        assertTrue(text(lessons, "黄花种植") != null);
        click(lessons, "黄花病虫害防治（第2讲）");
        it = next(lessons);
        assertEquals(LessonDetailActivity.class.getName(), it.getComponent().getClassName());

        ActivityController<LessonDetailActivity> c = Robolectric.buildActivity(LessonDetailActivity.class, it).setup();
        LessonDetailActivity detail = c.get();
        // The price is shown with two decimals, followed by the sign.
        assertTrue(text(detail, "9.90 ￥") != null);
        WebView web = detail.findViewById(R.id.web);
        // The intro loads from the test server's /page/file_9.html.
        assertEquals(server.base() + "/page/file_9.html", shadowOf(web).getLastLoadedUrl());
        // 相关课程：同一分类的其他课程，点开即在本页换成它
        click(detail, "相关课程");
        // The related lesson opens LessonDetailActivity again. Passing the intent to newIntent on
        // the same controller checks that the existing page changes in place.
        click(detail, "黄花种植入门（第1讲）");
        it = next(detail);
        assertEquals(LessonDetailActivity.class.getName(), it.getComponent().getClassName());
        c.newIntent(it);
        assertEquals("黄花种植入门（第1讲）", ((android.widget.TextView) detail.findViewById(R.id.text_title)).getText().toString());
        // The swapped-in lesson hides the buy button.
        assertEquals(View.GONE, detail.findViewById(R.id.buy).getVisibility());
    }

    @Test
    public void aPaidLessonPlaysOnlyAfterPurchaseAndBuyingNeedsLogin() throws Exception {
        LessonDetailActivity paid = detail("短视频带货技巧");
        tap(paid.findViewById(R.id.play));
        assertEquals("请先购买后观看", toast());
        // The video view stays INVISIBLE after the refused play.
        assertEquals(View.INVISIBLE, paid.findViewById(R.id.video).getVisibility());
        tap(paid.findViewById(R.id.buy));
        assertEquals(LoginActivity.class.getName(), nextFromApp().getComponent().getClassName());
        // Buying starts the login screen from the application and nothing from the lesson page
        // itself.
        assertNull(next(paid));

        LessonDetailActivity free = detail("农村电商开店实操");
        tap(free.findViewById(R.id.play));
        assertEquals(View.VISIBLE, free.findViewById(R.id.video).getVisibility());
    }

    @Test
    public void aLessonRowKeepsItsPlayBadgeAndAPagerGivenOnlyTypesShowsNoPages() throws Exception {
        Activity host = host(new LessonItemFragment(), new LessonType());
        // The matched text view is climbed up to the direct child of the RecyclerView, which is
        // the whole row.
        View row = await(() -> text(host, "黄花种植入门（第1讲）"));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // the snapshot goes to the row's picture (bg), not to the play badge over it (img)
        Drawable badge = ((ImageView) row.findViewById(R.id.img)).getDrawable();
        // The play badge keeps a drawable that is not a BitmapDrawable, so no snapshot replaced
        // it.
        assertTrue(badge != null && !(badge instanceof BitmapDrawable));
        LessonType type = new LessonType();
        type.setTagName("黄花种植");
        FragmentActivity a = (FragmentActivity) host;
        // A pager given a type but no lessons shows zero pages.
        assertEquals(0, HomeTest.pager(a, new LesPagerAdapter(a.getSupportFragmentManager(), Arrays.asList(type))).getChildCount());
    }

    /** A lesson's page as the list of its category opens it. */
    private LessonDetailActivity detail(String title) throws Exception {
        // tagId 2 is the category whose list contains the two lessons that detail opens.
        LessonType type = new LessonType();
        type.setTagId(2);
        Activity host = host(new LessonItemFragment(), type);
        click(host, title);
        return Robolectric.buildActivity(LessonDetailActivity.class, next(host)).setup().get();
    }
}
