/*
 * Shows followers in a recycler with a single row layout and one holder type. Each row displays
 * nickname, mood and a round-cropped avatar, plus a follow tag whose text and selected state come
 * from the attention state. Taps on the tag go to one listener shared by all rows, set with
 * setOnClickListener before binding.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.Follower;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FollowAdapter extends BaseRecAdapter<Follower> {
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public FollowAdapter(List<Follower> mDatas, AdapterListener<Follower> listener) {
        super(mDatas, listener);
    }

    @Override
    protected BaseHolder<Follower> onCreatViewHolder(View view, int viewType) {
        return new FollowHolder(view);
    }

    @Override
    protected int getItemViewType(int position, Follower follower) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.follower_item;
    }

    class FollowHolder extends BaseHolder<Follower> {

        ImageView mIcon;
        TextView mName;
        TextView mDes;
        TextView mTag;
        private int mTargetState;

        public FollowHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, Follower follower) {
            mName.setText(follower.getNickname());
            mDes.setText(follower.getMood());
            // State 1 shows the unfollow text, unselected; any other value shows the follow text,
            // selected.
            if (follower.getAttentionState() == 1) {
                mTag.setSelected(false);
                mTag.setText(mContext.getResources().getString(R.string.unfollow));
            } else {
                mTag.setSelected(true);
                mTag.setText(mContext.getResources().getString(R.string.follow));
            }

            Glide.with(mContext).load(follower.getPhoto()).apply(new RequestOptions().circleCrop()).into(mIcon);
            // Stores the adapter position on the tag under R.id.tag so the shared listener can
            // tell which row was tapped, e.g. a tap in the third row carries 2.
            mTag.setTag(R.id.tag, position);
            mTag.setOnClickListener(onClickListener);
        }
    }
}
