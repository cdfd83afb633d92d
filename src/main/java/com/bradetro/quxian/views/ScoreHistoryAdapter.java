/*
 * Hands BaseRecAdapter what it needs per row: a view type, the layout for that type and a holder
 * built around the row view. ViewHolder finds its three TextViews once. onBind fills them for each
 * row from a ScoreHistory.
 */
package com.bradetro.quxian.views;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.ScoreHistory;

import java.util.List;

/**
 * Score record rows: what the points were for, the date, and the points, with + when earned
 * (flag 1) and - when spent. Every row is type 0 and uses score_history_item.
 */
public class ScoreHistoryAdapter extends BaseRecAdapter<ScoreHistory> {

    public ScoreHistoryAdapter(List<ScoreHistory> list, AdapterListener<ScoreHistory> adapterListener) {
        super(list, adapterListener);
    }

    @Override
    protected BaseHolder<ScoreHistory> onCreatViewHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getItemViewType(int position, ScoreHistory scoreHistory) {
        // A single type, so getLayoutByType never needs to look at its argument.
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.score_history_item;
    }

    static class ViewHolder extends BaseHolder<ScoreHistory> {
        TextView mTitle;
        TextView mDate;
        TextView mScore;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, not on every bind.
            mTitle = itemView.findViewById(R.id.title);
            mDate = itemView.findViewById(R.id.date);
            mScore = itemView.findViewById(R.id.score);
        }

        @Override
        protected void onBind(int position, ScoreHistory scoreHistory) {
            mTitle.setText(scoreHistory.getDesc());
            mDate.setText(scoreHistory.getDate());
            // Any flag other than 1 shows "-"; getScore is appended as returned.
            mScore.setText((scoreHistory.getFlag() == 1 ? "+" : "-") + scoreHistory.getScore());
        }
    }
}
