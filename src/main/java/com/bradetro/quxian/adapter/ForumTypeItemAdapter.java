/*
 * Shows forum menu items in a list through BaseRecAdapter, using one view type and one row layout.
 * Each row shows the item's title and loads its showicon value into the icon with Glide. It also
 * shows the post count, shortened by getFormateString.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.ForumMenuItem;
import com.bradetro.quxian.views.TextImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class ForumTypeItemAdapter extends BaseRecAdapter<ForumMenuItem> {
    public ForumTypeItemAdapter(List<ForumMenuItem> mDatas, AdapterListener<ForumMenuItem> listener) {
        super(mDatas, listener);
    }

    @Override
    protected BaseHolder<ForumMenuItem> onCreatViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewType(int position, ForumMenuItem forumMenuItem) {
        // Every row uses view type 0, so getLayoutByType ignores its argument.
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.forum_type_item_layout;
    }

    class ViewHolder extends BaseHolder<ForumMenuItem> {
        TextView mTitle;
        ImageView icon;
        TextImageView num;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, ForumMenuItem forumMenuItem) {
            mTitle.setText(forumMenuItem.getTitle());
            Glide.with(mContext).load(forumMenuItem.getShowicon()).into(icon);
            // The shortened count is prefixed with a tab and a label.
            num.setText("\t发帖" + getFormateString(forumMenuItem.getNum()));
        }
    }

    /**
     * Shortens large counts to two decimals: 150000000 gives "1.50亿", 12345 gives "1.23万", and 500
     * stays "500". Both checks are strict, so exactly 10000 prints as "10000" and exactly
     * 100000000 as "10000.00万".
     */
    private String getFormateString(int num) {
        if (num > 100000000) {
            return String.format("%.2f亿", num * 1.0 / 100000000);
        }
        else if (num > 10000) {
            return String.format("%.2f万", num * 1.0 / 10000);
        }
        return "" + num;
    }
}
