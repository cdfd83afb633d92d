/*
 * Drives the profile screen through Robolectric and checks both the screen texts and the logged-in
 * user held in MyApplication.cUser. edit() handles one field at a time: it opens the row's input
 * pop-up, types the value, confirms, and returns the toast that follows. The first test edits the
 * nickname, mood and head icon of a newly registered account, then logs in again to show the three
 * values come back with the account. The second test checks that invalid input is refused by toast
 * and that the user object is left as it was.
 */
package com.bradetro.quxian.account;

import android.view.View;
import android.widget.EditText;

import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountSupport {

    /** Edits one row of the profile through its input pop-up and returns the toast. */
    static String edit(UserInfoActivity u, int row, String value) throws Exception {
        click(u, row);
        View pop = popup();
        ((EditText) pop.findViewById(R.id.info)).setText(value);
        // The toast is reset just before the confirm, so the wait below only matches a toast
        // raised by this click and not one left over from an earlier edit.
        ShadowToast.reset();
        click(pop, R.id.sure);
        // The wait accepts any toast, error messages included, so callers must assert the exact
        // text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void nicknameMoodAndHeadIconChangeAndShowOnTheMineTab() throws Exception {
        register("13700000021", "pass123");
        login("13700000021", "pass123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_mine);
        click(LoginTest.mine(main), R.id.mine_icon);
        UserInfoActivity u = next(UserInfoActivity.class);
        View root = u.getWindow().getDecorView();
        assertEquals("修改成功", edit(u, R.id.nick, "渠江人"));
        assertEquals("渠江人", text(root, R.id.nick_text));
        assertEquals("修改成功", edit(u, R.id.des, "家在渠县"));
        assertEquals("家在渠县", text(root, R.id.des_text));
        // The mood also shows on the Mine tab of the MainActivity that is still open, so the
        // change reaches that screen without reopening it.
        assertEquals("家在渠县", text(LoginTest.mine(main), R.id.des));
        click(u, R.id.icon);
        pick(u, "head.png");
        // The icon upload finishes asynchronously, so the test waits until the user's icon path
        // contains the upload prefix.
        await(() -> MyApplication.cUser.getHeadIcon().contains("/upload/icon_"));
        // The path is saved before tryLogin replaces MyApplication.cUser, so it can be compared
        // with the value the new log-in returns.
        String icon = MyApplication.cUser.getHeadIcon();
        // the stand-in keeps all three
        assertEquals("登录成功", tryLogin("13700000021", "pass123"));
        assertEquals("渠江人", MyApplication.cUser.getNickName());
        assertEquals("家在渠县", MyApplication.cUser.getMood());
        assertEquals(icon, MyApplication.cUser.getHeadIcon());
    }

    @Test
    public void badNicknameOrMoodIsRefusedBeforeTheCall() throws Exception {
        login("13900000000", "abc123");
        String nick = MyApplication.cUser.getNickName(), mood = MyApplication.cUser.getMood();
        UserInfoActivity u = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A single character, and a nickname with an inner space, both get the same toast as empty
        // input.
        assertEquals("请输入内容", edit(u, R.id.nick, "渠"));
        assertEquals("请输入内容", edit(u, R.id.nick, "渠 县"));
        assertEquals("请输入内容", edit(u, R.id.des, "  "));
        // 16 Chinese characters are 32 bytes; 30 Latin letters are 30
        assertEquals("简介请限制在30个字节内", edit(u, R.id.des, "一二三四五六七八九十一二三四五六"));
        // 26 letters plus 5 digits make 31 one-byte characters, one over the 30-byte limit.
        assertEquals("简介请限制在30个字节内", edit(u, R.id.des, "abcdefghijklmnopqrstuvwxyz12345"));
        // None of the refused edits may change the cached user.
        assertEquals(nick, MyApplication.cUser.getNickName());
        assertEquals(mood, MyApplication.cUser.getMood());
    }
}
