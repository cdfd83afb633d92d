package com.bradetro.quxian.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.FollowerActivity;
import com.bradetro.quxian.activity.LessonActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.adapter.CopyImgAdapter;
import com.bradetro.quxian.adapter.CopyTextAdapter;
import com.bradetro.quxian.activity.ImageActivity;
import com.bradetro.quxian.activity.ImageDetailActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.MeidaManagerActivity;
import com.bradetro.quxian.activity.TextDetailActivity;
import com.bradetro.quxian.activity.UploadActivity;
import com.bradetro.quxian.activity.VideoDetailActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.fragment.CopyImgFragment;
import com.bradetro.quxian.fragment.CopyTextFragment;
import com.bradetro.quxian.fragment.CopyVideoFragment;
import com.bradetro.quxian.fragment.CopyrightFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here runs on a fixed 360 by 780 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CopyrightTest extends ServiceTestBase {

    @Test
    public void aRefreshAnsweredWithoutInfoClearsMyWorksAndEnds() throws Exception {
        loginAs("13800000000", "123456");
        MeidaManagerActivity works = Robolectric.buildActivity(MeidaManagerActivity.class).setup().get();
        // The works list is taken from the decor view; a non-null result means the list view is
        // present.
        await(() -> list(works.getWindow().getDecorView()) != null);
        // The reply has result 200 and a message but no info field.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        RecyclerWrapView rec = works.findViewById(R.id.rec);
        rec.startFresh();
        // The refresh must finish and leave no rows, so the earlier works are not kept.
        await(() -> !rec.isRefreshing() && rec.getRecyclerView().getChildCount() == 0);
    }

    @Test
    public void mediaManagerListsMyWorksOpensEachKindAndOffersUploads() throws Exception {
        loginAs("13800000000", "123456");
        MeidaManagerActivity works = Robolectric.buildActivity(MeidaManagerActivity.class).setup().get();
        await(() -> list(works.getWindow().getDecorView()) != null);
        // Three works, one of each kind, matched by the titles clicked below.
        assertEquals(3, list(works.getWindow().getDecorView()).getAdapter().getItemCount());
        click(works, "賨人谷晨曦（摄影）");
        Intent it = next(works);
        assertEquals(ImageDetailActivity.class.getName(), it.getComponent().getClassName());
        ImageDetailActivity image = Robolectric.buildActivity(ImageDetailActivity.class, it).setup().get();
        // The image page must show the price and the author's nickname.
        assertTrue(text(image, "2.0元") != null && text(image, "渠县网友") != null);
        // The picture opens ImageActivity, and the author name opens that author's
        // FollowerActivity.
        tap(image.findViewById(R.id.img));
        assertEquals(ImageActivity.class.getName(), next(image).getComponent().getClassName());
        tap(image.findViewById(R.id.name));
        assertEquals(FollowerActivity.class.getName(), next(image).getComponent().getClassName());
        click(works, "渠县印象（短片）");
        assertEquals(VideoDetailActivity.class.getName(), next(works).getComponent().getClassName());
        click(works, "我的家乡渠县（征文）");
        assertEquals(TextDetailActivity.class.getName(), next(works).getComponent().getClassName());

        tap(works.findViewById(R.id.menu));
        // mPopupMenu is read by reflection. Renaming that field makes getDeclaredField throw
        // NoSuchFieldException.
        java.lang.reflect.Field shown = MeidaManagerActivity.class.getDeclaredField("mPopupMenu");
        shown.setAccessible(true);
        ((PopupMenu) shown.get(works)).getMenu().performIdentifierAction(R.id.media_video, 0);
        // The video entry starts UploadActivity with FileBean.Type.VIDEO as "data".
        it = next(works);
        assertEquals(UploadActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(FileBean.Type.VIDEO, it.getSerializableExtra("data"));
    }

    @Test
    public void copyrightListsShowOneKindEachAndOpenItsPage() throws Exception {
        // Each list shows only its own kind, and the title found in it opens that kind's detail
        // page.
        opens(new CopyImgFragment(), "渠县汉阙（摄影）", ImageDetailActivity.class);
        opens(new CopyVideoFragment(), "渠县印象（短片）", VideoDetailActivity.class);
        opens(new CopyTextFragment(), "渠县旅游攻略", TextDetailActivity.class);
    }

    @Test
    public void followListShowsWhomIFollowOnlyWhileLoggedIn() throws Exception {
        CopyrightFragment out = new CopyrightFragment();
        // With nobody logged in, the fragment gets no list at all once the looper is idle.
        Activity empty = host(out, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(list(empty.getWindow().getDecorView()));

        loginAs("13900000000", "abc123");
        CopyrightFragment f = new CopyrightFragment();
        Activity a = host(f, null);
        // After logging in, the followed account appears, and tapping it opens FollowerActivity
        // with appuserId 1003.
        await(() -> text(a, "渠县文旅") != null);
        click(a, "渠县文旅");
        Intent it = next(a);
        assertEquals(FollowerActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(1003, ((Follower) it.getSerializableExtra("data")).getAppuserId());
        // onUserChange with null must remove the list again.
        f.onUserChange(null);
        assertNull(list(a.getWindow().getDecorView()));
    }

    @Test
    public void aPaidVideoPlaysOnlyWhenBoughtAndARelatedVideoShowsInPlace() throws Exception {
        // No login in this test, so the purchase path ends at the login screen.
        Activity host = host(new CopyVideoFragment(), null);
        click(host, "短视频带货技巧");
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, next(host)).setup().get();
        tap(video.findViewById(R.id.play));
        // Playing an unbought video only toasts.
        assertEquals("请先购买后观看", toast());
        tap(video.findViewById(R.id.buy));
        // The login screen is started from the application context, so it is read with nextFromApp
        // rather than next(video).
        assertEquals(LoginActivity.class.getName(), nextFromApp().getComponent().getClassName());
        // Picking a related video swaps it into the same page. Its title shows, the buy button
        // hides, and play now makes the video view visible.
        click(video, "农村电商开店实操");
        assertEquals("农村电商开店实操", ((TextView) video.findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.GONE, video.findViewById(R.id.buy).getVisibility());
        tap(video.findViewById(R.id.play));
        assertEquals(View.VISIBLE, video.findViewById(R.id.video).getVisibility());
    }

    @Test
    public void aRowReusedForAWorkWithoutAnAuthorShowsNoAuthor() throws Exception {
        // The activity only supplies a context for the row views.
        Activity a = Robolectric.buildActivity(LessonActivity.class).setup().get();
        Follower author = new Follower();
        author.setNickname("渠县网友");
        MediaBean by = new MediaBean();
        by.setUser(author);
        // Each adapter gets a work with an author at position 0 and one without at position 1.
        for (BaseRecAdapter<MediaBean> ad : Arrays.<BaseRecAdapter<MediaBean>>asList(
                new CopyImgAdapter(Arrays.asList(by, new MediaBean()), null),
                new CopyTextAdapter(Arrays.asList(by, new MediaBean()), null))) {
            // One holder is bound to position 0 and then to 1, as a recycled row would be. The
            // author's name must be cleared and tapping it must start nothing.
            BaseRecAdapter.BaseHolder<MediaBean> row = ad.createViewHolder(new FrameLayout(a), 0);
            ad.bindViewHolder(row, 0);
            ad.bindViewHolder(row, 1);
            TextView name = row.itemView.findViewById(R.id.name);
            assertEquals("", name.getText().toString());
            tap(name);
            assertNull(next(a));
        }
    }

    /**
     * Hosts the fragment, clicks the title and checks which activity it starts.
     */
    private static void opens(BaseFragment f, String title, Class<?> page) throws Exception {
        Activity a = host(f, null);
        click(a, title);
        assertEquals(page.getName(), next(a).getComponent().getClassName());
    }

    /** An answer without info ends each copyright list's loading. */
    @Test
    public void copyrightListsStopLoadingOnAnAnswerWithoutInfo() throws Exception {
        // The reply has no info field. Each fragment is then shown in turn, and stopped must
        // report that its loading ended.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        for (BaseFragment f : new BaseFragment[]{new CopyImgFragment(), new CopyVideoFragment(), new CopyTextFragment()}) {
            show(f);
            await(() -> stopped(f));
        }
    }
}
