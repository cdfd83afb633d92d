/*
 * Shows NotifyBean items in one uniform row. Every item reports type 0, every type inflates
 * ad_auto_item, and every row gets the same ViewHolder, which writes the item's title into its
 * title view.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.NotifyBean;

import java.util.List;

public class Notifydapter extends BaseRecAdapter<NotifyBean> {
    public Notifydapter(List<NotifyBean> mDatas, AdapterListener<NotifyBean> mAdapterListener) {
        super(mDatas, mAdapterListener);
    }

    @Override
    protected BaseHolder<NotifyBean> onCreatViewHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getItemViewType(int position, NotifyBean notifyBean) {
        // All notifications share one view type, so the position and bean are ignored.
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.ad_auto_item;
    }

    class ViewHolder extends BaseHolder<NotifyBean> {
        TextView mTitle;
        ImageView mIcon;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int pos, NotifyBean item) {
            mTitle.setText(item.getTitle());
        }
    }
}
