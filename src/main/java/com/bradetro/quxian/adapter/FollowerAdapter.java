/*
 * Maps media entries to one of three copy layouts by their type: 0 text, 1 image, 2 video.
 */
package com.bradetro.quxian.adapter;

import android.view.View;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.MediaBean;

import java.util.List;

public class FollowerAdapter extends BaseRecAdapter<MediaBean> {

    public FollowerAdapter(List<MediaBean> mDatas, AdapterListener<MediaBean> listener) {
        super(mDatas, listener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View view, int viewType) {
        return null;
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        // Each entry's own type is the view type, so the layout switch below sees exactly these
        // values.
        return mediaBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType){
            case 0:
                return R.layout.fragment_copy_text;
            case 1:
                return R.layout.fragment_copy_img;
            case 2:
                return R.layout.fragment_copy_video;
        }
        // Types outside 0 to 2 get -1 instead of a layout id.
        return -1;
    }
}
