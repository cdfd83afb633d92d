package com.bradetro.quxian.activity;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.utils.SPUtils;

/**
 * Shows the policy text handed in "data": R.string.cmzk_vip (用户协议) or R.string.cmzk_privacy
 * (隐私政策). Agreeing stores isReadVip or isReadPrivacy, which login, register and the main
 * screen check before going on.
 */
public class PolicyActivity extends BaseActivity<String> implements View.OnClickListener {

    TextView mContent;
    TextView mCancel;
    TextView mSure;
    /**
     * 同意后写入的SP键
     */
    private String mReadKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void initData() {
        super.initData();
        mContent = findViewById(R.id.content);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);
        if (getString(R.string.cmzk_vip).equals(mData)) {
            initTop("用户协议");
            mReadKey = "isReadVip";
        } else {
            initTop("隐私政策");
            mReadKey = "isReadPrivacy";
        }
        mContent.setText(mData);
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                //同意
                SPUtils.getSP().edit().putBoolean(mReadKey, true).apply();
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }
}
