/*
 * Robolectric tests of the document library: the list for one tag, the library search screen with
 * its history and hot list, the document page's popup menu, and a reply that has no info. Each
 * test builds an activity, taps views that it finds by their text, and follows the Intent a tap
 * starts by building the next activity from it. The server keeps view counts, search history and
 * collections between screens, so the steps inside a test depend on their order. The
 * package-visible helpers lib, search, doc and menu build these screens with the extras the app's
 * own screens send.
 */
package com.bradetro.quxian.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LibActivity;
import com.bradetro.quxian.activity.OrderGenerateActivity;
import com.bradetro.quxian.activity.SearchMediaActivity;
import com.bradetro.quxian.activity.SearchResultActivity;
import com.bradetro.quxian.activity.TextDetailActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.LibType;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.SearchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here runs on a 360 by 780 dp screen, so the rows that are laid out and shown, which
 * text() checks, do not depend on the default device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LibraryTest extends ServiceTestBase {

    @Test
    public void libraryListsTheDocumentsOfItsTypeAndOpensOneCountingTheView() throws Exception {
        LibActivity lib = lib(11);
        // Waiting for a row first matters: without it, the assertNull below would also pass when
        // the list had simply not loaded yet.
        await(() -> text(lib, "渠县2024年政府工作报告") != null);
        assertNull(text(lib, "渠县黄花种植技术手册"));
        click(lib, "渠县2024年政府工作报告");
        Intent it = next(lib);
        assertEquals(TextDetailActivity.class.getName(), it.getComponent().getClassName());
        // The count is read from the bean the list sent, before the detail page opens and counts
        // one more view.
        int views = ((MediaBean) it.getSerializableExtra("data")).getClickNum();
        TextDetailActivity doc = Robolectric.buildActivity(TextDetailActivity.class, it).setup().get();
        // The page URL is built from the server base and the document's file, here file 1.
        assertEquals(server.base() + "/page/file_1.html", shadowOf((WebView) doc.findViewById(R.id.web)).getLastLoadedUrl());
        assertTrue(text(doc, "免费") != null);
        // A new list activity is built because the first one still shows the count it loaded
        // before the view.
        LibActivity again = lib(11);
        // If the bean carried 5 views, this waits for a row reading "浏览6".
        await(() -> text(again, "浏览" + (views + 1)) != null);

        // Gaining focus, not a click, is what starts the search screen, and the base class's touch
        // mode keeps the box from taking focus on its own.
        lib.findViewById(R.id.lib_search).requestFocus();
        // Type 2 is the library search, the same SearchType that search() builds.
        assertEquals(2, ((SearchType) next(lib).getSerializableExtra("data")).getType());
    }

    @Test
    public void mediaSearchShowsMyHistoryAndHotDocumentsAndClearsTheHistory() throws Exception {
        // History belongs to a signed-in user, so the test logs in before the search screen opens.
        loginAs("13900000000", "abc123");
        SearchMediaActivity search = search();
        await(() -> text(search, "渠县2024年政府工作报告") != null);
        // "黄花种植入门" must not appear in the hot list that the search screen shows on open.
        assertNull(text(search, "黄花种植入门"));
        tap(search.findViewById(R.id.go));
        // An empty keyword starts nothing and only shows this toast.
        assertEquals("请输入搜索关键词", toast());
        ((EditText) search.findViewById(R.id.search)).setText("征文");
        tap(search.findViewById(R.id.go));
        Intent it = next(search);
        assertEquals(SearchResultActivity.class.getName(), it.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(SearchResultActivity.class, it).setup().get();
        // The result screen receives the keyword through the Intent and lists the matching
        // document.
        await(() -> text(result, "我的家乡渠县（征文）") != null);

        SearchMediaActivity again = search();
        // A second search screen lists "征文", so the earlier search was kept as history.
        await(() -> text(again, "征文") != null);
        tap(again.findViewById(R.id.clear));
        assertEquals("历史记录已清空", toast());
        // The clear empties the shown history at once.
        assertNull(text(again, "征文"));
        SearchMediaActivity third = search();
        await(() -> text(third, "渠县2024年政府工作报告") != null);
        // A third screen still lacks "征文", so the clear reached the stored history and not only
        // the view.
        assertNull(text(third, "征文"));
        click(third, "渠县2024年政府工作报告");
        assertEquals(TextDetailActivity.class.getName(), next(third).getComponent().getClassName());
    }

    @Test
    public void documentMenuCollectsFollowsAndSendsToBuyingButNotToDownloadUnbought() throws Exception {
        loginAs("13900000000", "abc123");
        // The page is opened from the hot list of the library search, as doc() does it.
        TextDetailActivity doc = doc("渠县黄花种植技术手册");
        menu(doc, "收藏");
        assertEquals("收藏成功", toast());
        // The menu is rebuilt after each action, so its entry now reads "取消收藏".
        menu(doc, "取消收藏");
        assertEquals("取消收藏", toast());
        // For this user the document starts out followed, so the first follow entry reads "取消关注".
        menu(doc, "取消关注");
        assertEquals("取消关注", toast());
        // A newly opened page reads the follow state on open and offers "关注" after the unfollow.
        TextDetailActivity again = doc("渠县黄花种植技术手册");
        menu(again, "关注");
        assertEquals("关注成功", toast());
        menu(doc, "分享");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        menu(doc, "下载");
        // This document is not bought, so its download entry only shows a toast.
        assertEquals("暂无下载权限", toast());
        menu(doc, "购买");
        Intent it = next(doc);
        assertEquals(OrderGenerateActivity.class.getName(), it.getComponent().getClassName());
        // The order screen receives the document's bean, here file 2.
        assertEquals(2, ((MediaBean) it.getSerializableExtra("data")).getFileId());

        TextDetailActivity free = doc("渠县旅游攻略");
        // Any screen already started from this page is forgotten, so the null check below sees
        // only what "购买" starts.
        drain(free);
        menu(free, "购买");
        assertEquals("该文档无需购买", toast());
        // A free document starts no order screen.
        assertNull(next(free));
    }

    @Test
    public void anAnswerWithoutInfoEndsTheRefresh() throws Exception {
        // From here on, every request gets a result of 200 and a message with no info.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        RecyclerWrapView rec = lib(11).findViewById(R.id.rec);
        // The list must stop its refresh indicator instead of spinning forever.
        await(() -> !rec.isRefreshing());
    }

    /**
     * Builds LibActivity the way a library channel opens it, with a LibType under "data" carrying
     * the tag id and a fixed tag name.
     */
    static LibActivity lib(int tagId) {
        LibType type = new LibType();
        type.setTagId(tagId);
        type.setTagName("文档");
        return Robolectric.buildActivity(LibActivity.class, new Intent(MyApplication.APP, LibActivity.class).putExtra("data", type)).setup().get();
    }

    static SearchMediaActivity search() {
        // Type 2 with the title "文库搜索" is the library search that the Services tab's box opens.
        Intent it = new Intent(MyApplication.APP, SearchMediaActivity.class).putExtra("data", new SearchType("文库搜索", 2));
        return Robolectric.buildActivity(SearchMediaActivity.class, it).setup().get();
    }

    /** A document's page as the library search (the Services tab's search box) opens it from its hot list. */
    static TextDetailActivity doc(String title) throws Exception {
        SearchMediaActivity search = search();
        // The title must be in the hot list, because click waits for the text to show.
        click(search, title);
        return Robolectric.buildActivity(TextDetailActivity.class, next(search)).setup().get();
    }

    /** Opens the document's menu and taps the entry with exactly this label once the state has built it. */
    static void menu(TextDetailActivity doc, String label) throws Exception {
        // The handle opens the menu as a PopupWindow, found through the application's latest
        // popup.
        tap(doc.findViewById(R.id.handle));
        View content = shadowOf(MyApplication.APP).getLatestPopupWindow().getContentView();
        // An exact match is needed because "收藏" is also contained in "取消收藏", and a contains match
        // could tap the wrong entry.
        View item = await(() -> exact(content, label));
        while (!item.isClickable()) item = (View) item.getParent();
        // The tap goes to the nearest clickable ancestor of the label, which is the menu row.
        tap(item);
    }
}
