/*
 * Shows media items in a two-column image grid. Each type-0 item gets the img_item layout and an
 * ImgHolder, which sizes the picture to the column width, loads it with rounded corners, and fills
 * in the title, price and uploader. Tapping the uploader's name or avatar opens FollowerActivity
 * for that item's user.
 */
package com.bradetro.quxian.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.FollowerActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CopyImgAdapter extends BaseRecAdapter<MediaBean> {
    public CopyImgAdapter(List<MediaBean> mDataList, AdapterListener<MediaBean> listener) {
        super(mDataList, listener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View view, int viewType) {
        // Only type 0 has a holder; for any other type this returns null, and getLayoutByType
        // returns 0.
        if (viewType == 0) {
            return new ImgHolder(view);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, MediaBean itemData) {
        return itemData.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        if (viewType == 0) {
            return R.layout.img_item;
        }
        return 0;
    }

    class ImgHolder extends BaseHolder<MediaBean> implements View.OnClickListener {
        @BindView(R.id.img)
        ImageView mImg;

        @BindView(R.id.line)
        View mLine;

        @BindView(R.id.icon)
        ImageView mIcon;

        @BindView(R.id.name)
        TextView mName;

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.price)
        TextView mPrice;

        /**
         * Column width for two columns with three 10dp gaps. For example, if UIUtils.getWidth
         * gives 1080px and 10dp is 30px, then (1080 - 90) / 2 = 495px. mContext must be an
         * Activity for this cast.
         */
        private int mViewWidth = (UIUtils.getWidth((Activity) mContext) - UIUtils.dp2px(10) * 3) / 2;

        public ImgHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, MediaBean itemData) {

            // With a 495px column, a 400x600 image gets 495 / 400 * 600 = 742px. A 100x1000 image
            // would give 4950px and is capped at 990px.
            if (itemData.getWidth() > 0 && itemData.getHeight() > 0) {
                int w = itemData.getWidth();
                int h = itemData.getHeight();
                // 按列宽等比缩放，高度最多为列宽的两倍
                int scaledHeight = (int) (mViewWidth * 1f / w * h);
                mImg.getLayoutParams().height = (scaledHeight > mViewWidth * 2) ? mViewWidth * 2 : scaledHeight;
            } else {
                // If the width or height is missing or not positive, the cell falls back to a
                // square one column wide.
                mImg.getLayoutParams().height = mViewWidth;
            }

            CornerTransform transformation = new CornerTransform(mContext, UIUtils.dp2px(5));
            //只是绘制左上角和右上角圆角
            transformation.setExceptCorner(false, false, true, true);

            Glide.with(mContext).load(itemData.getFileUrl()).apply(new RequestOptions()
                    .transform(transformation)).into(mImg);

            mTitle.setText(itemData.getTitle());
            if (itemData.getPrice() > 0) {
                // Shows two decimals followed by the yuan sign, so 12.5 becomes "12.50￥"; a zero
                // or negative price shows the free string instead.
                mPrice.setText(String.format("%.2f￥", itemData.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }
            Follower follower = itemData.getUser();
            if (follower != null) {
                mName.setText(follower.getNickname());
                Glide.with(mContext).asBitmap().apply(new RequestOptions().circleCrop()).load(follower
                        .getPhoto()).into(mIcon);

                mName.setOnClickListener(this);
                mIcon.setOnClickListener(this);
            } else {
                // Rows are recycled, so a row whose item has no user must reset the name, the
                // avatar request and both listeners; otherwise it would show, and link to, the
                // previous item's uploader.
                mName.setText("");
                Glide.with(mContext).clear(mIcon);
                mName.setOnClickListener(null);
                mIcon.setOnClickListener(null);
            }

        }

        /**
         * The item is looked up at click time from the holder's current adapter position, so the
         * click follows the row's current data. mContext must be a BaseActivity for the cast.
         */
        @Override
        public void onClick(View v) {
            ((BaseActivity) mContext).startActivityWithData(mDataList.get
                    (getAdapterPosition()).getUser(), FollowerActivity.class);
        }
    }
}
