/*
 * Lists ForumMenuBean entries as selectable entries through BaseRecAdapter, using one view type
 * and the forum_type_item layout. Each row shows the bean's name and reflects its select flag in
 * two places: the title's selected state and the marker's visibility.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.ForumMenuBean;

import java.util.List;

public class ForumTypedapter extends BaseRecAdapter<ForumMenuBean> {
    public ForumTypedapter(List<ForumMenuBean> mDatas, AdapterListener<ForumMenuBean> listener) {
        super(mDatas, listener);
    }

    @Override
    protected BaseHolder<ForumMenuBean> onCreatViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewType(int position, ForumMenuBean forumMenuBean) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.forum_type_item;
    }

    class ViewHolder extends BaseHolder<ForumMenuBean> {
        TextView mTitle;
        View select;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, ForumMenuBean forumMenuBean) {
            mTitle.setText(forumMenuBean.getName());
            // Setting the selected state lets any selector-based style on the title follow the
            // flag.
            mTitle.setSelected(forumMenuBean.isSelect());
            // INVISIBLE rather than GONE keeps the marker's space, so row size stays the same as
            // the selection moves.
            if (forumMenuBean.isSelect())
                select.setVisibility(View.VISIBLE);
            else select.setVisibility(View.INVISIBLE);
        }
    }
}
