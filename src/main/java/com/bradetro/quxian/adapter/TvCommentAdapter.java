/*
 * Lists TV comments as one kind of row using the comment_item layout. Each row shows the comment's
 * text, its date and, when there is one, the posting user's circle-cropped avatar and nickname.
 * Every item is type 0, so each row is built by the same ViewHolder.
 */
package com.bradetro.quxian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.TvCommentBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class TvCommentAdapter extends BaseRecAdapter<TvCommentBean> {

    @Override
    protected BaseHolder<TvCommentBean> onCreatViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewType(int position, TvCommentBean tvCommentBean) {
        return 0;
    }

    public TvCommentAdapter(List<TvCommentBean> dats, AdapterListener<TvCommentBean> listener) {
        super(dats, listener);
    }

    @Override
    protected int getLayoutByType(int type) {
        return R.layout.comment_item;
    }

    class ViewHolder extends BaseHolder<TvCommentBean> {

        TextView mTitle;
        ImageView icon;
        TextView info;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, TvCommentBean item) {
            String content = item.getContent();
            // TextUtils.isEmpty is true for both null and "", so either case shows the fixed
            // placeholder text instead of leaving the view blank or showing a recycled row's old
            // text.
            if (!TextUtils.isEmpty(content)) {
                mTitle.setText(content);
            } else {
                mTitle.setText("未填写内容");
            }
            // Sets the date text as given, with no fallback, unlike the content above.
            info.setText(item.getDatetime());
            // When appuser is null, the avatar and name are cleared, so a recycled row shows no
            // earlier comment's user.
            TvCommentBean.AppuserEntity appuser = item.getAppuser();
            if (appuser != null) {
                Glide.with(mContext).load(appuser.getHeadIcon()).
                        apply(new RequestOptions()
                                .circleCrop()
                        ).into(icon);
                name.setText(appuser.getNickname());
            } else {
                // Cancels any pending avatar load into this view and clears the image it shows.
                Glide.with(mContext).clear(icon);
                name.setText("");
            }
        }
    }
}
