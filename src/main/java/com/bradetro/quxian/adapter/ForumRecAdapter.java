/*
 * Lists forum entries in a recycler with a single layout and a single holder type.
 */
package com.bradetro.quxian.adapter;

import android.view.View;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.ForumBean;

import java.util.List;

public class ForumRecAdapter extends BaseRecAdapter<ForumBean> {
    public ForumRecAdapter(List<ForumBean> mDatas, AdapterListener<ForumBean> listener) {
        super(mDatas, listener);
    }

    @Override
    protected BaseHolder<ForumBean> onCreatViewHolder(View view, int viewType) {
        // A new Holder wraps each inflated row view; the view type is ignored since only 0 occurs.
        return new Holder(view);
    }

    @Override
    protected int getItemViewType(int position, ForumBean forumBean) {
        // Every entry has view type 0, so one layout and one holder serve all rows.
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.forum_item;
    }

    class Holder extends BaseHolder<ForumBean>{

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, ForumBean forumBean) {

        }
    }
}
