/*
 * Lists media items as one kind of row using the video_detail_item layout, with every item
 * reporting type 0. Each bound row shows the title, a line built from the creation time and the
 * click count, and a centre-cropped snapshot that Glide loads as a bitmap.
 */
package com.bradetro.quxian.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.MediaBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VideoDetailAdapter extends BaseRecAdapter<MediaBean> {


    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewType(int position, MediaBean media) {
        return 0;
    }

    public VideoDetailAdapter(List<MediaBean> dats, AdapterListener<MediaBean> listener) {
        super(dats, listener);
    }

    @Override
    protected int getLayoutByType(int type) {
        return R.layout.video_detail_item;
    }

    class ViewHolder extends BaseHolder<MediaBean> {

        ImageView mIcon;
        TextView mTitle;
        TextView mInfo;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Suppresses the lint check on the format call below, whose arguments are an object and a
         * number.
         */
        @SuppressLint("StringFormatMatches")
        @Override
        protected void onBind(int position, MediaBean item) {
            mTitle.setText(item.getTitle());
            // Puts two spaces between the fields: a create time of x with 12 clicks gives "x
            // 浏览12". %d needs an integral click count, otherwise String.format throws
            // IllegalFormatConversionException.
            mInfo.setText(String.format("%s  浏览%d",item.getCreateTime(),item.getClickNum()));
            // The request options are applied before load, and asBitmap makes Glide decode the
            // snapshot as a still bitmap.
            Glide.with(mContext).asBitmap().
                    apply(new RequestOptions()
                            .centerCrop()
                    ).
                    load(item.getSnapshotUrl())
                    .into(mIcon);
        }
    }
}
