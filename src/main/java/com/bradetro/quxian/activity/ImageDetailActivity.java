/*
 * initData looks up its views by id, fills them from mData, and registers click listeners. onClick
 * then dispatches on the view id. The image always opens the zoom screen. The buy button can only
 * be tapped when it is visible, that is, for a paid image. The uploader's name and icon work only
 * when mData has a user, because their listeners are set only in that case.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.manager.UserManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Copyright image in mData: the picture, its title, reads and time, the uploader and the price.
 * Tapping the picture opens it zoomable in ImageActivity; a paid image can be bought through
 * OrderGenerateActivity.
 */
public class ImageDetailActivity extends BaseActivity<MediaBean> implements View.OnClickListener {

    ImageView mImg;
    TextView mTextTitle;
    TextView mDes;
    TextView mPrice;
    TextView mBuy;
    ImageView mIcon;
    TextView mName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("图片详情");
        // These views are found by id here instead of through annotations, so they are null until
        // initData runs.
        mImg = findViewById(R.id.img);
        mTextTitle = findViewById(R.id.text_title);
        mDes = findViewById(R.id.des);
        mPrice = findViewById(R.id.price);
        mBuy = findViewById(R.id.buy);
        mIcon = findViewById(R.id.icon);
        mName = findViewById(R.id.name);

        Glide.with(mActivity).load(mData.getFileUrl()).apply(new RequestOptions().fitCenter()).into(mImg);
        mTextTitle.setText(mData.getTitle());
        // %d needs getClickNum to return an integer type. For example, 12 reads gives "阅读量12 | "
        // followed by the creation time.
        mDes.setText(String.format("阅读量%d | %s", mData.getClickNum(), mData.getCreateTime()));
        // isFree 为1或价格不大于0时免费，不显示购买
        if (mData.getIsFree() == 1 || mData.getPrice() <= 0) {
            mPrice.setText(getString(R.string.free));
            mBuy.setVisibility(View.GONE);
        } else {
            // The price is joined as-is: 9.9 shows as "9.9元".
            mPrice.setText(mData.getPrice() + "元");
            mBuy.setVisibility(View.VISIBLE);
        }
        Follower follower = mData.getUser();
        if (follower != null) {
            mName.setText(follower.getNickname());
            Glide.with(mActivity).asBitmap().apply(new RequestOptions().circleCrop()).load(follower.getPhoto()).into(mIcon);
            // The listeners for name and icon are only registered when an uploader exists. So
            // onClick's icon/name case never passes a null user to FollowerActivity.
            mName.setOnClickListener(this);
            mIcon.setOnClickListener(this);
        }
        mImg.setOnClickListener(this);
        mBuy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                // The zoom screen receives the file URL string, not the whole MediaBean.
                startActivityWithData(mData.getFileUrl(), ImageActivity.class);
                break;
            case R.id.buy:
                // The order screen opens only when UserManager.isLoginOr2login() returns true.
                // Otherwise the tap does nothing here.
                if (UserManager.isLoginOr2login()) {
                    startActivityWithData(mData, OrderGenerateActivity.class);
                }
                break;
            case R.id.icon:
            case R.id.name:
                startActivityWithData(mData.getUser(), FollowerActivity.class);
                break;
        }
    }
}
