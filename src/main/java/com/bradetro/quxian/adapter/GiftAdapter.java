/*
 * Lists ScoreBean coupon offers through BaseRecAdapter, using one view type and the score_item
 * layout. Each row shows the coupon amount in its title and the points it costs in its score line.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.ScoreBean;

import java.util.List;

public class GiftAdapter extends BaseRecAdapter<ScoreBean> {
    public GiftAdapter(List<ScoreBean> mDatas, AdapterListener<ScoreBean> listener) {
        super(mDatas, listener);
    }

    @Override
    protected BaseHolder<ScoreBean> onCreatViewHolder(View view, int viewType) {
        return new GiftAdapter.ViewHolder(view);
    }

    @Override
    protected int getItemViewType(int position, ScoreBean scoreBean) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.score_item;
    }

    /**
     * Unlike the forum adapters' holders, this one is static and keeps no reference to the
     * adapter. onBind leaves mDivide as the layout sets it.
     */
    static class ViewHolder extends BaseHolder<ScoreBean> {
        View mDivide;
        TextView mTitle;
        TextView mScore;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, ScoreBean scoreBean) {
            // %s accepts whatever getCoupon returns. The %d in the next line needs an integer
            // argument, or String.format throws.
            mTitle.setText(String.format("%s元优惠券", scoreBean.getCoupon()));
            mScore.setText(String.format("仅需%d积分", scoreBean.getScore()));
        }
    }
}
