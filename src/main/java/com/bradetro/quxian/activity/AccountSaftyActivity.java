/*
 * Shows whether a phone, QQ and Wechat are bound for MyApplication.cUser, and routes taps to
 * password change, phone binding, third-party binding or account cancellation. Third-party binding
 * goes through ShareSDK: bindQQ or bindWechat sets platListener on the platform, and authorize
 * triggers showUser. showUser's onComplete posts the platform identity to the server and, on
 * success, marks that platform bound on cUser and saves it. onUserChange refreshes the labels from
 * cUser, and a result code of 200 from the cancellation screen closes this one.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.RegexUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.bradetro.quxian.views.TextImageView;

import java.util.HashMap;

import okhttp3.Call;

public class AccountSaftyActivity extends BaseActivity {

    TextImageView mPhoneText;
    TextView mQqText;
    TextView mWechatText;
    LinearLayout mPass;
    LinearLayout mPhone;
    LinearLayout mWechat;
    LinearLayout mQq;
    LinearLayout mInfo;
    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    /**
     * Reference to MyApplication.cUser taken in freshUser and read by onViewClicked.
     */
    private User mCUser;
    private BasePopUpWindow mWindow;
    /**
     * One callback serves both platforms; the platform name decides which binding type is sent and
     * which flag is updated.
     */
    private PlatformActionListener platListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
            // The identity fields come from the platform's local auth store once authorization
            // completes.
            String userId = platform.getDb().getUserId();
            String nickName = platform.getDb().getUserName();
            String photo = platform.getDb().getUserIcon();
            platform.getDb().getUserGender();
            HashMap<String, String> params = new HashMap<>();
            params.put("thirdAuth", userId);
            //当前用户id
            params.put("appuserId", UserManager.getUserId());
            params.put("nickName", nickName);
            params.put("photo", photo);
            // thirdType is 1 for QQ and 2 for Wechat; any other platform sends no thirdType.
            if (platform.getName().equals(QQ.NAME)) {//此处代表是QQ登录
                params.put("thirdType", "1");
            } else if (platform.getName().equals(Wechat.NAME)) {
                params.put("thirdType", "2");
            }
            HttpUtls.getInstance(mActivity).post("https://appserver.example:8081/quxian/frontAPI/updatePersonalThirdInfo", params, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String string) {
                    // On success the local cUser gets the bound string for that platform and is
                    // persisted through UserManager.saveUser.
                    super.onResponse(call, string);
                    //更新本地数据
                    if (platform.getName().equals(QQ.NAME)) {//此处代表是QQ登录
                        MyApplication.cUser.setQQ(getString(R.string.binded));
                    } else if (platform.getName().equals(Wechat.NAME)) {
                        MyApplication.cUser.setWeixin(getString(R.string.binded));
                    }
                    UserManager.saveUser(MyApplication.cUser);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                    // On failure the exception message is shown as a toast.
                    MyApplication.show(e.getMessage());
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safty;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.set_account));

        freshUser();
    }

    private void freshUser() {
        // With no current user nothing is updated, and the layout's default texts remain.
        mCUser = MyApplication.cUser;
        //是否绑定手机
        if (mCUser != null) {
            if (TextUtils.isEmpty(mCUser.getPhone())) {
                mPhoneText.setText(getString(R.string.unbind));
            } else {
                mPhoneText.setText(mCUser.getPhone());
            }
            //是否绑定qq
            if (mCUser.getQQ().equals("已绑定")) {
                mQqText.setSelected(false);
                mQqText.setText(mCUser.getQQ());
            } else {
                mQqText.setSelected(true);
                mQqText.setText(getString(R.string.unbind));
            }

            //是否绑定微信
            if (mCUser.getWeixin().equals("已绑定")) {
                mWechatText.setSelected(false);
                mWechatText.setText(mCUser.getWeixin());
            } else {
                mWechatText.setSelected(true);
                mWechatText.setText(getString(R.string.unbind));
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pass:
                // Password change needs a phone that passes checkMobile; otherwise the user is
                // sent to bind a phone first.
                if (RegexUtils.checkMobile(mCUser.getPhone())) {
                    startActivity(new Intent(mActivity, ChangePassActivity.class));
                } else {
                    MyApplication.show(getString(R.string.go_bind_phone));
                    startActivity(new Intent(mActivity, BindPhoneActivity.class));
                }
                break;
            case R.id.phone:
                if (!RegexUtils.checkMobile(mCUser.getPhone())) {//绑定
                    startActivity(new Intent(mActivity, BindPhoneActivity.class));
                } else {//不可解绑
                    MyApplication.show(getString(R.string.binded));
                }
                break;
            case R.id.wechat:
                // Taps on an already-bound Wechat or QQ do nothing.
                if (!mCUser.getWeixin().equals(getString(R.string.binded))) {
                    bindWechat();
                }
                break;
            case R.id.qq:
                if (!mCUser.getQQ().equals(getString(R.string.binded))) {
                    bindQQ();
                }
                break;
            case R.id.info:
                // Request code 501 is matched in onActivityResult.
                startActivityForResult(new Intent(mActivity, CancellationUserActivity.class), 501);
                break;
        }
    }

    private void cancellationUser() {
        // Confirmation popup for cancellation. Confirming starts CancellationUserActivity without
        // a request code, so its result does not reach onActivityResult.
        mWindow = new BasePopUpWindow(mActivity, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_input, null);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
            }
        });
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
                startActivity(new Intent(mActivity, CancellationUserActivity.class));
            }
        });

        ((TextView) view.findViewById(R.id.pop_title)).setText("提醒");
        TextView textView = view.findViewById(R.id.info);
        textView.setText("用户注销后，您的所有数据将被清除，并且无法恢复，请问你确定是要注销吗？");
        mWindow.setContentView(view);
        mWindow.showAtLocation((ViewGroup) mTitle.getParent(), Gravity.CENTER, 0, 0);
    }

    private void bindWechat() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(platListener);// 设置授权事件回调
        plat.SSOSetting(false);  //设置false表示使用SSO授权方式
        // A missing client only produces a toast; authorization is still attempted.
        if (!plat.isClientValid()) {
            MyApplication.show("微信未安装,请先安装微信");
        }
        authorize(plat);
    }

    private void bindQQ() {
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        plat.setPlatformActionListener(platListener);// 设置授权事件回调
        plat.SSOSetting(false);  //设置false表示使用SSO授权方式
        if (!plat.isClientValid()) {
            MyApplication.show("QQ未安装,请先安装QQ");
        }
        authorize(plat);
    }

    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        // An existing authorization is removed first, so showUser runs a fresh authorization and
        // onComplete receives current data.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // showUser(null) fetches the authorized user's info, which is reported to platListener.
        plat.showUser(null);
    }

    @Override
    public void onUserChange(User user) {
        super.onUserChange(user);
        // A null user is ignored and the current labels stay.
        if (user != null) {
            freshUser();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 501 closes this screen; any other result leaves it
        // open.
        if (requestCode == 501 && resultCode == 200) {
            finish();
        }
    }

}
