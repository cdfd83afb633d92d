/*
 * Opens the activity_score_get layout and passes the earn-score string to initTop; nothing else is
 * loaded.
 */
package com.bradetro.quxian.activity;

import com.bradetro.quxian.R;

public class ScoreGetActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_get;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.earn_score));
    }
}
