/*
 * Lists news search results from NewsBean items on top of BaseRecAdapter. Only type 0 maps to a
 * holder and to the search_news_result_item layout.
 */
package com.bradetro.quxian.adapter;

import android.view.View;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.NewsBean;

import java.util.List;

public class NewsResultAdapter extends BaseRecAdapter<NewsBean> {
    public NewsResultAdapter(List<NewsBean> mDatas, AdapterListener<NewsBean> mAdapterListener) {
        super(mDatas, mAdapterListener);
    }

    @Override
    protected BaseHolder<NewsBean> onCreatViewHolder(View convertView, int viewType) {
        // Any type other than 0 yields a null holder.
        switch (viewType) {
            case 0:
                return new NewsItemHolder(convertView);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, NewsBean newsBean) {
        return newsBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.search_news_result_item;
        }
        // Other types return 0 in place of a layout id.
        return 0;
    }

    class NewsItemHolder extends BaseHolder<NewsBean> {
        public NewsItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int pos, NewsBean item) {

        }
    }
}
