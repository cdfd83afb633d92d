/*
 * Shows two choices that each open VerifyDetailActivity, passing an integer that selects which
 * verification form it shows.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.R;

public class VerifyActivity extends BaseActivity {
	ImageView mTitleLeft;
	TextView mTitleName;
	ConstraintLayout mTitle;
	LinearLayout mVerPer;
	LinearLayout mVerOrg;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify;
	}

	@Override
	protected void initData() {
		super.initData();
		initTop(getString(R.string.set_verify));
	}

	/**
	 * The ver_per row passes 1 and the ver_org row passes 2; VerifyDetailActivity treats 1 as
	 * personal and any other value as the organization form.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ver_per:
				startActivityWithData(1, VerifyDetailActivity.class);
				break;
			case R.id.ver_org:
				startActivityWithData(2, VerifyDetailActivity.class);
				break;
		}
	}
}
