/*
 * Shows one image, whose source arrives as the String mData, in a zoomable PhotoView loaded by
 * Glide, with a back control.
 */
package com.bradetro.quxian.activity;

import android.view.View;

import com.bradetro.quxian.R;
import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

public class ImageActivity extends BaseActivity<String> {

    PhotoView photoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initData() {
        super.initData();
        Glide.with(mActivity)
                .load(mData)
                .into(photoView);
    }

    /**
     * Only the left_back id is handled, and it acts like the system back key; clicks from other
     * views do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                //    返回
                this.onBackPressed();
                break;
        }
    }
}
