/*
 * Runs the sign-up screen: a form collects phone, nickname, password twice and an SMS code, and
 * two tappable views drive the flow through onViewClicked. The get-code button checks the phone,
 * posts to the SMS endpoint through getVerify, disables itself and starts a 60-second countdown
 * that re-enables it. The register button first requires the stored policy flag, then validates
 * each field in order and calls regist, which posts the form and closes the screen on a response.
 * The text fields are filled by field assignment before onViewClicked can run, and the timer made
 * in initData is shared by the click handler, the SMS failure path and onDestroy.
 */
package com.bradetro.quxian.activity;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.LogUtils;
import com.bradetro.quxian.utils.MD5Utils;
import com.bradetro.quxian.utils.RegexUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {
    EditText mRegNumberText;
    LinearLayout mRegNumber;
    EditText mRegNickText;
    LinearLayout mRegNick;
    EditText mRegPassText;
    LinearLayout mRegPass;
    EditText mRegPass1Text;
    LinearLayout mRegPass1;
    EditText mRegVerifyText;
    TextView mRegGetVerify;
    LinearLayout mRegVerify;
    LinearLayout mRegInfo;
    TextView mRegister;
    TextView mLogin;
    /**
     * Created in initData and used without a null check by onViewClicked, getVerify's failure path
     * and onDestroy, so initData must run first.
     */
    private CountDownTimer mTimer;
    /**
     * These hold the last validated input; regist reads them instead of the views, so they are
     * only meaningful after every check in onViewClicked has passed.
     */
    private String phoneNum;
    private String nickname;
    private String pass;
    private String pass1;
    private String verifyStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.register));
        SpannableString str = new SpannableString(getString(R.string.reg_login));
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Indices 5 to 9 are fixed offsets into the localized string, and setSpan throws
        // IndexOutOfBoundsException if a translation is shorter than 9 characters.
        str.setSpan(span, 5, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mLogin.setText(str);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, so
        // finish() would not run.
        mLogin.setMovementMethod(LinkMovementMethod.getInstance());
        //倒计时
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 45300 ms left shows "45 S".
                mRegGetVerify.setText(String.format("%d S", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mRegGetVerify.setText(getString(R.string.get_verify));
                mRegGetVerify.setEnabled(true);
            }
        };
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.reg_number_text, R.id.reg_nick_text, R.id.reg_pass_text, R.id.reg_pass1_text, R.id.reg_verify_text};
    }

    @Override
    public View[] filterViewByIds() {
        return new View[]{mRegNumber, mRegNick, mRegPass, mRegPass1, mRegVerify};
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reg_get_verify:
                phoneNum = mRegNumberText.getText().toString();
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                getVerify(phoneNum);
                // Disabled right after the async request is sent; only onFinish, either on timeout
                // or forced on failure, enables it again.
                mRegGetVerify.setEnabled(false);
                mTimer.start();
                break;
            case R.id.register:
                // The flag defaults to false, so until something stores true, tapping register
                // only opens PolicyActivity and nothing is validated or sent.
                if (!SPUtils.getSP().getBoolean("isReadVip", false)) {
                    startActivityWithData(getString(R.string.cmzk_vip), PolicyActivity.class);
                    return;
                }
                phoneNum = mRegNumberText.getText().toString();
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                // Unlike the phone, the nickname, passwords and code are trimmed, so surrounding
                // spaces are neither checked nor sent.
                nickname = mRegNickText.getText().toString().trim();
                if (!RegexUtils.checkName(nickname)) {
                    MyApplication.show(getString(R.string.check_name));
                    return;
                }
                pass = mRegPassText.getText().toString().trim();
                if (!RegexUtils.checkPassWord(pass)) {
                    MyApplication.show(getString(R.string.check_pass));
                    return;
                }
                pass1 = mRegPass1Text.getText().toString().trim();
                // The comparison is on trimmed values, so "abc1 " and "abc1" count as equal.
                if (!pass.equals(pass1)) {
                    MyApplication.show(getString(R.string.check_pass_unity));
                    return;
                }
                verifyStr = mRegVerifyText.getText().toString().trim();
                if (TextUtils.isEmpty(verifyStr)) {
                    MyApplication.show(getString(R.string.check_verify));
                    return;
                }
                regist();
                break;
        }
    }

    /**
     * Sends the fields stored by onViewClicked, with the password hashed by MD5Utils.getMD5 and
     * the registration type fixed at "2".
     */
    private void regist() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("passWord", MD5Utils.getMD5(pass));
        map.put("nickName", nickname);
        map.put("smsCode", verifyStr);
        map.put("regiType", "2");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/regiWithText", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                MyApplication.show("注册成功，请登录");
                finish();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }

    /**
     * Only requests the code; the button and countdown are handled by the caller.
     */
    private void getVerify(String phoneNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveSMSCode", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean netBean = new Gson().fromJson(response, NetBean.class);
                // Only a result of 200 shows a toast; any other value shows nothing and the
                // countdown keeps running.
                if (netBean.getResult() == 200) {
                    MyApplication.show(getString(R.string.get_verify_success));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Cancelling alone would leave the button disabled, so onFinish is called directly
                // to restore its label and enable it at once.
                mTimer.cancel();
                mTimer.onFinish();
                LogUtils.w(e.getMessage());
                MyApplication.show(getString(R.string.get_verify_faild));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick or finish touches views of a destroyed screen.
        mTimer.cancel();
    }
}
