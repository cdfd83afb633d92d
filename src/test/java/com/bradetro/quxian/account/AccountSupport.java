package com.bradetro.quxian.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.FileSelectActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.activity.RegisterActivity;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: clicks, typing, toasts, the started screens and the stand-in's SMS codes. */
abstract class AccountSupport extends AppTestSupport {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Clicks and waits for the toast that follows (the network answer may come first). */
    static String clickToast(Activity a, int id) throws Exception {
        ShadowToast.reset();
        click(a, id);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Builds the next started screen of class c (others started before it are passed over). */
    static <T extends Activity> T next(Class<T> c) {
        Intent i = started(c);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent started(Class<?> c) {
        Intent i = find(c);
        if (i == null) throw new AssertionError(c.getSimpleName() + " not started");
        return i;
    }

    static Intent find(Class<?> c) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        }
        return null;
    }

    /** The content of the last pop-up window shown. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static Object store(String field) throws Exception {
        Field f = StubServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(server);
        Field g = store.getClass().getDeclaredField(field);
        g.setAccessible(true);
        return g.get(store);
    }

    /** The code the stand-in's SMS gateway sent to this phone. */
    @SuppressWarnings("unchecked")
    static String sms(String phone) throws Exception {
        return ((Map<String, String>) store("sms")).get(phone);
    }

    static JsonObject db() throws Exception {
        return (JsonObject) store("db");
    }

    /** Asks for a code on the screen and types in what the SMS brought. */
    static void smsCode(Activity a, String phone, int numberId, int getId, int codeId) throws Exception {
        type(a, numberId, phone);
        ShadowToast.reset();
        click(a, getId);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(a, codeId, sms(phone));
    }

    /** Registers a new account through the register screen. */
    static void register(String phone, String pass) throws Exception {
        SPUtils.getSP().edit().putBoolean("isReadVip", true).apply();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        smsCode(r, phone, R.id.reg_number_text, R.id.reg_get_verify, R.id.reg_verify_text);
        type(r, R.id.reg_nick_text, "新用户" + phone.substring(7));
        type(r, R.id.reg_pass_text, pass);
        type(r, R.id.reg_pass1_text, pass);
        click(r, R.id.register);
        await(r::isFinishing);
    }

    /** Logs in as a user does and waits until the log-in screen has answered. */
    static String tryLogin(String phone, String pass) throws Exception {
        MyApplication.cUser = null;
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_number_text, phone);
        type(login, R.id.login_pass_text, pass);
        return clickToast(login, R.id.login);
    }

    /** Hands a picked image back to the screen that asked FileSelectActivity for one. */
    static void pick(Activity a, String name) throws Exception {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FileSelectActivity.class.getName(), r.intent.getComponent().getClassName());
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        FileBean bean = new FileBean(FileBean.Type.IMAGE, f.getPath(), f.length(), name);
        shadowOf(a).receiveResult(r.intent, 200, new Intent().putExtra("data", bean));
        idle();
    }
}
