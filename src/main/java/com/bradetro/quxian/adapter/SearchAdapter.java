/*
 * Lists news search results in search_news_item rows. Each item reports type 0, which maps to
 * NewsItemHolder and that layout. The rank shown in each row comes from the item's extra data, not
 * from its position.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.views.RankView;

import java.util.List;

public class SearchAdapter extends BaseRecAdapter<NewsBean> {

    public SearchAdapter(List<NewsBean> list, AdapterListener<NewsBean> adapterListener) {
        super(list, adapterListener);
    }

    @Override
    protected BaseHolder<NewsBean> onCreatViewHolder(View convertView, int viewType) {
        // Only type 0 yields a holder; any other value falls through to null.
        switch (viewType) {
            case 0:
                return new NewsItemHolder(convertView);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, NewsBean newsBean) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        // Only type 0 yields a layout; other values fall through to 0.
        switch (viewType) {
            case 0:
                return R.layout.search_news_item;
        }
        return 0;
    }

    class NewsItemHolder extends BaseHolder<NewsBean> {

        RankView mRankView;
        TextView mTitle;

        public NewsItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, NewsBean newsBean) {
            // The extra data is cast to int, so it must hold an integer rank; an item with extra
            // data 3 shows rank 3 wherever it sits in the list.
            int rank = (int) newsBean.getExtraData();
            mRankView.setRank(rank);
            mTitle.setText(newsBean.getTitle());
        }
    }
}
