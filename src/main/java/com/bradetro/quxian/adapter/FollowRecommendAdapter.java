/*
 * Shows recommended followers in a recycler with one row layout and one holder. Each row shows the
 * nickname, mood, fan count with a fixed label, a round avatar and a follow tag whose look depends
 * on the attention state. Tag taps go to a single listener set by setClickListener, and the row
 * position travels on the tag itself.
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

public class FollowRecommendAdapter extends BaseRecAdapter<Follower> {

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public FollowRecommendAdapter(List<Follower> mDatas, AdapterListener<Follower> listener) {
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
        return R.layout.follower_recommend_item;
    }

    class FollowHolder extends BaseHolder<Follower> {

        ImageView mIcon;
        TextView mName;
        TextView mDes;
        TextView mTag;
        TextView fans;
        private int mTargetState;

        public FollowHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, Follower follower) {
            mName.setText(follower.getNickname());
            mDes.setText(follower.getMood());
            // The count is joined to a fixed label by string concatenation, so a count of 12 shows
            // as 12 directly followed by the label.
            fans.setText(follower.getFsNum() + "粉丝");
            // Attention state 1 gives an unselected tag with the unfollow text; any other value
            // gives a selected tag with the follow text.
            if (follower.getAttentionState() == 1) {
                mTag.setSelected(false);
                mTag.setText(mContext.getResources().getString(R.string.unfollow));
            } else {
                mTag.setSelected(true);
                mTag.setText(mContext.getResources().getString(R.string.follow));
            }

            if (follower.getAttentionState() == 1) {
                mTag.setSelected(false);
                mTag.setText(mContext.getResources().getString(R.string.unfollow));
            } else {
                mTag.setSelected(true);
                mTag.setText(mContext.getResources().getString(R.string.follow));
            }

            Glide.with(mContext).load(follower.getPhoto()).apply(new RequestOptions().circleCrop()).into(mIcon);
            // The position is stored under R.id.tag so the shared click listener can read which
            // row's tag was tapped.
            mTag.setTag(R.id.tag, position);
            mTag.setOnClickListener(clickListener);
        }
    }
}
