/*
 * Lists topic entries in a BaseRecAdapter: each row uses test_setting_item and shows the entry's
 * name. Clicks reach the listener with the row position, so the caller maps a position back to its
 * own list.
 */
package com.bradetro.quxian.test;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;

import java.util.List;

/**
 * Topics to pick from, one name per row.
 */
public class TestSettingAdapter extends BaseRecAdapter<TestSettingActivity.DataEntity> {

    public TestSettingAdapter(List<TestSettingActivity.DataEntity> mData, AdapterListener<TestSettingActivity.DataEntity> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<TestSettingActivity.DataEntity> onCreatViewHolder(View rootView, int type) {
        return new ItemHolder(rootView);
    }

    @Override
    protected int getItemViewType(int position, TestSettingActivity.DataEntity dataEntity) {
        // A single view type, so every row is inflated from the same layout and bound by
        // ItemHolder.
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.test_setting_item;
    }

    class ItemHolder extends BaseHolder<TestSettingActivity.DataEntity> {
        TextView mName;

        public ItemHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
        }

        @Override
        protected void onBind(int position, TestSettingActivity.DataEntity data) {
            // The whole row shows only the name; tapping is handled by the adapter's listener, not
            // here.
            mName.setText(data.getTname());
        }
    }
}
