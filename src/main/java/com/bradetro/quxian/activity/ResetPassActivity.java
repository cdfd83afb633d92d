/*
 * Runs the password-reset screen: phone, new password twice and an SMS code are entered, and two
 * tappable views route through onViewClicked. The get-code tap validates the phone, requests a
 * code through getVerify, disables the button and starts a 60-second countdown; on request failure
 * the countdown is ended at once. The reset tap validates the inputs in order, stores them in
 * fields and calls reset, which posts them and closes the screen on a response. The countdown
 * timer, created in initData, is shared by the click handler, the failure path and onDestroy.
 */
package com.bradetro.quxian.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.LogUtils;
import com.bradetro.quxian.utils.RegexUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

public class ResetPassActivity extends BaseActivity {
    EditText mResetNumberText;
    LinearLayout mResetNumber;
    EditText mResetPassText;
    LinearLayout mResetPass;
    EditText mResetPass1Text;
    LinearLayout mResetPass1;
    EditText mResetVerifyText;
    TextView mResetGetVerify;
    LinearLayout mResetVerify;
    LinearLayout mResetInfo;
    TextView mReset;
    private CountDownTimer mTimer;
    private String phoneNum;
    private String pass1;
    private String pass;
    private String verifyStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pass;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.reset_info));
        // Counts 60 seconds in 1-second ticks; for example 12800 ms left shows "12 S" because of
        // integer division.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mResetGetVerify.setText(String.format("%d S", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mResetGetVerify.setText(getString(R.string.get_verify));
                mResetGetVerify.setEnabled(true);
            }
        };
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // Lists the four input ids, which appear to be handed to the base activity's soft-keyboard
        // handling.
        return new int[]{R.id.reset_number_text, R.id.reset_pass_text, R.id.reset_verify_text, R.id.reset_pass1_text};
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_get_verify:
                phoneNum = mResetNumberText.getText().toString();
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                getVerify(phoneNum);
                // Disabled right after the async request is sent; only onFinish enables it again.
                mResetGetVerify.setEnabled(false);
                mTimer.start();
                break;
            case R.id.reset:
                phoneNum = mResetNumberText.getText().toString();
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                // The password from the reset_pass1_text field is the one checked against the
                // format rule and the one sent; the other field is only compared to it.
                pass1 = mResetPass1Text.getText().toString().trim();
                if (!RegexUtils.checkPassWord(pass1)) {
                    MyApplication.show(getString(R.string.check_pass));
                    return;
                }
                pass = mResetPassText.getText().toString().trim();
                // Values are trimmed before comparing, so trailing spaces in either field do not
                // cause a mismatch.
                if (!pass1.equals(pass)) {
                    MyApplication.show(getString(R.string.check_pass_unity));
                    return;
                }
                verifyStr = mResetVerifyText.getText().toString().trim();
                // Only emptiness is checked here; whether the code is correct is left to the
                // server.
                if (TextUtils.isEmpty(verifyStr)) {
                    MyApplication.show(getString(R.string.check_verify));
                    return;
                }
                reset();
                break;
        }
    }

    /**
     * Posts the stored phone, code and pass1; it must only be called after onViewClicked has
     * filled them.
     */
    private void reset() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("smsCode", verifyStr);
        map.put("passWord", pass1);
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/retrievePassword", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                // The body is not parsed; any call that reaches onResponse counts as success and
                // closes the screen.
                super.onResponse(call, response);
                MyApplication.show(getString(R.string.reset_info_success));
                finish();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(getString(R.string.reset_info_faild));
            }
        });
    }

    private void getVerify(String phoneNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveSMSCode", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean netBean = new Gson().fromJson(response, NetBean.class);
                // Only a result of 200 shows the success toast; other values show nothing and the
                // countdown continues.
                if (netBean.getResult() == 200) {
                    MyApplication.show(getString(R.string.get_verify_success));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Calling onFinish after cancel restores the label and enables the button right
                // away rather than after the full minute.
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
        // Cancels the countdown so its callbacks never touch views after the screen is destroyed.
        mTimer.cancel();
    }
}
