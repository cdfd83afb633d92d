/*
 * Shows a list of InterestBean groups, each as a titled grid of ServiceBean entries.
 * getItemViewType picks the view type, and getLayoutByType and onCreatViewHolder turn it into a
 * layout and a holder that the base adapter binds through onBind. Each LesItemHolder owns one list
 * that its ColumnViewAdapter reads. onBind refills that list and re-attaches the adapter, and
 * tapping a grid cell opens ServiceDetailActivity with that cell's ServiceBean.
 */
package com.bradetro.quxian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.ServiceDetailActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.InterestBean;
import com.bradetro.quxian.bean.ServiceBean;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.TextImageView;
import com.bradetro.quxian.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends BaseRecAdapter<InterestBean> {
    public InterestAdapter(List<InterestBean> mData, AdapterListener<InterestBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<InterestBean> onCreatViewHolder(View rootView, int type) {
        switch (type) {
            case 0:
                return new LesHeaderHolder(rootView);
            case 1:
                return new LesItemHolder(rootView);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, InterestBean interestBean) {
        return 1;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.lesson_item_title;
            case 1:
                return R.layout.interest_wrapper_item;
        }
        return 0;
    }

    /**
     * Header holder whose onBind leaves its views unchanged.
     */
    class LesHeaderHolder extends BaseHolder<InterestBean> {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.more)
        TextImageView mMore;

        public LesHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, InterestBean data) {

        }
    }

    class LesItemHolder extends BaseHolder<InterestBean> {
        @BindView(R.id.col)
        ColumnView col;
        @BindView(R.id.title)
        TextImageView mTitle;
        /**
         * Shared with the ColumnViewAdapter below, which reads entries by position. onBind
         * replaces the list's contents rather than the list, so the adapter keeps seeing the
         * current group.
         */
        List<ServiceBean> interestItems = new ArrayList<>();
        ColumnViewAdapter adapter;

        public LesItemHolder(View rootView) {
            super(rootView);
            // mContext must be an Activity here or the cast throws. The width is read once per
            // holder and captured for every icon it sizes.
            final int width = UIUtils.getWidth((Activity) mContext);
            adapter = new ColumnViewAdapter(interestItems) {
                @Override
                public void handleItem(View rootView, int position) {
                    ServiceBean interestItem = interestItems.get(position);
                    ((TextView) rootView.findViewById(R.id.name)).setText(interestItem.getTitle());
                    ImageView icon = rootView.findViewById(R.id.icon);
                    ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                    // Each icon is a tenth of that width; for example, 1080 gives 108.
                    layoutParams.width = width / 10;
                    icon.setLayoutParams(layoutParams);
                    Glide.with(mContext)
                            .load(interestItem.getShowicon())
                            .apply(new RequestOptions().circleCrop())
                            .into(icon);
                }

                @Override
                public void onItemClick(int position) {
                    ServiceBean interestItem = interestItems.get(position);
                    Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                    // The ServiceBean travels under the key "data", which the putExtra overload
                    // accepts only because ServiceBean is Serializable or Parcelable.
                    intent.putExtra("data", interestItem);
                    mContext.startActivity(intent);
                }

                @Override
                public int getItemLayout() {
                    return R.layout.interest_item;
                }
            };
        }

        @Override
        protected void onBind(int position, InterestBean data) {
            // The leading tab indents the group name in the title.
            mTitle.setText("\t" + data.getName());
            // Clearing first drops the previous group's entries before this group's items are
            // added.
            interestItems.clear();
            if (data != null) {
                interestItems.addAll(data.getItems());
            }
            // Three columns. setAdapter runs on every bind, after the shared list has been
            // refilled.
            col.setColCount(3);
            col.setAdapter(adapter);
        }
    }
}
