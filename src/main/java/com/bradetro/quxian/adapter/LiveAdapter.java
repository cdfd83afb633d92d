/*
 * Feeds a list of LiveBean rows to the shared BaseRecAdapter. Each bean's type code picks both the
 * layout to inflate and the holder class. Holders then fill their views: the intro shows a
 * snapshot and title, and live items show title, viewer count, status and snapshot. The two
 * switches must stay in step for every code.
 */
package com.bradetro.quxian.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bradetro.quxian.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LiveAdapter extends BaseRecAdapter<LiveBean> {
    public LiveAdapter(List<LiveBean> mDatas, AdapterListener<LiveBean> mAdapterListener) {
        super(mDatas, mAdapterListener);
    }

    @Override
    protected BaseHolder<LiveBean> onCreatViewHolder(View convertView, int viewType) {
        // Type codes must match getLayoutByType. 10 is the intro row, 0 a live item and 1 a
        // section header. Any other code yields a null holder.
        switch (viewType) {
            case 10:
                return new IntroHolder(convertView);
            case 0:
                return new LesItemHolder(convertView);
            case 1:
                return new LesHeaderHolder(convertView);
            default:
                break;
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, LiveBean liveBean) {
        // The row type comes from the bean itself, so each LiveBean must carry one of the three
        // codes handled above.
        return liveBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 10:
                return R.layout.news_introdution;
            case 0:
                return R.layout.live_item;
            case 1:
                return R.layout.lesson_item_title;
        }
        // Unknown types get 0 instead of a layout id.
        return 0;
    }

    class IntroHolder extends BaseHolder<LiveBean> {
        TextView mTitle;
        ImageView mIcon;
        /**
         * Computed once per holder at construction. The cast means the adapter's context must be
         * an Activity, or building the holder throws ClassCastException.
         */
        public final int width = UIUtils.getWidth((Activity) mContext);

        public IntroHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int pos, LiveBean item) {
            // The snapshot is center-cropped into the icon before the title text is set.
            Glide.with(mContext).load(item.getSnapshotUrl()).apply(new RequestOptions().centerCrop()).into(mIcon);
            mTitle.setText(item.getTitle());
        }
    }

    class LesHeaderHolder extends BaseHolder<LiveBean> {
        TextView mName;
        TextImageView mMore;

        public LesHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int pos, LiveBean item) {
        }
    }

    /**
     * Shortens a count with Chinese units. Above 100,000,000 it divides by 10^8 and appends 亿.
     * Above 10,000 it divides by 10^4 and appends 万. Both keep two decimals, so 123456 gives
     * 12.35万 and 250000000 gives 2.50亿. Exactly 10000 stays 10000 because both tests are strict.
     * Multiplying by 1.0 forces floating-point division.
     */
    private String getFormateString(int read) {
        if (read > 100000000) {
            return String.format("%.2f亿", read * 1.0 / 100000000);
        }
        if (read > 10000) {
            return String.format("%.2f万", read * 1.0 / 10000);
        }
        return read + "";
    }


    class LesItemHolder extends BaseHolder<LiveBean> {
        ImageView mBg;
        TextView mTitle;
        TextView mTag;
        View liveState;
        TextView liveStateDes;

        public LesItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int pos, LiveBean item) {
            mTitle.setText(item.getTitle());
            // Wraps the formatted count as #N人观看#, for example #12.35万人观看#.
            mTag.setText(String.format("#%s人观看#", getFormateString(item.getReadNum())));
            // Status 1 shows 直播中, 0 shows 未开始, and every other value shows 已结束.
            if (item.getStatus() == 1) {
                liveStateDes.setText("直播中");
            } else if (item.getStatus() == 0) {
                liveStateDes.setText("未开始");
            } else {
                liveStateDes.setText("已结束");
            }
            // The snapshot loads as a bitmap with the CornorCenterCrop transform, using argument
            // 5.
            Glide.with(mContext).asBitmap().apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5))).load(item.getSnapshotUrl()).into(mBg);
        }
    }
}
