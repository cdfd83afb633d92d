package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.CollectPagerAdapter;
import com.bradetro.quxian.bean.CollectType;
import com.bradetro.quxian.fragment.BaseFragment;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {


    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    TextView clear;

    private CollectPagerAdapter mAdapter;
    private ArrayList<BaseFragment> mFragments;
    private ArrayList<CollectType> mTypeList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        super.initData();

        initTop(getString(R.string.my_collect));
        clear.setVisibility(View.GONE);


    }
}
