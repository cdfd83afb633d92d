/*
 * Covers register, password reset and password change through their screens against the stub
 * server. The SMS code that the server stored for a phone is read back through reflection. Each
 * test uses its own 137 number, and resetApp starts a fresh server per test, so registrations
 * never collide. Each check reads the toast a button produces, whether the message comes from the
 * screen's own checks or from the server's answer.
 */
package com.bradetro.quxian.account;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.AccountSaftyActivity;
import com.bradetro.quxian.activity.ChangePassActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.RegisterActivity;
import com.bradetro.quxian.activity.ResetPassActivity;
import com.bradetro.quxian.activity.SettingActivity;
import com.bradetro.quxian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountSupport {

    /**
     * Fills the four text fields but not the code field, so a code typed earlier stays in place.
     */
    static void fill(RegisterActivity r, String phone, String nick, String pass, String pass1) {
        type(r, R.id.reg_number_text, phone);
        type(r, R.id.reg_nick_text, nick);
        type(r, R.id.reg_pass_text, pass);
        type(r, R.id.reg_pass1_text, pass1);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        // Marks the user agreement read, so the register button submits instead of opening the
        // policy page.
        SPUtils.getSP().edit().putBoolean("isReadVip", true).apply();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_register);
        RegisterActivity r = next(RegisterActivity.class);
        smsCode(r, "13700000001", R.id.reg_number_text, R.id.reg_get_verify, R.id.reg_verify_text);
        String code = sms("13700000001");
        fill(r, "13700000001", "小渠", "pass123", "pass123");
        // Picks a code sure to differ from the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(r, R.id.reg_verify_text, code.equals("000000") ? "111111" : "000000");
        // The refused attempt does not use up the code, since the same code succeeds next.
        assertEquals("验证码错误", clickToast(r, R.id.register));
        type(r, R.id.reg_verify_text, code);
        assertEquals("注册成功，请登录", clickToast(r, R.id.register));
        assertTrue(r.isFinishing());
        // Logging in with the new password and reading the nickname proves both were stored.
        assertEquals("登录成功", tryLogin("13700000001", "pass123"));
        assertEquals("小渠", com.bradetro.quxian.MyApplication.cUser.getNickName());
    }

    @Test
    public void registerChecksItsFieldsAndTheStandInItsRules() throws Exception {
        SPUtils.getSP().edit().putBoolean("isReadVip", true).apply();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits fail the phone check, and the get-code button is still enabled after the
        // refusal.
        type(r, R.id.reg_number_text, "1370000");
        assertEquals("请输入正确的手机号", clickToast(r, R.id.reg_get_verify));
        assertTrue(r.findViewById(R.id.reg_get_verify).isEnabled());
        // Each fill fixes the previous fault in turn: a one-character nickname, then mismatched
        // passwords (pass12 and pass123), then the missing code.
        fill(r, "13700000002", "渠", "pass123", "pass123");
        assertEquals("请输入姓名", clickToast(r, R.id.register));
        fill(r, "13700000002", "小渠", "pass12", "pass123");
        assertEquals("两次输入的密码不一致", clickToast(r, R.id.register));
        fill(r, "13700000002", "小渠", "pass123", "pass123");
        assertEquals("请输入验证码", clickToast(r, R.id.register));
        // a code is good once, and a phone registers once
        smsCode(r, "13700000002", R.id.reg_number_text, R.id.reg_get_verify, R.id.reg_verify_text);
        // Only after smsCode typed the real code does 13700000002 register.
        assertEquals("注册成功，请登录", clickToast(r, R.id.register));
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The seeded phone is refused as already registered, with an arbitrary code of 123456.
        fill(again, "13800000000", "小渠", "pass123", "pass123");
        type(again, R.id.reg_verify_text, "123456");
        assertEquals("该手机号已注册", clickToast(again, R.id.register));
        // An unregistered phone with that same unsent code gets the wrong-code message instead.
        fill(again, "13700000003", "小渠", "pass123", "pass123");
        assertEquals("验证码错误", clickToast(again, R.id.register));
    }

    @Test
    public void resetPasswordWithTheSmsCode() throws Exception {
        // register sets isReadVip, uses a real code and waits until the register screen finishes.
        register("13700000004", "old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forget);
        ResetPassActivity r = next(ResetPassActivity.class);
        smsCode(r, "13700000004", R.id.reset_number_text, R.id.reset_get_verify, R.id.reset_verify_text);
        String code = sms("13700000004");
        type(r, R.id.reset_pass_text, "new456");
        // new456 and new457 differ, so the reset is refused before the code is spent.
        type(r, R.id.reset_pass1_text, "new457");
        assertEquals("两次输入的密码不一致", clickToast(r, R.id.reset));
        type(r, R.id.reset_pass1_text, "new456");
        assertEquals("密码重置成功", clickToast(r, R.id.reset));
        // After the reset, the old password is wrong and the new one logs in.
        assertEquals("密码错误", tryLogin("13700000004", "old123"));
        assertEquals("登录成功", tryLogin("13700000004", "new456"));
        // the code was used up
        ResetPassActivity again = Robolectric.buildActivity(ResetPassActivity.class).setup().get();
        // A second reset with the code already used up is refused.
        type(again, R.id.reset_number_text, "13700000004");
        type(again, R.id.reset_pass_text, "new789");
        type(again, R.id.reset_pass1_text, "new789");
        type(again, R.id.reset_verify_text, code);
        assertEquals("密码重置失败", clickToast(again, R.id.reset));
    }

    @Test
    public void changePasswordFromTheAccountSettings() throws Exception {
        // Registers and then logs in, so cUser is set for the account screens.
        register("13700000005", "old123");
        login("13700000005", "old123");
        // Settings, account safety and change-password screens are each built from the intent the
        // previous click started.
        click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.set_account);
        click(next(AccountSaftyActivity.class), R.id.pass);
        ChangePassActivity c = next(ChangePassActivity.class);
        // The change screen shows the logged-in user's phone.
        assertEquals("13700000005", text(c.getWindow().getDecorView(), R.id.phone));
        // A 5-character old password fails the length rule; a 3-character new one asks for a new
        // password.
        type(c, R.id.old_pass_text, "old12");
        assertEquals("密码须为6-16位字母或数字", clickToast(c, R.id.reset));
        type(c, R.id.old_pass_text, "old124");
        type(c, R.id.reset_pass_text, "new");
        assertEquals("请输入新密码", clickToast(c, R.id.reset));
        type(c, R.id.reset_pass_text, "new456");
        type(c, R.id.reset_pass1_text, "new456");
        // The wrong old password old124 is refused; with old123 the change succeeds and the screen
        // finishes.
        assertEquals("修改失败", clickToast(c, R.id.reset));
        type(c, R.id.old_pass_text, "old123");
        assertEquals("修改成功", clickToast(c, R.id.reset));
        assertTrue(c.isFinishing());
        // After the change, only the new password logs in.
        assertEquals("密码错误", tryLogin("13700000005", "old123"));
        assertEquals("登录成功", tryLogin("13700000005", "new456"));
    }
}
