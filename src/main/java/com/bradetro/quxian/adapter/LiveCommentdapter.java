/*
 * Shows a live stream's comment feed from LiveCommentBean items. Each item's act id picks between
 * a gift row and a plain comment row, and both switches send unknown ids to the plain row. The
 * gift row builds one line from sender and gift, with the nickname colored by a span the holder
 * creates once. The plain row shows the comment text, plus sender name, time and avatar when a
 * sender is present.
 */
package com.bradetro.quxian.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.LiveCommentBean;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LiveCommentdapter extends BaseRecAdapter<LiveCommentBean> {
    public LiveCommentdapter(List<LiveCommentBean> mDatas, AdapterListener<LiveCommentBean> mAdapterListener) {
        super(mDatas, mAdapterListener);
    }

    @Override
    protected BaseHolder<LiveCommentBean> onCreatViewHolder(View convertView, int viewType) {
        // Act id 6 selects the gift row. 2 and every other id fall through to the plain comment
        // row, so a holder is always returned.
        switch (viewType) {
            case 6:
                return new GifHolder(convertView);
            case 2:
                return new ViewHolder(convertView);
            default:
        }
        return new ViewHolder(convertView);
    }

    @Override
    protected int getItemViewType(int position, LiveCommentBean liveCommentBean) {
        return liveCommentBean.getActId();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 6:
                return R.layout.gif_com_item;
            case 2:
                return R.layout.normal_com_item;
        }
        // Same fallback as the holder switch, so layout and holder always agree.
        return R.layout.normal_com_item;
    }

    class GifHolder extends BaseHolder<LiveCommentBean> {
        TextView comment;
        ImageView gift;
        ImageView icon;
        private final ForegroundColorSpan colorSpan;

        public GifHolder(View itemView) {
            super(itemView);
            // The span is built once per holder from the black color and reused on every bind.
            colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black));
        }

        @Override
        protected void onBind(int pos, LiveCommentBean item) {
            if (item != null) {
                LiveCommentBean.AppuserEntity appuser = item.getAppuser();
                LiveCommentBean.GiftEntity giftE = item.getGift();
                // Both the gift and the sender are needed. If either is null, no view in the row
                // is set.
                if (giftE != null && appuser != null) {
                    // For nickname Ann, gift Rose and count 3, this gives Ann:送出了Rose+3. The span
                    // then colors indices 0 to 3, just the nickname.
                    String giftStr = appuser.getNickname()+":送出了"+giftE.getTitle()+"+"+giftE.getCount();
                    SpannableString spannableString = new SpannableString(giftStr);
                    spannableString.setSpan(colorSpan, 0, appuser.getNickname().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    comment.setText(spannableString);
                    Glide.with(mContext).load(giftE.getPicsrc()).into(gift);
                    Glide.with(mContext).load(appuser.getHeadIcon()).apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5))).into(icon);
                }
            }
        }
    }


    class ViewHolder extends BaseHolder<LiveCommentBean> {
        TextView comment;
        ImageView icon;
        TextView name;
        TextView info;
        public final ForegroundColorSpan colorSpan;

        public ViewHolder(View itemView) {
            super(itemView);
            colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_normal));
        }

        @Override
        protected void onBind(int pos, LiveCommentBean item) {
            if (item != null) {
                LiveCommentBean.AppuserEntity appuser = item.getAppuser();
                // Content is set for any non-null item, but name, time and avatar are set only
                // when the sender is present.
                comment.setText(item.getContent());
                if (appuser != null) {
                    name.setText(appuser.getNickname());
                    info.setText(item.getDatetime());
                    Glide.with(mContext).load(appuser.getHeadIcon()).apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5))).into(icon);
                }
            }
        }
    }
}
