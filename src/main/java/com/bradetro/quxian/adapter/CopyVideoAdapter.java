package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.FollowerActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Copyright videos: snapshot, title, time and views, price and the uploader, whose name and
 * icon open FollowerActivity.
 */
public class CopyVideoAdapter extends BaseRecAdapter<MediaBean> {
    public CopyVideoAdapter(List<MediaBean> mDataList, AdapterListener<MediaBean> listener) {
        super(mDataList, listener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View view, int viewType) {
        // A VideoHolder is made only for view type 0, the type copy_video_item is laid out for.
        if (viewType == 0) {
            return new VideoHolder(view);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, MediaBean itemData) {
        // The view type is the item's own type value, so it must agree with the types handled in
        // onCreatViewHolder and getLayoutByType.
        return itemData.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        if (viewType == 0) {
            return R.layout.copy_video_item;
        }
        return 0;
    }

    class VideoHolder extends BaseHolder<MediaBean> implements View.OnClickListener {
        ImageView mImg;
        TextView mTitle;
        TextView mDes;
        ImageView mIcon;
        TextView mName;
        TextView mPrice;
        /**
         * The uploader of the item bound last; onClick uses it, so it has to change on every bind.
         */
        private Follower mFollower;

        public VideoHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.img);
            mTitle = view.findViewById(R.id.title);
            mDes = view.findViewById(R.id.des);
            mIcon = view.findViewById(R.id.icon);
            mName = view.findViewById(R.id.name);
            mPrice = view.findViewById(R.id.price);
        }

        @Override
        protected void onBind(int position, MediaBean itemData) {
            Glide.with(mContext).asBitmap()
                    .apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5)))
                    .load(itemData.getSnapshotUrl()).into(mImg);
            mTitle.setText(itemData.getTitle());
            // Time and view count, e.g. time T and 8 views gives "T  浏览量8".
            mDes.setText(String.format("%s  浏览量%d", itemData.getCreateTime(), itemData.getClickNum()));
            // Any positive price shows with two decimals, e.g. 12 becomes "12.00￥"; otherwise the
            // free string is shown.
            if (itemData.getPrice() > 0) {
                mPrice.setText(String.format("%.2f￥", itemData.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }
            // The holder itself is the click listener of the name and the icon, so both open the
            // same uploader.
            mFollower = itemData.getUser();
            if (mFollower != null) {
                mName.setText(mFollower.getNickname());
                Glide.with(mContext).asBitmap().apply(new RequestOptions().circleCrop()).load(mFollower
                        .getPhoto()).into(mIcon);
                mName.setOnClickListener(this);
                mIcon.setOnClickListener(this);
            } else {
                mName.setText("");
                mIcon.setImageDrawable(null);
                mName.setOnClickListener(null);
                mIcon.setOnClickListener(null);
            }
        }

        /**
         * Needs the item view's context to be a BaseActivity; any other context throws
         * ClassCastException here.
         */
        @Override
        public void onClick(View v) {
            ((BaseActivity) mContext).startActivityWithData(mFollower, FollowerActivity.class);
        }
    }
}
