package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Copyright media rows (collected, own or searched). The view type is the file type, 1 image, 3
 * video, 4 document, and callers open the detail screen by it. All types share one row.
 */
public class CollectMediaRecAdapter extends BaseRecAdapter<MediaBean> {
    /**
     * 是否显示审核状态，只有自己的媒体管理显示
     */
    private boolean showTag;

    public CollectMediaRecAdapter(List<MediaBean> mData, AdapterListener<MediaBean> mListener) {
        super(mData, mListener);
    }

    /**
     * Only changes rows bound after the call; the caller must notify the adapter for rows already
     * on screen to change.
     */
    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View rootView, int type) {
        return new MediaHolder(rootView);
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        // The file type becomes the view type, so rows of each type are recycled in their own pool
        // even though their layouts are the same.
        return mediaBean.getFileType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.collect_media_item;
    }

    /**
     * Gets its views with findViewById; BaseHolder's constructor also calls ButterKnife.bind on
     * the same view.
     */
    class MediaHolder extends BaseHolder<MediaBean> {
        ImageView mImg;
        TextView mTitle;
        TextView mDes;
        TextView mPrice;
        TextView mTag;

        public MediaHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mTitle = itemView.findViewById(R.id.title);
            mDes = itemView.findViewById(R.id.des);
            mPrice = itemView.findViewById(R.id.price);
            mTag = itemView.findViewById(R.id.tag);
        }

        @Override
        protected void onBind(int position, MediaBean data) {
            mTitle.setText(data.getTitle());
            // Time and view count with two spaces between them, e.g. time T and 12 views gives "T
            // 浏览12".
            mDes.setText(String.format("%s  浏览%d", data.getCreateTime(), data.getClickNum()));
            // Any positive price shows with two decimals, e.g. 3.5 becomes "3.50￥"; zero or a
            // negative price shows the free string.
            if (data.getPrice() > 0) {
                mPrice.setText(String.format("%.2f￥", data.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }
            //1图片 3视频 4文档
            switch (data.getFileType()) {
                case 1:
                    // An image row loads the file itself, transformed by CornorCenterCrop with 5.
                    Glide.with(mContext).asBitmap()
                            .apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5)))
                            .load(data.getFileUrl()).into(mImg);
                    break;
                case 3:
                    // A video row loads its snapshot with the same transform, not the video file.
                    Glide.with(mContext).asBitmap()
                            .apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5)))
                            .load(data.getSnapshotUrl()).into(mImg);
                    break;
                default:
                    // The pending Glide load is cleared first, so an image from the row's earlier
                    // item cannot replace the document icon once it finishes.
                    Glide.with(mContext).clear(mImg);
                    // Picks the icon by document kind 1 to 5; any other value gets the generic
                    // file icon.
                    switch (data.getWenkuType()) {
                        case 1:
                            mImg.setImageResource(R.drawable.word);
                            break;
                        case 2:
                            mImg.setImageResource(R.drawable.ppt);
                            break;
                        case 3:
                            mImg.setImageResource(R.drawable.txt);
                            break;
                        case 4:
                            mImg.setImageResource(R.drawable.pdf);
                            break;
                        case 5:
                            mImg.setImageResource(R.drawable.excel);
                            break;
                        default:
                            mImg.setImageResource(R.drawable.other_file);
                            break;
                    }
                    break;
            }
            // The tag is shown or hidden on every bind, because a recycled row keeps the
            // visibility set for its last item.
            if (showTag) {
                mTag.setVisibility(View.VISIBLE);
                //审核状态 1审核中 2未通过 3已通过
                switch (data.getCheckState()) {
                    case 1:
                        mTag.setText("审核中");
                        break;
                    case 2:
                        mTag.setText("未通过");
                        break;
                    case 3:
                        mTag.setText("已通过");
                        break;
                    default:
                        // An unknown state sets empty text, so the text of the row's previous item
                        // is not shown.
                        mTag.setText("");
                        break;
                }
            } else {
                mTag.setVisibility(View.GONE);
            }
        }
    }
}
