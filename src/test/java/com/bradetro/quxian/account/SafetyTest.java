/*
 * Covers the account-safety screen, which is reached from settings while a user is logged in. Its
 * tests cover binding a QQ account, attaching a phone number and password to an account created by
 * WeChat log-in, and cancelling an account. The tests wait on MyApplication.cUser or on toasts
 * because each action finishes asynchronously. After each action, a fresh tryLogin checks that the
 * change was stored with the account and not only in the cached user.
 */
package com.bradetro.quxian.account;

import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.AccountSaftyActivity;
import com.bradetro.quxian.activity.BindPhoneActivity;
import com.bradetro.quxian.activity.CancellationUserActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.SettingActivity;
import com.bradetro.quxian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafetyTest extends AccountSupport {

    /**
     * Builds SettingActivity and clicks its account row, then returns the activity that click
     * started. Callers log in first, because when nobody is logged in the same row starts
     * LoginActivity instead (SettingTest checks this).
     */
    static AccountSaftyActivity safety() {
        click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.set_account);
        return next(AccountSaftyActivity.class);
    }

    @Test
    public void bindQqThroughTheSignInStandIn() throws Exception {
        register("13700000011", "pass123");
        login("13700000011", "pass123");
        AccountSaftyActivity s = safety();
        TextView qq = s.findViewById(R.id.qq_text);
        assertEquals("未绑定", qq.getText().toString());
        click(s, R.id.qq);
        // The bind updates the user object asynchronously; the row's text is checked only after
        // that update.
        await(() -> "已绑定".equals(MyApplication.cUser.getQQ()));
        assertEquals("已绑定", qq.getText().toString());
        assertEquals("未绑定", ((TextView) s.findViewById(R.id.wechat_text)).getText().toString());
        // The bind survives a fresh log-in, so it was stored with the account.
        assertEquals("登录成功", tryLogin("13700000011", "pass123"));
        assertEquals("已绑定", MyApplication.cUser.getQQ());
        // the same QQ account cannot go to a second user
        register("13700000012", "pass123");
        login("13700000012", "pass123");
        s = safety();
        // The reset means the wait below only matches the toast from the second user's bind
        // attempt.
        ShadowToast.reset();
        click(s, R.id.qq);
        await(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        // The refused bind leaves the second user unbound.
        assertEquals("未绑定", MyApplication.cUser.getQQ());
    }

    @Test
    public void bindPhoneToAThirdPartyAccountThenLogInByIt() throws Exception {
        SPUtils.getSP().edit().putBoolean("isReadVip", true).apply();
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.login_wechat);
        // The WeChat log-in sets the user asynchronously, and safety() must not run before it
        // does.
        await(() -> MyApplication.cUser != null);
        AccountSaftyActivity s = safety();
        // With no phone number, the password row refuses with a toast and starts
        // BindPhoneActivity, which the next line picks up.
        assertEquals("请先绑定手机号", clickToast(s, R.id.pass));
        BindPhoneActivity b = next(BindPhoneActivity.class);
        type(b, R.id.reg_pass_text, "pass123");
        type(b, R.id.reg_pass1_text, "pass123");
        type(b, R.id.reg_number_text, "13800000000");
        type(b, R.id.reg_verify_text, "123456");
        // The number check runs before the code check: a number that belongs to another account is
        // refused even though the code is wrong.
        assertEquals("该手机号已绑定其他账号", clickToast(b, R.id.register));
        type(b, R.id.reg_number_text, "13700000013");
        // With a free number, the made-up code is rejected next.
        assertEquals("验证码错误", clickToast(b, R.id.register));
        // Requests a code for the number and enters it, using the number field, the send button
        // and the code field.
        smsCode(b, "13700000013", R.id.reg_number_text, R.id.reg_get_verify, R.id.reg_verify_text);
        click(b, R.id.register);
        // On success the binding screen finishes itself.
        await(b::isFinishing);
        assertEquals("13700000013", MyApplication.cUser.getPhone());
        // bound now: the phone row says so, and the password row changes the password
        assertEquals("已绑定", clickToast(s, R.id.phone));
        // The id is saved before the phone log-in; an equal id afterwards shows that the phone and
        // password reach the same account the WeChat log-in created.
        String wx = MyApplication.cUser.getAppuserId() + "";
        assertEquals("登录成功", tryLogin("13700000013", "pass123"));
        assertEquals(wx, MyApplication.cUser.getAppuserId() + "");
    }

    @Test
    public void cancelAccountThenItCannotLogIn() throws Exception {
        register("13700000014", "pass123");
        login("13700000014", "pass123");
        AccountSaftyActivity s = safety();
        click(s, R.id.info);
        CancellationUserActivity c = next(CancellationUserActivity.class);
        TextView des = c.findViewById(R.id.des);
        // The farewell text is filled asynchronously; idling the main looper one more second lets
        // posted updates to it run before the content is checked.
        await(() -> des.getText().length() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(des.getText().toString().contains("我们第一次相遇"));
        click(c, R.id.info);
        click(popup(), R.id.sure);
        // Moves the main looper's clock on by six seconds, so steps scheduled after the confirm
        // get to run.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        await(() -> MyApplication.cUser == null);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The cancellation screen reports result code 200 to its caller.
        assertEquals(200, shadowOf(c).getResultCode());
        // Hands that result back to the safety screen, which finishes itself when it receives 200.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, 200, null);
        assertTrue(s.isFinishing());
        assertNull(MyApplication.cUser);
        // After cancellation the number counts as unregistered.
        assertEquals("该手机号未注册", tryLogin("13700000014", "pass123"));
    }

    @Test
    public void accountDataWithoutInfoLeavesTheFarewellEmpty() throws Exception {
        login("13800000000", "123456");
        // From here every request gets a success answer with no info object.
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        CancellationUserActivity c = Robolectric.buildActivity(CancellationUserActivity.class).setup().get();
        // There is no change to wait for, so the test waits a fixed second and then requires the
        // farewell field to be empty rather than an error.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals("", text(c.getWindow().getDecorView(), R.id.des));
    }
}
