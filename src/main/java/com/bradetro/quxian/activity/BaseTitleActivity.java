/*
 * Base for screens that share one title bar. onCreate inflates activity_base_title, binds its
 * title views, and places the subclass layout from getLayoutId inside fl_content at full size.
 * Only after that does it set the combined tree as the content view. init then either shows a back
 * icon that finishes the activity, with an optional title, or hides the whole bar.
 */
package com.bradetro.quxian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradetro.quxian.R;

public abstract class BaseTitleActivity extends AppCompatActivity {
    private Unbinder mBind;
    public Activity mActivity;
    private View rootView;
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        rootView = View.inflate(this, R.layout.activity_base_title, null);
        // The views are bound to rootView before setContentView because addContent needs
        // mFlContent to be set already.
        mBind = ButterKnife.bind(this, rootView);
        addContent();
        setContentView(rootView);


    }

    private void addContent() {
        // The layout is inflated without a parent, so its own root layout params are dropped and
        // replaced with MATCH_PARENT below.
        View view = View.inflate(this, getLayoutId(), null);
        if (view != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mFlContent.addView(view, params);
        }

    }

    protected abstract int getLayoutId();

    /**
     * 初始化
     * @param iconId
     * @param title
     */
    protected void init(int iconId,String title) {
        // An iconId of 0 or less hides the whole title bar. An empty title keeps whatever text the
        // layout already has.
        if (iconId>0){
            mTitleLeft.setImageResource(iconId);
            mTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            if (!TextUtils.isEmpty(title)){
                mTitleName.setText(title);
            }
        }else {
            mTitle.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBind is null only if onCreate did not reach the binding step.
        if (mBind != null) {
            mBind.unbind();
        }

    }
}
