/*
 * Lists media search results in the same search_news_item row used for news. Each item's own type
 * is used as the view type. Only type 0 is given a holder and a layout. The rank is taken from the
 * row's position.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.views.RankView;

import java.util.List;

public class SearchMediaAdapter extends BaseRecAdapter<MediaBean> {

    public SearchMediaAdapter(List<MediaBean> list, AdapterListener<MediaBean> adapterListener) {
        super(list, adapterListener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View convertView, int viewType) {
        switch (viewType) {
            case 0:
                // A type other than 0 gets no holder here.
                return new ItemHolder(convertView);
            default:
                return null;
        }
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        // Unlike SearchAdapter, the item's type field decides the view type, so the data must
        // carry type 0 to get a row.
        return mediaBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        // A type other than 0 gets layout 0 instead of a layout id.
        switch (viewType) {
            case 0:
                return R.layout.search_news_item;
            default:
                return 0;
        }
    }

    class ItemHolder extends BaseHolder<MediaBean> {

        RankView mRankView;
        TextView mTitle;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, MediaBean mediaBean) {
            // The rank counts from one, so the row at position 0 shows rank 1 and position 4 shows
            // rank 5.
            mRankView.setRank(position + 1);
            mTitle.setText(mediaBean.getTitle());
        }
    }
}
