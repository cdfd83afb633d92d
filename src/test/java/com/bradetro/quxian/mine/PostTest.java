/*
 * Drives the upload screen end to end through the app's real activities, logging in first in each
 * test. Results from the section and image pickers are not delivered on their own: the test reads
 * the picker's result code and intent and hands them to the upload screen with receiveResult.
 * Titles carry System.nanoTime() so that a row found later is the one this run made and not one
 * left by an earlier run. The private upload helper waits for the default section before a test
 * touches the screen, and the three-argument next taps a draft row again from an already open
 * drafts screen.
 */
package com.bradetro.quxian.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.AllKindActivity;
import com.bradetro.quxian.activity.BrokeListActivity;
import com.bradetro.quxian.activity.DraftActivity;
import com.bradetro.quxian.activity.FileSelectActivity;
import com.bradetro.quxian.activity.UploadActivity;
import com.bradetro.quxian.activity.WebMineActivity;
import com.bradetro.quxian.bean.DraftBean;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.bean.ForumMenuItem;
import com.bradetro.quxian.bean.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting from the upload screen, its drafts, and the list of what the user has published. */
@RunWith(RobolectricTestRunner.class)
public class PostTest extends MineTestBase {

    @Test
    public void aPostWithAPictureInAPickedSectionIsPublishedAndShowsInMyPosts() throws Exception {
        login("13900000000", "abc123");
        UploadActivity up = upload(new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class));
        // Submitting with nothing filled in is refused first for the missing title.
        click(up, R.id.sure);
        await(() -> toast("请输入标题"));

        click(up, R.id.title_name);
        // The section picker's intent is kept so that the same request can be passed back to
        // receiveResult once the picker has set its result.
        Intent pickSection = next(AllKindActivity.class);
        AllKindActivity sections = open(AllKindActivity.class, pickSection);
        RecyclerView items = sections.findViewById(R.id.right);
        // await retries row() until the right-hand list has loaded and laid out a row containing
        // 民生热线; tapping it makes the picker set result code 200.
        click(await(() -> row(items, "民生热线")));
        assertEquals(200, shadowOf(sections).getResultCode());
        shadowOf(up).receiveResult(pickSection, 200, shadowOf(sections).getResultIntent());
        // lyId 2 shows that the picked section replaced the default 渠县杂谈 the helper waited for.
        assertEquals(2, up.menuItem.getLyId());

        RecyclerView pictures = up.findViewById(R.id.picker);
        // Tapping the first cell of the picture grid starts the file picker; once the picked image
        // is received the grid holds two cells.
        click(row(pictures, 0));
        Intent pickImage = next(FileSelectActivity.class);
        FileBean image = new FileBean();
        // The relative path resolves against the test run's working directory, so the run must
        // start from a directory that contains stubs/server/img.
        image.setPath(new File("stubs/server/img/green.png").getAbsolutePath());
        shadowOf(up).receiveResult(pickImage, 200, new Intent().putExtra("data", image));
        assertEquals(2, pictures.getAdapter().getItemCount());

        String title = "建议城北新小区增设公交站 " + System.nanoTime();
        ((EditText) up.findViewById(R.id.input_title)).setText(title);
        ((EditText) up.findViewById(R.id.input_content)).setText("小区入住的人越来越多，出行不便。");
        click(up, R.id.sure);
        await(() -> toast("上传成功"));
        // A successful upload finishes the screen by itself.
        assertTrue(up.isFinishing());

