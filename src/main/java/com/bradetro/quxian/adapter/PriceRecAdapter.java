/*
 * Lists prices, one price_item row each. Every item reports view type 0, which is the only type
 * with a layout and a holder. Each row shows the price as text.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.PriceBean;

import java.util.List;

public class PriceRecAdapter extends BaseRecAdapter<PriceBean> {

    public PriceRecAdapter(List<PriceBean> list, AdapterListener<PriceBean> adapterListener) {
        super(list, adapterListener);
    }

    @Override
    protected BaseHolder<PriceBean> onCreatViewHolder(View convertView, int viewType) {
        // Type 0 is the only value getItemViewType returns, so the null default is not reached by
        // this adapter's own types.
        switch (viewType) {
            case 0:
                return new ItemHolder(convertView);
            default:
                return null;
        }
    }

    @Override
    protected int getItemViewType(int position, PriceBean priceBean) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        // Unknown types map to 0 rather than a layout id.
        switch (viewType) {
            case 0:
                return R.layout.price_item;
            default:
                return 0;
        }
    }

    class ItemHolder extends BaseRecAdapter.BaseHolder<PriceBean> {

        TextView mTitle;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, PriceBean priceBean) {
            // The price is turned into text with the yuan sign after it, e.g. a price of 30 shows
            // "30¥".
            mTitle.setText(String.valueOf(priceBean.getPrice()) + "¥");
        }

    }


}
