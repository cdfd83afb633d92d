/*
 * Binds the FileBean rows of a directory listing to one layout with a single holder class.
 * getItemViewType sorts rows into kind 0 and kind 1 by the bean's type, and onBind uses that kind
 * to pick a folder row or a file row. The editEnable flag is one field shared by every holder.
 * Setting it only stores the value; rows pick it up the next time they bind.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Folders (type 0) and files (other types) of a directory. In edit mode every row shows its
 * selection marker; rows read it on each bind, so the list must rebind after it changes.
 */
public class DocAdapter extends BaseRecAdapter<FileBean> {
    /**
     * Read by each holder in onBind. No row is touched at the moment the flag is set.
     */
    private boolean editEnable;

    public DocAdapter(List<FileBean> mData, AdapterListener<FileBean> mListener) {
        super(mData, mListener);
    }

    public boolean isEditEnable() {
        return editEnable;
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

    @Override
    protected BaseHolder<FileBean> onCreatViewHolder(View rootView, int type) {
        return new DocHolder(rootView);
    }

    @Override
    protected int getItemViewType(int position, FileBean fileBean) {
        // Any type other than 0 collapses to 1. For example, a bean of type 2 still binds as a
        // plain file row.
        return fileBean.getType() == 0 ? 0 : 1;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        // Both view types use the same layout; only the icon and description text differ.
        return R.layout.doc_item;
    }

    class DocHolder extends BaseHolder<FileBean> {
        ImageView mIcon;
        TextView mTitle;
        TextView mDes;
        ImageView mSelect;

        public DocHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.file_icon);
            mTitle = itemView.findViewById(R.id.file_title);
            mDes = itemView.findViewById(R.id.file_des);
            mSelect = itemView.findViewById(R.id.file_select);
        }

        @Override
        protected void onBind(int position, FileBean data) {
            mTitle.setText(data.getName());
            File file = new File(data.getPath());
            if (getItemViewType() == 0) {
                //文件夹
                mIcon.setImageResource(R.drawable.folder);
                // File.list returns null when the path is not a listable directory, so the count
                // falls back to 0. A folder with 3 direct entries shows "3项".
                String[] children = file.list();
                mDes.setText(String.format("%d项", children == null ? 0 : children.length));
            } else {
                mIcon.setImageResource(R.drawable.file_other);
                // File.length gives the size in bytes and returns 0 for a file that does not
                // exist. The bytes are handed to FileUtils for display.
                mDes.setText(FileUtils.getFormatSize(file.length()));
            }
            // Both the marker's visibility and its selected state are set on every bind. Holders
            // are reused, and a reused row would otherwise keep the previous row's marker.
            mSelect.setVisibility(editEnable ? View.VISIBLE : View.GONE);
            mSelect.setSelected(data.isSelected());
        }
    }
}
