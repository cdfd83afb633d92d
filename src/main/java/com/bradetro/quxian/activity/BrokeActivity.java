/*
 * Plain screen that sets its title text and supplies its layout; it binds no views and loads no
 * data.
 */
package com.bradetro.quxian.activity;

import com.bradetro.quxian.R;

/**
 * 爆料页面
 */

public class BrokeActivity extends BaseActivity {


    @Override
    protected void initData() {
        super.initData();
        initTop("爆料");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broke;
    }

}
