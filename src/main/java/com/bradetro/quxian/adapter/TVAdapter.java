/*
 * Lists TV items as one kind of row showing a title and a preview picture. Every item reports type
 * 0, and every type maps to the tv_item layout and a ViewHolder. On bind, the holder sets the
 * title text and asks Glide to load the item's picture URL through a CornorCenterCrop transform.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.TVBean;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class TVAdapter extends BaseRecAdapter<TVBean> {

    @Override
    protected BaseHolder<TVBean> onCreatViewHolder(View itemView, int viewType) {
        // The holder is built whatever viewType is passed, so this adapter stays consistent with
        // getItemViewType always returning 0.
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewType(int position, TVBean tvBean) {
        return 0;
    }

    public TVAdapter(List<TVBean> dats, AdapterListener<TVBean> listener) {
        super(dats, listener);
    }

    @Override
    protected int getLayoutByType(int type) {
        // The type is ignored, so every row inflates tv_item.
        return R.layout.tv_item;
    }

    class ViewHolder extends BaseHolder<TVBean> {

        TextView mTitle;
        ImageView pre;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, TVBean item) {
            mTitle.setText(item.getTitle());
            // CornorCenterCrop is built with mContext each time a row is bound.
            Glide.with(mContext).load(item.getPicsrc()).apply(new RequestOptions()
                    .transform(new CornorCenterCrop(mContext))
            ).into(pre);
        }
    }
}
