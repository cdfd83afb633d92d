/*
 * Screen for binding a phone number to the signed-in user: the verify button checks the number,
 * requests an SMS code and starts a sixty-second countdown that keeps the button disabled. The
 * submit button checks number, password, confirmation and code, then posts them with the user id.
 * The click handler fills phoneNum, pass, pass1 and verifyStr, which bind() later reads, so bind()
 * is reached only after every check passes. On success the phone is stored on the cached user,
 * saved, and the screen closes.
 */
package com.bradetro.quxian.activity;

import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.RegexUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 绑定手机界面
 */

public class BindPhoneActivity extends BaseActivity {


    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    EditText mRegNumberText;
    LinearLayout mRegNumber;
    EditText mRegPassText;
    LinearLayout mRegPass;
    EditText mRegPass1Text;
    LinearLayout mRegPass1;
    EditText mRegVerifyText;
    TextView mRegGetVerify;
    LinearLayout mRegVerify;
    LinearLayout mRegInfo;
    TextView mRegister;
    private String phoneNum;
    private String pass;
    private String pass1;
    private String verifyStr;
    private CountDownTimer mTimer;

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.bind_phone));
        // 60000 ms with 1000 ms ticks gives about sixty ticks, and onTick shows whole seconds
        // left, e.g. 42500 ms shows "42 S"; onFinish restores the label and re-enables the button.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRegGetVerify.setText(String.format("%d S", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mRegGetVerify.setText(getString(R.string.get_verify));
                mRegGetVerify.setEnabled(true);
            }
        };
    }

    private void bind() {
        HashMap<String,String> map=new HashMap<>();
        map.put("phone",phoneNum);
        map.put("smsCode",verifyStr);
        map.put("passWord",pass);
        map.put("appuserId", UserManager.getUserId());

        // Any response delivered to onResponse is handled as success: the cached user's phone is
        // updated, the user is saved and the activity finishes.
        HttpUtls.getInstance(mActivity).post("https://backend.example:8081/quxian/frontAPI/updatePersonalPhone", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String result) {
                super.onResponse(call, result);
                MyApplication.cUser.setPhone(phoneNum);
                UserManager.saveUser(MyApplication.cUser);
                finish();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reg_get_verify:
                  /*验证手机号*/
                phoneNum = mRegNumberText.getText().toString();
                if(!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                getVerify(phoneNum);
                // Disabling the button before starting the timer blocks repeat requests until
                // onFinish re-enables it, either after sixty seconds or when a failed request
                // forces it.
                mRegGetVerify.setEnabled(false);
                mTimer.start();
                break;
            case R.id.register:
                /*验证手机号*/
                phoneNum = mRegNumberText.getText().toString();
                // The number is read and checked again on submit, since the field may have changed
                // after the code was requested.
                if(!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }

                /*验证密码*/
                pass = mRegPassText.getText().toString().trim();
                if(!RegexUtils.checkPassWord(pass)) {
                    MyApplication.show(getString(R.string.check_pass));
                    return;
                }

                /*确认密码*/
                pass1 = mRegPass1Text.getText().toString().trim();
                // Both passwords are trimmed before comparing, so trailing spaces alone don't
                // cause a mismatch.
                if(!pass.equals(pass1)) {
                    MyApplication.show(getString(R.string.check_pass_unity));
                    return;
                }

                /*校验验证码*/
                verifyStr = mRegVerifyText.getText().toString().trim();
                if (TextUtils.isEmpty(verifyStr)){
                    MyApplication.show(getString(R.string.check_verify));
                    return;
                }
                bind();
                break;
        }
    }

    private void getVerify(String phoneNum) {
        HashMap<String,String> map=new HashMap<>();
        map.put("phone",phoneNum);

        HttpUtls.getInstance(mActivity).post("https://backend.example:8081/quxian/frontAPI/achieveSMSCode", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String result) {
                super.onResponse(call, result);
                // The success toast appears only when the parsed result code is 200; other codes
                // show nothing and leave the countdown running.
                if(new Gson().fromJson(result,NetBean.class).getResult()==200){
                    MyApplication.show(getString(R.string.get_verify_success));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Cancelling and then calling onFinish directly resets the label and re-enables
                // the button at once, so the user can retry without waiting out the countdown.
                mTimer.cancel();
                mTimer.onFinish();
                MyApplication.show(getString(R.string.get_verify_faild));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating the button after the activity
        // is destroyed.
        mTimer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }
}
