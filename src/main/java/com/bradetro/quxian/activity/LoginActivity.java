/*
 * Handles phone-and-password login and QQ or WeChat login; both save the returned User through
 * UserManager. Clicks arrive in onViewClicked. The login button validates the inputs and calls
 * login, which sends an MD5 hash of the password. The QQ and WeChat buttons go through authorize,
 * which requires the vip agreement to have been read, shows a shared progress dialog and asks
 * ShareSDK for the user. platListener receives that result, posts the third-party identity to the
 * server and opens MainActivity on success.
 */
package com.bradetro.quxian.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.MD5Utils;
import com.bradetro.quxian.utils.RegexUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {
    TextView mInfo;
    LinearLayout mLoginDivide;
    ImageView mLoginWechat;
    ImageView mLoginQq;
    EditText mLoginPassText;
    LinearLayout mLoginPassword;
    EditText mLoginNumberText;
    LinearLayout mLoginNumber;
    TextView mLogin;
    TextView mLoginRegister;
    TextView mLoginForget;
    /**
     * Values last read from the two inputs when the login button was pressed.
     */
    private String phoneNumber, passStr;
    /**
     * Created on the first third-party attempt and reused afterwards; each platListener callback
     * and each server response dismisses it.
     */
    public ProgressDialog progressDialog;

    @Override
    protected void initData() {
        super.initData();
        initTop("登录");
        // Clickable ranges inside login_info open the user agreement and the privacy policy
        SpannableString spannableString = new SpannableString(getString(R.string.login_info));
        // Characters 9 to 16 open the page named by cmzk_vip and characters 19 to 28 open the one
        // named by cmzk_privacy; these indices must stay within login_info's length or setSpan
        // throws.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivityWithData(getString(R.string.cmzk_vip), PolicyActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the span's link colour but removes the underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 9, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivityWithData(getString(R.string.cmzk_privacy), PolicyActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 19, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mInfo.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the text
        // would only be styled.
        mInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // isReadPrivacy is read but not written here, so the policy page opens each time this
        // screen initialises until true is stored elsewhere.
        boolean isReadPrivacy = SPUtils.getSP().getBoolean("isReadPrivacy", false);
        if (!isReadPrivacy) {
            startActivityWithData(getString(R.string.cmzk_privacy), PolicyActivity.class);
        }
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.login_pass_text, R.id.login_number_text};
    }

    /**
     * Dispatches by view id; any id not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_qq:
                loginQQ();
                break;
            case R.id.login_wechat:
                loginWechat();
                break;
            case R.id.login_register:
                // The register and reset-password screens open with a shared-element transition
                // from the login button, matched by the daily_sign_tra_name transition name.
                startActivity(new Intent(mActivity, RegisterActivity.class),
                        ActivityOptionsCompat
                                .makeSceneTransitionAnimation(
                                        mActivity,
                                        mLogin,
                                        getString(R.string.daily_sign_tra_name)
                                )
                                .toBundle()
                );
                break;
            case R.id.login_forget:

                startActivity(new Intent(mActivity, ResetPassActivity.class),
                        ActivityOptionsCompat
                                .makeSceneTransitionAnimation(
                                        mActivity,
                                        mLogin,
                                        getString(R.string.daily_sign_tra_name)
                                )
                                .toBundle()

                );
                break;
            case R.id.login:
                phoneNumber = mLoginNumberText.getText().toString();
                passStr = mLoginPassText.getText().toString();
                // The phone is checked before the password, so when both are invalid only the
                // phone message shows; either failure returns before any request is sent.
                if (!RegexUtils.checkMobile(phoneNumber)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                if (!RegexUtils.checkPassWord(passStr)) {
                    MyApplication.show(getString(R.string.check_pass));
                    return;
                }
                login(phoneNumber, passStr);
                break;
        }
    }

    private void loginWechat() {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(platListener);
        weChat.SSOSetting(false);
        if (!weChat.isClientValid()) {
            MyApplication.show("微信未安装,请先安装微信");
        }
        authorize(weChat);
    }

    private void loginQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(platListener);
        qq.SSOSetting(false);
        if (!qq.isClientValid()) {
            MyApplication.show("QQ未安装,请先安装QQ");
        }
        authorize(qq);
    }

    private void authorize(Platform plat) {
        // Third-party login is refused until isReadVip is stored as true; the agreement page opens
        // instead and nothing is authorized.
        boolean isReadVip = SPUtils.getSP().getBoolean("isReadVip", false);
        if (!isReadVip) {
            startActivityWithData(getString(R.string.cmzk_vip), PolicyActivity.class);
            return;
        }
        ShareSDK.setActivity(mActivity);
        if (plat == null) {
            return;
        }
        // The dialog is built once and reused, so later attempts show the same title and message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setTitle(getString(R.string.notify));
            progressDialog.setMessage("登录中...");
        }
        progressDialog.show();
        // A still-valid earlier authorization is removed so the platform is asked again rather
        // than the cached account being reused.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // The profile result arrives in platListener's onComplete, onError or onCancel.
        plat.showUser(null);

    }

    private PlatformActionListener platListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
            // Id, name and icon come from the platform's stored account data for the
            // just-authorized user.
            String userId = plat.getDb().getUserId();
            String userName = plat.getDb().getUserName();
            String userIcon = plat.getDb().getUserIcon();
            plat.getDb().getUserGender();
            HashMap<String, String> map = new HashMap<>();
            map.put("thirdAuth", userId);
            map.put("nickName", userName);
            map.put("photo", userIcon);
            // regiType is always 2 here; thirdType is 1 for QQ, 2 for WeChat, and left out for any
            // other platform.
            map.put("regiType", "2");
            if (plat.getName().equals(QQ.NAME)) {
                map.put("thirdType", "1");
            } else if (plat.getName().equals(Wechat.NAME)) {
                map.put("thirdType", "2");
            }

            HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/thirdPartyLogin", map, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String response) {
                    super.onResponse(call, response);
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    // Only result 200 with a non-null info logs in; any other response just leaves
                    // the dialog closed.
                    NetBean<User> bean = new Gson().fromJson(response, new TypeToken<NetBean<User>>() {
                    }.getType());
                    if (bean.getResult() == 200) {
                        if (bean.getInfo() != null) {
                            User user = bean.getInfo();
                            UserManager.saveUser(user);
                            // Reports the login to StatisticsMainInit only after success, using
                            // the phone from the saved user, then opens MainActivity before
                            // finishing.
                            StatisticsMainInit.appLogin(UserManager.getPhone());
                            MyApplication.show(getString(R.string.login_success));
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }


                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                    // The exception's message is shown as is, and the dialog is closed.
                    MyApplication.show(e.getMessage());
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                }
            });

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    private void login(String phone, String pass) {
        // Reported to statistics with the typed phone before the server answers, so the login is
        // recorded even when it then fails.
        StatisticsMainInit.appLogin(phone);
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("phone", phone);
        // Only the MD5 hash of the password is sent, never the typed text.
        pMap.put("passWord", MD5Utils.getMD5(pass));
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/loginByPhone", pMap, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<User> bean = new Gson().fromJson(response, new TypeToken<NetBean<User>>() {
                }.getType());
                // On success the activity just finishes, returning to the screen that opened it,
                // instead of starting MainActivity as third-party login does.
                if (bean.getResult() == 200) {
                    if (bean.getInfo() != null) {
                        User user = bean.getInfo();
                        UserManager.saveUser(user);
                        MyApplication.show(getString(R.string.login_success));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Only a failed request shows a message; a response other than 200 is ignored
                // silently.
                MyApplication.show(e.getMessage());
            }
        });
    }

}
