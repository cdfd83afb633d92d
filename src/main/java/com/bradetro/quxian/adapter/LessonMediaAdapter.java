/*
 * Lists MediaBean items as lesson cards, using one holder class and one layout for every item.
 * onBind fills in the title, a sign-up count, a transformed snapshot image, and a price or a free
 * label.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LessonMediaAdapter extends BaseRecAdapter<MediaBean> {
    public LessonMediaAdapter(List<MediaBean> mData, AdapterListener<MediaBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View rootView, int type) {
        return new LesItemHolder(rootView);
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        return mediaBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.lesson_item;
    }

    class LesItemHolder extends BaseHolder<MediaBean> {
        @BindView(R.id.bg)
        ImageView mBg;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.des)
        TextView mDes;
        @BindView(R.id.price)
        TextView mPrice;

        public LesItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, MediaBean data) {
            mTitle.setText(data.getTitle());
            // For example, a buy count of 3 gives "3人已报名".
            mDes.setText(String.format("%d人已报名", data.getBuyNum()));
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5)))
                    .load(data.getSnapshotUrl())
                    .into(mBg);
            // Prices above zero are formatted to two decimals, so 15.0 gives "15.00 ￥". Otherwise
            // the free string is shown.
            if (data.getPrice() > 0) {
                mPrice.setText(String.format("%.2f ￥", data.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }
        }
    }
}
