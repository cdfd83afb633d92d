/*
 * Exercises the settings screen and the pages it opens: clearing the cache, logging out, About
 * with its update check and download, feedback, and identity verification. Setup goes through
 * shared helpers; results are read from the screen, from toasts, from started intents, and from
 * the server's stored tables through last(). The update tests adjust Robolectric's package manager
 * and external storage so that the version comparison and the signature check of the downloaded
 * APK behave as each test needs.
 */
package com.bradetro.quxian.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.AboutActivity;
import com.bradetro.quxian.activity.DownloadActivity;
import com.bradetro.quxian.activity.FeedbackActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.SettingActivity;
import com.bradetro.quxian.activity.VerifyActivity;
import com.bradetro.quxian.activity.VerifyDetailActivity;
import com.bradetro.quxian.activity.VipActivity;
import com.bradetro.quxian.utils.FileUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AccountSupport {

    /**
     * Returns the newest entry of a server table, taken as the last element of db()'s array for
     * that name. The table must be non-empty: for an empty array, get(-1) throws.
     */
    static JsonObject last(String table) throws Exception {
        JsonArray a = db().getAsJsonArray(table);
        return a.get(a.size() - 1).getAsJsonObject();
    }

    @Test
    public void settingsClearTheCacheLogOutAndOpenTheirPages() throws Exception {
        login("13900000000", "abc123");
        // Writes 2048 zero bytes into the cache folder so the size label is known in advance: 2048
        // / 1024 gives "2.00KB".
        try (FileOutputStream out = new FileOutputStream(new File(MyApplication.APP.getCacheDir(), "img.cache"))) {
            out.write(new byte[2048]);
        }
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = s.getWindow().getDecorView();
        assertEquals("2.00KB", text(root, R.id.set_cache_size));
        click(s, R.id.set_cache);
        // Clearing asks for confirmation; the cache is only emptied once the dialog's positive
        // button is clicked.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("0B", text(root, R.id.set_cache_size));
        click(s, R.id.set_about);
        started(AboutActivity.class);
        click(s, R.id.set_download);
        started(DownloadActivity.class);
        click(s, R.id.set_vip);
        started(VipActivity.class);
        click(s, R.id.set_verify);
        started(VerifyActivity.class);
        // Logging out clears the cached user, stores an empty string under "user_json" (not a
        // missing key, which would read back as null here), and finishes the screen.
        click(s, R.id.set_exit);
        assertNull(MyApplication.cUser);
        assertEquals("", SPUtils.getSP().getString("user_json", null));
        assertTrue(s.isFinishing());
        // logged out: account settings and verification ask for a log-in, log out only says so
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s, R.id.set_account);
        started(LoginActivity.class);
        click(s, R.id.set_verify);
        started(LoginActivity.class);
        assertEquals("当前未登录", clickToast(s, R.id.set_exit));
    }

    @Test
    public void aboutOffersANewerVersionAndDownloadsIt() throws Exception {
        // FileUtils fixed its folder when first loaded; the test's storage is put back under it
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtils.ROOT).getParentFile().toPath());
        // An installed version of 0.9.1 is older than the one the server offers, so the update
        // prompt appears.
        shadowOf(MyApplication.APP.getPackageManager()).getInternalMutablePackageInfo(MyApplication.APP.getPackageName()).versionName = "0.9.1";
        // the download is this app signed with its own key
        PackageInfo own = shadowOf(MyApplication.APP.getPackageManager()).getInternalMutablePackageInfo(MyApplication.APP.getPackageName());
        // The installed app and the downloaded archive get the same signature, so the download
        // counts as signed with the app's own key and may be installed.
        own.signatures = new Signature[]{new Signature("0a0b")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = own.packageName;
        archive.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(MyApplication.APP.getPackageManager()).setPackageArchiveInfo(FileUtils.APK, archive);
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(text(a.getWindow().getDecorView(), R.id.name).endsWith("当前版本0.9.1"));
        // The update check runs in the background after the page opens: first the toast, then the
        // pop-up with the update text.
        await(() -> "有新版本".equals(ShadowToast.getTextOfLatestToast()));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("当前已是最新版本。", text(pop.getContentView(), R.id.info).trim());
        click(pop.getContentView(), R.id.sure);
        await(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(22, new File(FileUtils.APK).length());
        // Installing is an ACTION_VIEW intent with the APK MIME type, started from the About page.
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // asked again only after ten minutes
        ShadowToast.reset();
        // A second About page within ten minutes must not check again. The sleep and idle give any
        // background check time to post, and the old pop-up still being the latest, with no toast,
        // shows nothing was asked.
        Robolectric.buildActivity(AboutActivity.class).setup();
        Thread.sleep(500);
        idle();
        assertSame(pop, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionsCompareByNumberAndAnUnsignedDownloadIsNotInstalled() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtils.ROOT).getParentFile().toPath());
        // "1.9" against "1.10": compared as text, "1.9" would be larger, but numerically the part
        // 10 beats 9, so the offer counts as newer.
        shadowOf(MyApplication.APP.getPackageManager()).getInternalMutablePackageInfo(MyApplication.APP.getPackageName()).versionName = "1.9";
        // Every request gets this update answer, including the version check.
        answerEverything("{\"result\":200,\"info\":{\"apkVersion\":\"1.10\",\"apkUrl\":\"https://update.example:8081/a.apk\",\"content\":\"新\"}}");
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        await(() -> "有新版本".equals(ShadowToast.getTextOfLatestToast()));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.sure);
        // No archive signature is registered for the APK in this test, so the download fails the
        // signature check: the toast appears and no install intent is started.
        await(() -> a.getString(R.string.apk_unverified).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void feedbackWithTextAndAPicture() throws Exception {
        login("13900000000", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_mine);
        click(LoginTest.mine(main), R.id.feedback);
        FeedbackActivity f = next(FeedbackActivity.class);
        // Validation runs in order: content first, then contact.
        assertEquals("请输入内容", clickToast(f, R.id.sure));
        type(f, R.id.input_content, "希望增加乡镇频道");
        assertEquals("请输入联系方式", clickToast(f, R.id.sure));
        type(f, R.id.contact, "13900000000");
        RecyclerView picker = f.findViewById(R.id.picker);
        // Clicking the picker's first cell and choosing an image grows the adapter to two items.
        click(picker.findViewHolderForAdapterPosition(0).itemView);
        pick(f, "shot.png");
        assertEquals(2, picker.getAdapter().getItemCount());
        assertEquals("上传成功", clickToast(f, R.id.sure));
        assertTrue(f.isFinishing());
        // The saved feedback holds the text, a count of one image and the logged-in user's id.
        JsonObject fb = last("feedbacks");
        assertEquals("希望增加乡镇频道", fb.get("content").getAsString());
        assertEquals(1, fb.get("images").getAsInt());
        assertEquals(MyApplication.cUser.getAppuserId(), fb.get("appuserId").getAsInt());
    }

    @Test
    public void verifyAPersonWithBothCardPhotos() throws Exception {
        register("13700000031", "pass123");
        login("13700000031", "pass123");
        click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.set_verify);
        click(next(VerifyActivity.class), R.id.ver_per);
        VerifyDetailActivity v = next(VerifyDetailActivity.class);
        // The number field is filled in with the logged-in account's phone.
        assertEquals("13700000031", text(v.getWindow().getDecorView(), R.id.number));
        assertEquals("请输入姓名", clickToast(v, R.id.reset));
        type(v, R.id.ver_name_text, "张三");
        // The checks run in order: name, then ID present, then ID checksum, then both photos. 17
        // characters fail the checksum step, while the 18-character number ending in X passes.
        assertEquals("请输入正确的身份证号", clickToast(v, R.id.reset));
        type(v, R.id.ver_id_text, "51172519900101123");
        assertEquals("请检查身份证号码是否正确", clickToast(v, R.id.reset));
        type(v, R.id.ver_id_text, "51172519900101123X");
        assertEquals("请检查证件照是否全部上上传", clickToast(v, R.id.reset));
        click(v, R.id.card_for);
        pick(v, "front.png");
        // One photo is not enough; both the front and the back are required.
        assertEquals("请检查证件照是否全部上上传", clickToast(v, R.id.reset));
        click(v, R.id.card_bg);
        pick(v, "back.png");
        assertEquals("上传成功", clickToast(v, R.id.reset));
        JsonObject auth = last("auths");
        assertEquals("张三", auth.get("bodyName").getAsString());
        // A personal verification is stored with bodyType "1".
        assertEquals("1", auth.get("bodyType").getAsString());
        // Once an application is submitted, pressing submit again only reports that it is awaiting
        // review.
        assertEquals("认证申请已提交，请等待审核", clickToast(v, R.id.reset));
        // an organisation's code is not an ID card number
        VerifyDetailActivity org = Robolectric.buildActivity(VerifyDetailActivity.class, new Intent().putExtra("data", 2)).setup().get();
        type(org, R.id.ver_name_text, "渠县某合作社");
        type(org, R.id.ver_id_text, "91511725MA");
        assertEquals("请检查证件照是否全部上上传", clickToast(org, R.id.reset));
    }
}
