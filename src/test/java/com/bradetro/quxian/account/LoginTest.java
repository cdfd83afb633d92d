/*
 * Checks phone login, third-party login behind the user agreement, refused logins with their
 * messages, and how both policy pages open from the notice pop-up, login, register and settings.
 * It runs against the stub server and the seeded accounts that AppTestSupport names. The
 * shared-preference flags isReadPrivacy and isReadVip decide whether a screen starts
 * PolicyActivity by itself. Policy links are followed by calling ClickableSpan.onClick directly on
 * spans read from the TextView's text.
 */
package com.bradetro.quxian.account;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.PolicyActivity;
import com.bradetro.quxian.activity.RegisterActivity;
import com.bradetro.quxian.activity.SettingActivity;
import com.bradetro.quxian.fragment.MineFragment;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountSupport {

    /**
     * Returns the view of the first MineFragment among MainActivity's fragments, or throws if
     * there is none; the test clicks the Mine tab first.
     */
    static View mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void loginByPhoneMakesTheUserKnown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_mine);
        // The text before login; after login the same view shows another text, so the tab updated
        // without being rebuilt.
        assertEquals("输入你的个性签名吧！", text(mine(main), R.id.des));
        login("13800000000", "123456");
        assertTrue(UserManager.isLogin());
        assertEquals("13800000000", UserManager.getPhone());
        // IDs are compared as strings, so the check does not depend on the numeric type
        // getAppuserId returns.
        assertEquals(MyApplication.cUser.getAppuserId() + "", UserManager.loadUser().getAppuserId() + "");
        // the Mine tab heard of it through onUserChange
        assertEquals("爱家乡，爱渠县", text(mine(main), R.id.des));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPartyLoginAsksForTheAgreementThenSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_wechat);
        // With the agreement unread, the first tap only opens the policy page and cUser stays
        // null; the login needs sure on that page and then a second tap.
        PolicyActivity policy = next(PolicyActivity.class);
        assertNull(MyApplication.cUser);
        click(policy, R.id.sure);
        click(login, R.id.login_wechat);
        await(() -> MyApplication.cUser != null);
        assertEquals("已绑定", MyApplication.cUser.getWeixin());
        // started() throws if no MainActivity intent is among the started ones.
        started(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPhoneOrPasswordIsRefusedWithItsMessage() throws Exception {
        // 10 digits and a number starting with 12 fail the phone check; an empty and a 5-character
        // password fail the 6 to 16 rule; 1234567 is a wrong password; 13811112222 is not seeded.
        // cUser stays null through all of these.
        assertEquals("请输入正确的手机号", tryLogin("1380000000", "123456"));
        assertEquals("请输入正确的手机号", tryLogin("12800000000", "123456"));
        assertEquals("密码须为6-16位字母或数字", tryLogin("13800000000", ""));
        assertEquals("密码须为6-16位字母或数字", tryLogin("13800000000", "12345"));
        assertEquals("密码错误", tryLogin("13800000000", "1234567"));
        assertEquals("该手机号未注册", tryLogin("13811112222", "123456"));
        assertNull(MyApplication.cUser);
        assertEquals("登录成功", tryLogin("13900000000", "abc123"));
    }

    /**
     * Fires the n-th ClickableSpan of the text as a tap on it would; it throws if the text has
     * fewer than n+1 spans.
     */
    static void clickSpan(TextView v, int n) {
        ((Spanned) v.getText()).getSpans(0, v.length(), ClickableSpan.class)[n].onClick(v);
    }

    @Test
    public void bothPoliciesOpenFromTheNoticeLoginRegisterAndSettings() throws Exception {
        String vip = MyApplication.APP.getString(R.string.cmzk_vip), privacy = MyApplication.APP.getString(R.string.cmzk_privacy);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets MainActivity show its notice pop-up, which popup() then reads as the latest
        // pop-up window.
        idle();
        TextView notice = popup().findViewById(R.id.info);
        clickSpan(notice, 0);
        // started() drains intents up to the first PolicyActivity one, so each check consumes the
        // intent it asserts on.
        assertEquals(vip, started(PolicyActivity.class).getStringExtra("data"));
        clickSpan(notice, 1);
        PolicyActivity p = next(PolicyActivity.class);
        assertEquals(privacy, text(p.getWindow().getDecorView(), R.id.content));
        assertEquals("隐私政策", text(p.getWindow().getDecorView(), R.id.title_name));
        // Cancel finishes the page without marking privacy read; the flag is only set after the
        // pop-up's sure is tapped.
        click(p, R.id.cancel);
        assertTrue(p.isFinishing());
        assertFalse(SPUtils.getSP().getBoolean("isReadPrivacy", false));
        click(popup(), R.id.sure);
        assertTrue(SPUtils.getSP().getBoolean("isReadPrivacy", false));
        assertFalse(main.isFinishing());

        // log-in opens the privacy policy only while it is unread
        SPUtils.getSP().edit().putBoolean("isReadPrivacy", false).apply();
        // With isReadPrivacy reset to false, building the login screen starts the privacy page by
        // itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(privacy, started(PolicyActivity.class).getStringExtra("data"));
        clickSpan((TextView) login.findViewById(R.id.info), 0);
        click(next(PolicyActivity.class), R.id.sure);
        // Confirming the agreement opened from login sets isReadVip.
        assertTrue(SPUtils.getSP().getBoolean("isReadVip", false));
        clickSpan((TextView) login.findViewById(R.id.info), 1);
        click(next(PolicyActivity.class), R.id.sure);
        // A fresh login screen, with both flags now true, starts no policy page; find drains the
        // queue and returns null.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(find(PolicyActivity.class));

        // register asks for the user agreement before it goes on
        SPUtils.getSP().edit().putBoolean("isReadVip", false).apply();
        // isReadVip is false again, so Register's button opens the agreement instead of
        // submitting.
        click(login, R.id.login_register);
        RegisterActivity reg = next(RegisterActivity.class);
        click(reg, R.id.register);
        assertEquals(vip, started(PolicyActivity.class).getStringExtra("data"));

        // Settings opens the agreement and the privacy page from its two rows.
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(set, R.id.set_user);
        assertEquals(vip, started(PolicyActivity.class).getStringExtra("data"));
        click(set, R.id.set_privacy);
        assertEquals(privacy, started(PolicyActivity.class).getStringExtra("data"));
    }
}
