/*
 * Binds saved DraftBean entries to the draft_item layout with one view type. Each row shows the
 * draft's title and content, and the column title comes from its ForumMenuItem. When the draft has
 * pictures, Glide loads the first one with CornorCenterCrop; otherwise the image view is hidden.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.DraftBean;
import com.bradetro.quxian.bean.ForumMenuItem;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Saved forum drafts: title, content, column and the first picked image if any.
 */
public class DraftAdapter extends BaseRecAdapter<DraftBean> {

    public DraftAdapter(List<DraftBean> mData, AdapterListener<DraftBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<DraftBean> onCreatViewHolder(View rootView, int type) {
        return new DraftHolder(rootView);
    }

    @Override
    protected int getItemViewType(int position, DraftBean draftBean) {
        // Every draft uses the same row kind.
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.draft_item;
    }

    class DraftHolder extends BaseHolder<DraftBean> {
        ImageView mImg;
        TextView mTitle;
        TextView mDes;
        TextView mName;

        public DraftHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mTitle = itemView.findViewById(R.id.title);
            mDes = itemView.findViewById(R.id.des);
            mName = itemView.findViewById(R.id.name);
        }

        @Override
        protected void onBind(int position, DraftBean data) {
            mTitle.setText(data.getTitle());
            mDes.setText(data.getContent());
            ForumMenuItem item = data.getItem();
            // A draft saved without a column gets an empty name. This replaces any text a reused
            // row still holds.
            mName.setText(item != null ? item.getTitle() : "");
            List<String> imgs = data.getImgs();
            // Only imgs.get(0) is shown. A null or empty list hides the image view.
            if (imgs != null && imgs.size() > 0) {
                mImg.setVisibility(View.VISIBLE);
                // Glide loads the local path asynchronously as a bitmap. The CornorCenterCrop
                // transform is applied before the bitmap reaches mImg.
                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5)))
                        .load(imgs.get(0)).into(mImg);
            } else {
                // Hidden with GONE so a draft without pictures takes up no image space.
                mImg.setVisibility(View.GONE);
            }
        }
    }
}
