/*
 * Lists MediaBean library files. Each row shows a title, a line with date, view count and size, a
 * tag shown for some items, and an icon for the file kind. Only type 0 is mapped to a layout and a
 * holder, and the bean's own type value decides whether a row gets them.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.utils.FileUtils;

import java.util.List;

public class LibraryAdapter extends BaseRecAdapter<MediaBean> {

    public LibraryAdapter(List<MediaBean> mData, AdapterListener<MediaBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View rootView, int type) {
        switch (type) {
            case 0:
                return new MediaHolder(rootView);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        return mediaBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.media_item;
        }
        return 0;
    }

    class MediaHolder extends BaseHolder<MediaBean> {
        @BindView(R.id.media_bg)
        ImageView mMediaBg;
        @BindView(R.id.media_tag)
        TextView mMediaTag;
        @BindView(R.id.media_title)
        TextView mMediaTitle;
        @BindView(R.id.media_des)
        TextView mMediaDes;
        @BindView(R.id.lib_kind)
        ImageView mLibKind;
        public MediaHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, MediaBean data) {
            mMediaTitle.setText(data.getTitle());
            // The three values fill the format in order: creation time, click count after 浏览, then
            // the file size as formatted by FileUtils.getFormatSize.
            mMediaDes.setText(String.format("%s  浏览%d  %s", data.getCreateTime(), data.getClickNum(), FileUtils.getFormatSize(data.getFileSize())));
            // An isVip value of 2 hides the tag, and any other value shows it. Both branches set
            // visibility, so the result never depends on the view's earlier state.
            if (data.getIsVip() == 2) {
                mMediaTag.setVisibility(View.GONE);
            } else {
                mMediaTag.setVisibility(View.VISIBLE);
            }
            // Kinds 1 to 5 map to the word, ppt, txt, pdf and excel icons. Any other value,
            // including 0, falls to other_file.
            switch (data.getWenkuType()) {
                case 1:
                    mLibKind.setImageResource(R.drawable.word);
                    break;
                case 2:
                    mLibKind.setImageResource(R.drawable.ppt);
                    break;
                case 3:
                    mLibKind.setImageResource(R.drawable.txt);
                    break;
                case 4:
                    mLibKind.setImageResource(R.drawable.pdf);
                    break;
                case 5:
                    mLibKind.setImageResource(R.drawable.excel);
                    break;
                default:
                    mLibKind.setImageResource(R.drawable.other_file);
            }

        }
    }
}