        BrokeListActivity posts = open(BrokeListActivity.class, new Intent(up, BrokeListActivity.class));
        View root = posts.getWindow().getDecorView();
        // list(root) is null while the posts list refreshes, so row() returns null and await keeps
        // polling until the new post is shown.
        click(await(() -> row(list(root), title)));
        NewsBean post = (NewsBean) next(WebMineActivity.class).getSerializableExtra("data");
        assertEquals(title, post.getTitle());
        // A picture URL containing /upload/ shows that the image went up with the post instead of
        // staying a local file path.
        assertTrue(post.getPicsrc().contains("/upload/"));
    }

    @Test
    public void emptyFieldsAreRefusedAndADraftIsKeptReopenedAndDroppedOncePublished() throws Exception {
        login("13900000000", "abc123");
        UploadActivity up = upload(new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class));
        String title = "黄花节停车指南 " + System.nanoTime();
        ((EditText) up.findViewById(R.id.input_title)).setText(title);
        // With a title but no content, the refusal moves on to the content prompt.
        click(up, R.id.sure);
        await(() -> toast("请输入内容"));
        ((EditText) up.findViewById(R.id.input_content)).setText("开幕式当天请在体育馆停车。");
        up.onBackPressed();
        // Backing out with text in the form opens a popup; its sure button saves the draft,
        // confirmed by the 保存成功 toast, and the screen then finishes.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure));
        await(() -> toast("保存成功"));
        assertTrue(up.isFinishing());

        DraftActivity drafts = open(DraftActivity.class, new Intent(up, DraftActivity.class));
        // Tapping the saved draft reopens the upload screen carrying it, and the title and content
        // must come back unchanged.
        click(await(() -> row(list(drafts.getWindow().getDecorView()), title)));
        UploadActivity again = upload(next(UploadActivity.class));
        assertEquals(title, ((EditText) again.findViewById(R.id.input_title)).getText().toString());
        assertEquals("开幕式当天请在体育馆停车。", ((EditText) again.findViewById(R.id.input_content)).getText().toString());
        // A reopened draft left unchanged finishes at once on back, with no save popup to answer.
        again.onBackPressed();
        assertTrue(again.isFinishing());

        // Publishing from the draft must remove it, so the reloaded draft list is expected to hold
        // zero rows, which also requires that this account has no other drafts.
        UploadActivity third = upload(next(UploadActivity.class, drafts, title));
        click(third, R.id.sure);
        await(() -> toast("上传成功"));
        DraftActivity after = open(DraftActivity.class, new Intent(up, DraftActivity.class));
        View root = after.getWindow().getDecorView();
        // Rows are counted only after list() stops returning null, that is once the refresh is
        // over.
        await(() -> list(root));
        assertEquals(0, list(root).getAdapter().getItemCount());
    }

    @Test
    public void aDraftKeepsItsSectionWhenTheSectionListComes() throws Exception {
        login("13900000000", "abc123");
        DraftBean draft = new DraftBean();
        draft.setTitle("草稿");
        draft.setItem(new ForumMenuItem());
        draft.getItem().setLyId(2);
        draft.getItem().setTitle("民生热线");
        // The draft names section 2 while the screen still loads its own default section list,
        // which must not overwrite the draft's section.
        UploadActivity up = open(UploadActivity.class, new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class).putExtra("data", draft));
        long end = System.currentTimeMillis() + 1000;
        // A full second passes inside await so that a late section-list answer has its chance to
        // arrive before lyId is checked.
        await(() -> System.currentTimeMillis() > end);
        assertEquals(2, up.menuItem.getLyId());
    }

    /** The upload screen once its default section has come. */
    private static UploadActivity upload(Intent intent) throws Exception {
        UploadActivity up = open(UploadActivity.class, intent);
        // menuItem stays null until the section list answers; both a fresh screen and one reopened
        // from a draft start on 渠县杂谈.
        await(() -> up.menuItem);
        assertEquals("渠县杂谈", up.menuItem.getTitle());
        return up;
    }

    /** Taps the draft again in the list and gives the intent it starts. */
    private static Intent next(Class<?> cls, DraftActivity drafts, String title) throws Exception {
        // click gets null and fails if the draft has already gone from the drafts screen's list.
        click(row(list(drafts.getWindow().getDecorView()), title));
        return next(cls);
    }
}
