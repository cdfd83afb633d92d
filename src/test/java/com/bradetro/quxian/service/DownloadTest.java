/*
 * Tests downloading a document into a chosen folder, the folder picker, and the image picker
 * backed by a fake media store. storage places test storage so that FileUtils.ROOT lies inside it
 * and grants storage and camera permissions before every test. Folder picking returns results with
 * code 200 and a "path" extra, and nested pickers hand their choice back out through each level.
 * Media serves three or four fixed images depending on more, which lets the refresh test change
 * the list between loads.
 */
package com.bradetro.quxian.service;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.DownloadActivity;
import com.bradetro.quxian.activity.DownloadPathActivity;
import com.bradetro.quxian.activity.FileSelectActivity;
import com.bradetro.quxian.activity.TextDetailActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.DownloadBean;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DownloadTest extends ServiceTestBase {

    /** The download folder is fixed when the app first asks for it; the storage of this test is put under it. */
    @Before
    public void storage() {
        // External storage becomes the parent of FileUtils.ROOT, so ROOT is a folder inside it.
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtils.ROOT).getParentFile().toPath());
        shadowOf(MyApplication.APP).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aDocumentDownloadsIntoTheChosenFolderAndOpensFromTheList() throws Exception {
        loginAs("13800000000", "123456");
        TextDetailActivity doc = LibraryTest.doc("渠县旅游攻略");
        LibraryTest.menu(doc, "下载");
        // The download asks for a folder through startActivityForResult.
        ShadowActivity.IntentForResult pick = shadowOf(doc).getNextStartedActivityForResult();
        assertEquals(DownloadPathActivity.class.getName(), pick.intent.getComponent().getClassName());

        DownloadPathActivity path = Robolectric.buildActivity(DownloadPathActivity.class, pick.intent).setup().get();
        // The new folder must be listed. Choosing at this level returns code 200 with
        // FileUtils.DOWNLOAD itself, not the new folder.
        newFolder(path, "资料");
        assertTrue(text(path, "资料") != null);
        tap(path.findViewById(R.id.choose));
        assertEquals(200, shadowOf(path).getResultCode());
        assertEquals(FileUtils.DOWNLOAD, shadowOf(path).getResultIntent().getStringExtra("path"));

        drain(doc);
        // Feeding the picker's result back makes the document page start DownloadActivity.
        shadowOf(doc).receiveResult(pick.intent, 200, shadowOf(path).getResultIntent());
        Intent it = next(doc);
        assertEquals(DownloadActivity.class.getName(), it.getComponent().getClassName());
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class, it).setup().get();
        assertEquals("下载成功", toast());
        // The file saved into the download folder is named file_4.html and is not empty.
        assertTrue(new File(FileUtils.DOWNLOAD, "file_4.html").length() > 0);
        // A file row opens an ACTION_VIEW intent typed text/html. A folder row opens a page whose
        // DownloadBean path is that folder.
        click(list, "file_4.html");
        Intent open = next(list);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/html", open.getType());
        click(list, "资料");
        assertEquals(new File(FileUtils.DOWNLOAD, "资料").getAbsolutePath(), ((DownloadBean) next(list).getSerializableExtra("data")).getPath());
    }

    @Test
    public void folderPickingRefusesEmptyAndTakenNamesAndHandsBackANestedChoice() throws Exception {
        // The picker is rooted at FileUtils.DOWNLOAD through a FileBean passed as "data".
        FileBean root = new FileBean();
        root.setPath(FileUtils.DOWNLOAD);
        DownloadPathActivity path = Robolectric.buildActivity(DownloadPathActivity.class,
                new Intent(MyApplication.APP, DownloadPathActivity.class).putExtra("data", root)).setup().get();
        // A name made only of a space is refused with the empty-input toast, so names are trimmed
        // before the check.
        newFolder(path, " ");
        assertEquals("请输入内容", toast());
        // The same name made a second time is refused as already existing.
        newFolder(path, "证书");
        newFolder(path, "证书");
        assertEquals("文件已存在", toast());

        drain(path);
        click(path, "证书");
        // Opening a subfolder starts another picker for a result. Its choice, fed back, must
        // finish the outer picker with the nested folder's path.
        ShadowActivity.IntentForResult sub = shadowOf(path).getNextStartedActivityForResult();
        DownloadPathActivity inner = Robolectric.buildActivity(DownloadPathActivity.class, sub.intent).setup().get();
        tap(inner.findViewById(R.id.choose));
        shadowOf(path).receiveResult(sub.intent, 200, shadowOf(inner).getResultIntent());
        assertTrue(path.isFinishing());
        assertEquals(new File(FileUtils.DOWNLOAD, "证书").getAbsolutePath(), shadowOf(path).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void pickingImagesReturnsOneOrStopsAtTheLimit() throws Exception {
        // "media" is the MediaStore authority, so the activity's media queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        FileSelectActivity single = Robolectric.buildActivity(FileSelectActivity.class,
                new Intent(MyApplication.APP, FileSelectActivity.class).putExtra("data", FileBean.Type.IMAGE).putExtra("max", 1)).setup().get();
        // With max 1, one tap returns at once. Rows come in a, b, c order, so index 1 gives b.jpg.
        tap(await(() -> rows(single, 3)).getChildAt(1));
        assertEquals(200, shadowOf(single).getResultCode());
        assertEquals("/sdcard/DCIM/b.jpg", ((FileBean) shadowOf(single).getResultIntent().getSerializableExtra("data")).getPath());

        // Asking for 10 images here is refused with a toast and starts nothing.
        FileSelectActivity.startMuti(single, FileBean.Type.IMAGE, 10);
        assertEquals("超过最大限制", toast());
        assertNull(shadowOf(single).getNextStartedActivityForResult());
        FileSelectActivity muti = Robolectric.buildActivity(FileSelectActivity.class,
                new Intent(MyApplication.APP, FileSelectActivity.class).putExtra("data", FileBean.Type.IMAGE).putExtra("max", 2)).setup().get();
        RecyclerView rows = await(() -> rows(muti, 3));
        // With max 2, the third tap is refused with the limit toast, and handing back returns two
        // files.
        for (int i = 0; i < 3; i++) tap(rows.getChildAt(i));
        assertEquals("已达到可选文件的数量上限", toast());
        tap(muti.findViewById(R.id.handle));
        assertEquals(2, ((java.util.List<?>) shadowOf(muti).getResultIntent().getSerializableExtra("data")).size());
    }

    @Test
    public void aRefreshSwapsTheListOnTheUiThreadAndAChoiceAtTheLimitCanChange() throws Exception {
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        FileSelectActivity muti = Robolectric.buildActivity(FileSelectActivity.class,
                new Intent(MyApplication.APP, FileSelectActivity.class).putExtra("data", FileBean.Type.IMAGE).putExtra("max", 2)).setup().get();
        RecyclerView first = await(() -> rows(muti, 3));
        // From now on queries return four images.
        media.more = true;
        ((RecyclerWrapView) first.getParent()).startFresh();
        // During the sleep the list must still hold three, because the new list is swapped in only
        // on the UI thread, which the looper has not yet run.
        Thread.sleep(500);
        assertEquals(3, muti.fileBeans.size());
        RecyclerView rows = await(() -> rows(muti, 4));
        // The taps go a, b, a again and c. Reaching the limit with a and b, then dropping a, must
        // leave room to pick c. The result is b then c.
        for (int i : new int[]{0, 1, 0, 2}) tap(rows.getChildAt(i));
        tap(muti.findViewById(R.id.handle));
        java.util.List<?> picked = (java.util.List<?>) shadowOf(muti).getResultIntent().getSerializableExtra("data");
        assertEquals(2, picked.size());
        assertEquals("/sdcard/DCIM/b.jpg /sdcard/DCIM/c.jpg", ((FileBean) picked.get(0)).getPath() + " " + ((FileBean) picked.get(1)).getPath());
    }

    /** The file list once its rows are laid out. */
    private static RecyclerView rows(FileSelectActivity page, int n) {
        // Both the data size and the laid-out row count must equal n; otherwise the method returns
        // null, so a wait on it continues.
        RecyclerView rows = page.fileBeans.size() == n ? list(page.getWindow().getDecorView()) : null;
        return rows != null && rows.getChildCount() == n ? rows : null;
    }

    private static void newFolder(DownloadPathActivity path, String name) {
        // The right title button opens a popup with a text field and a confirm button.
        tap(path.findViewById(R.id.title_right));
        android.view.View pop = shadowOf(MyApplication.APP).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.info)).setText(name);
        tap(pop.findViewById(R.id.sure));
    }

    /** The system's media store, holding three pictures (four once more is set). */
    public static class Media extends ContentProvider {
        /**
         * Volatile because queries may run off the test thread while the test sets this.
         */
        volatile boolean more;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Values are placed by position, so the projection must list four columns: id, path,
            // size and name. addRow throws when the counts differ.
            MatrixCursor c = new MatrixCursor(projection);
            for (String n : more ? new String[]{"a", "b", "c", "d"} : new String[]{"a", "b", "c"}) c.addRow(new Object[]{n.hashCode(), "/sdcard/DCIM/" + n + ".jpg", 1024, n + ".jpg"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
