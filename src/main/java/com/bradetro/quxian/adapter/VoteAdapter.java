/*
 * Lists vote entries as one kind of row using the vote_item layout. Each row shows a numbered tag,
 * the vote count, a name and a centre-cropped photo. An optional click listener, held by the
 * adapter and shared by all rows, is attached to each row's handle view together with that row's
 * position, so one listener can tell rows apart.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.VoteItembean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VoteAdapter extends BaseRecAdapter<VoteItembean> {
    /**
     * Only rows bound after this is set get the listener. When it is null, bind leaves the
     * handle's existing listener and tag untouched.
     */
    private View.OnClickListener mClickListener;

    public VoteAdapter(List<VoteItembean> dats, AdapterListener<VoteItembean> listener) {
        super(dats, listener);
    }

    /**
     * Call this before rows are bound, or call it and then rebind the rows, for rows that are
     * already showing to pick up the listener.
     */
    public void setmClickListener(View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    protected BaseHolder<VoteItembean> onCreatViewHolder(View itemView, int viewType) {
        return new VoteHolder(itemView);
    }

    @Override
    protected int getItemViewType(int position, VoteItembean voteItembean) {
        return 0;
    }


    @Override
    protected int getLayoutByType(int type) {
        return R.layout.vote_item;
    }

    public class VoteHolder extends BaseHolder<VoteItembean> {

        ImageView pic;
        TextView tag;
        TextView info;
        TextView handle;
        ProgressBar pro;
        TextView voteNum;

        public VoteHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, VoteItembean item) {
            tag.setText("编号" + item.getBianhao());
            // String concatenation: a count of 5 becomes "5票".
            voteNum.setText(item.getNum() + "票");
            info.setText(item.getName());
            Glide.with(mContext).load(item.getPhoto()).
                    apply(new RequestOptions()
                            .centerCrop()
                    ).into(pic);
            if (mClickListener != null) {
                // Stores the bind-time position under the R.id.tag key, so the shared listener can
                // read from the clicked view which row it belongs to.
                handle.setTag(R.id.tag,position);
                handle.setOnClickListener(mClickListener);
            }

        }
    }
}
