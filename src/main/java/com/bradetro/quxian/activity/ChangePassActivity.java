/*
 * Changes the logged-in user's password. onViewClicked checks the old password, the new password
 * and its repeat in that order, shows a toast for the first check that fails, and calls change
 * only when all pass. change posts the phone, old and new passwords and the user id. Any response
 * is reported as success and closes the screen, while a failure keeps it open with an error toast.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.RegexUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ChangePassActivity extends BaseActivity {


    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    TextView mPhone;
    EditText mOldPassText;
    LinearLayout mOldPass;
    EditText mResetPassText;
    LinearLayout mResetPass;
    EditText mResetPass1Text;
    LinearLayout mResetPass1;
    LinearLayout mResetInfo;
    TextView mReset;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.modify_pass));
        // MyApplication.cUser must be set before this screen opens, since its phone is shown here
        // and sent again by change.
        mPhone.setText(MyApplication.cUser.getPhone());
    }


    /**
     * Filled by onViewClicked and read by change, so change must only run after a full validation
     * pass.
     */
    private String pass1;
    private String pass;
    private String oldPass;

    /**
     * Example: a valid old and new password with a repeat that differs shows check_pass_unity and
     * sends no request.
     */
    public void onViewClicked() {
        oldPass = mOldPassText.getText().toString().trim();
        if (RegexUtils.checkPassWord(oldPass)) {

            pass = mResetPassText.getText().toString().trim();
            if (RegexUtils.checkPassWord(pass)) {
                pass1 = mResetPass1Text.getText().toString().trim();
                // Both values were trimmed, so 'abc123 ' and 'abc123' count as equal.
                if (pass.equals(pass1)) {
                    change();
                } else {
                    MyApplication.show(getString(R.string.check_pass_unity));
                }
            } else {
                MyApplication.show(getString(R.string.check_new_pass));
            }

        } else {
            MyApplication.show(getString(R.string.check_pass));
        }


    }

    private void change() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", MyApplication.cUser.getPhone());
        map.put("arg1", oldPass);
        map.put("arg2", pass);
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/updatePassword", map
                , new HttpUtls.RealCallback() {
                    // The body s is not read; reaching onResponse alone shows change_success and
                    // finishes.
                    @Override
                    public void onResponse(Call call, String s) {
                        super.onResponse(call, s);
                        MyApplication.show(getString(R.string.change_success));
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        MyApplication.show(getString(R.string.change_faild));
                    }
                });
    }
}
