/*
 * Lists coupons that can be bought with points, one score_item row each. Every item is view type
 * 0. Each row shows the coupon value and the points it costs.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.ScoreBean;

import java.util.List;

public class ScoreAdapter extends BaseRecAdapter<ScoreBean> {


    public ScoreAdapter(List<ScoreBean> list, AdapterListener<ScoreBean> adapterListener) {
        super(list, adapterListener);
    }

    @Override
    protected BaseHolder<ScoreBean> onCreatViewHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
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
     * Static, so the holder keeps no reference to the adapter.
     */
    static class ViewHolder extends BaseHolder<ScoreBean> {
        View mDivide;
        TextView mTitle;
        TextView mScore;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, ScoreBean scoreBean) {
            // For example, a coupon of 10 and a score of 500 show "10元优惠券" and "仅需500积分".
            mTitle.setText(String.format("%s元优惠券", scoreBean.getCoupon()));
            // %d needs an integral score; any other type makes String.format throw
            // IllegalFormatConversionException.
            mScore.setText(String.format("仅需%d积分", scoreBean.getScore()));
        }
    }

}
