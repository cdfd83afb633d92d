/*
 * Builds the settings screen: it shows the current cache size at start, and onViewClicked branches
 * on the tapped row's id. The branches open account, verification, VIP, download, about and policy
 * screens, offer to clear the cache, or log out. SettingActivity_ViewBinding fills the view fields
 * and routes every row's click to onViewClicked, so a new row needs both a layout id there and a
 * case here.
 */
package com.bradetro.quxian.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.CacheUtils;
import com.bradetro.quxian.utils.RegexUtils;

public class SettingActivity extends BaseActivity {
    LinearLayout mSetAccount;
    LinearLayout mSetVerify;
    LinearLayout mSetVip;
    LinearLayout mSetDownload;
    LinearLayout mSetCache;
    TextView mCacheSize;
    LinearLayout mSetAbout;
    LinearLayout mSetExit;

    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.setting));

        // The label is read once here and again only after a confirmed clear, so it does not track
        // cache growth while the screen stays open.
        mCacheSize.setText(CacheUtils.getCacheSize());
    }


    /**
     * Nine ids reach this method through the binding; set_privacy and set_user have listeners but
     * no fields. An id with no case falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.set_about:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            case R.id.set_account:

                // Account security opens only when UserManager.isLoginOr2login() returns true;
                // otherwise the click does nothing more here.
                if (UserManager.isLoginOr2login()) {
                    startActivity(new Intent(mActivity, AccountSaftyActivity.class));
                }
                break;
            case R.id.set_cache:
                // A new builder and dialog are made on every tap, and mAlertDialog keeps only the
                // latest one.
                mBuilder = new AlertDialog.Builder(mActivity);
                mBuilder.setTitle(getString(R.string.notify));
                mBuilder.setMessage("确定要清除缓存数据吗？");
                mBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mBuilder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The size is read again after clearing so the row shows the new value as
                        // soon as the user confirms.
                        CacheUtils.clearCache();

                        mCacheSize.setText(CacheUtils.getCacheSize());
                    }
                });
                mAlertDialog = mBuilder.create();
                mAlertDialog.show();
                break;
            case R.id.set_download:
                startActivity(new Intent(mActivity, DownloadActivity.class));
                break;
            case R.id.set_exit:
                if (UserManager.isLogin()) {
                    // After logging out, the settings screen closes; when no one is logged in, a
                    // message is shown and the screen stays open.
                    UserManager.loginOut();
                    finish();
                } else {
                    MyApplication.show("当前未登录");
                }
                break;
            case R.id.set_privacy:
                // The privacy and user-agreement rows open the same PolicyActivity and differ only
                // in the string resource passed as its data.
                startActivityWithData(getString(R.string.cmzk_privacy), PolicyActivity.class);
                break;
            case R.id.set_user:
                startActivityWithData(getString(R.string.cmzk_vip), PolicyActivity.class);
                break;
            case R.id.set_verify:


                // getIsTalent() of 0 is the only value that allows verification; any other value
                // shows the verified message. A phone that fails checkMobile sends the user to
                // bind one first. Nobody logged in is sent to log in, as the account row does.
                if (!UserManager.isLoginOr2login()) break;
                if (MyApplication.cUser.getIsTalent() == 0) {
                    if (!RegexUtils.checkMobile(MyApplication.cUser.getPhone())) {
                        MyApplication.show(getString(R.string.go_bind_phone));
                        startActivity(new Intent(mActivity, BindPhoneActivity.class));
                    } else {
                        startActivity(new Intent(mActivity, VerifyActivity.class));
                    }
                } else {
                    MyApplication.show(getString(R.string.verified));
                }

                break;
            case R.id.set_vip:
                startActivity(new Intent(mActivity, VipActivity.class));
                break;
        }
    }
}
