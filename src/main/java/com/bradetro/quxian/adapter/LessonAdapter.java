/*
 * Lists LessonBean entries as either section headers or lesson cards, chosen by the bean's own
 * type value. Type 0 maps to the title layout and LesHeaderHolder, and type 1 maps to lesson_item
 * and LesItemHolder. Each holder's onBind then copies bean fields into its views.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.LessonBean;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bradetro.quxian.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LessonAdapter extends BaseRecAdapter<LessonBean> {
    public LessonAdapter(List<LessonBean> mData, AdapterListener<LessonBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<LessonBean> onCreatViewHolder(View rootView, int type) {
        switch (type) {
            case 0:
                return new LesHeaderHolder(rootView);
            case 1:
                return new LesItemHolder(rootView);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, LessonBean lessonBean) {
        return lessonBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.lesson_item_title;
            case 1:
                return R.layout.lesson_item;
        }
        return 0;
    }

    class LesHeaderHolder extends BaseHolder<LessonBean> {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.more)
        TextImageView mMore;

        public LesHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, LessonBean data) {
                mName.setText(data.getTagName());
        }
    }

    class LesItemHolder extends BaseHolder<LessonBean> {
        @BindView(R.id.bg)
        ImageView mBg;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.des)
        TextView mDes;
        @BindView(R.id.price)
        TextView mPrice;

        public LesItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, LessonBean data) {
            MediaBean lesson = data.getData();
            mTitle.setText(lesson.getTitle());
            // The buy count fills the %d; for example, 12 gives "12人已报名".
            mDes.setText(String.format("%d人已报名", lesson.getBuyNum()));
            // The snapshot is loaded as a bitmap, transformed by CornorCenterCrop with argument 5,
            // and shown in mBg.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5)))
                    .load(lesson.getSnapshotUrl())
                    .into(mBg);
            // A positive price is shown with two decimals, so 9.9 gives "9.90 ￥". Zero or less
            // shows the free string resource.
            if (lesson.getPrice() > 0) {
                mPrice.setText(String.format("%.2f ￥", lesson.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }
        }
    }
}
