/*
 * Lists file entries in a recycler, choosing the row layout from each entry's type. Types 0 and 1
 * share the image holder, which loads a square Glide thumbnail; type 2 uses the text holder, which
 * picks an icon from the file's MIME type and shows the name and formatted size. Both holders read
 * the shared mutiAble flag to show or hide the selection mark, and reflect each entry's selected
 * state on it. The flag is read only at bind time, so changing it needs a rebind of the visible
 * rows.
 */
package com.bradetro.quxian.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.utils.FileUtils;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class FileAdapter extends BaseRecAdapter<FileBean> {
    /**
     * When true, every row shows its selection mark; when false, the mark is gone and takes no
     * space.
     */
    private boolean mutiAble;

    public boolean isMutiAble() {
        return mutiAble;
    }

    public void setMutiAble(boolean mutiAble) {
        this.mutiAble = mutiAble;
    }

    public FileAdapter(List<FileBean> mDatas, AdapterListener<FileBean> listener) {
        super(mDatas, listener);
    }

    @Override
    protected BaseHolder<FileBean> onCreatViewHolder(View view, int viewType) {
        // The view type comes from getItemViewType, i.e. FileBean.getType(), so 0 and 1 get the
        // thumbnail holder even though getLayoutByType gives them separate layouts.
        switch (viewType) {
            case 0:
            case 1:
                return new ItemHolder(view);
            case 2:
                return new TextItemHolder(view);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, FileBean fileBean) {
        return fileBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.file_image_item;
            case 1:
                return R.layout.file_video_item;
            case 2:
                return R.layout.file_text_item;
        }
        return 0;
    }

    class TextItemHolder extends BaseHolder<FileBean> {

        ImageView radio;
        ImageView mIcon;
        TextView mTitle;
        TextView mDes;

        public TextItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, FileBean file) {
            File f = new File(file.getPath());
            // The icon is chosen from the MIME string OpenFileUtils returns for the file; any
            // string not listed falls to the generic icon.
            switch (OpenFileUtils.getFileType(f)) {
                case "audio/*":
                    mIcon.setImageResource(R.drawable.file_audio);
                    break;
                case "text/plain":
                    mIcon.setImageResource(R.drawable.txt);
                    break;
                case "text/html":
                    mIcon.setImageResource(R.drawable.file_html);
                    break;
                case "application/pdf":
                    mIcon.setImageResource(R.drawable.pdf);
                    break;
                case "application/vnd.android.package-archive":
                    mIcon.setImageResource(R.drawable.file_rar);
                    break;
                case "application/msword":
                    mIcon.setImageResource(R.drawable.word);
                    break;
                case "application/vnd.ms-excel":
                    mIcon.setImageResource(R.drawable.excel);
                    break;
                case "application/vnd.ms-powerpoint":
                    mIcon.setImageResource(R.drawable.ppt);
                    break;
                case "image/*":
                    mIcon.setImageResource(R.drawable.file_image);
                    break;
                case "video/*":
                    mIcon.setImageResource(R.drawable.file_video);
                    break;
                default:
                    mIcon.setImageResource(R.drawable.file_other);
                    break;
            }
            radio.setVisibility(mutiAble ? View.VISIBLE : View.GONE);
            // This is set on every bind, selected or not, so a recycled row never keeps the
            // previous entry's state.
            radio.setSelected(file.isSelected());
            mTitle.setText(file.getName());
            mDes.setText(FileUtils.getFormatSize(file.getSize()));
        }
    }

    class ItemHolder extends BaseHolder<FileBean> {

        ImageView radio;
        ImageView mIcon;
        /**
         * Screen width, read once per holder; mContext must be an Activity or this cast throws
         * when the holder is built.
         */
        public int width = UIUtils.getWidth((Activity) mContext);

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, FileBean file) {
            // Sizes the thumbnail as a square a third of the screen width wide, e.g. a 1080 px
            // wide screen gives 360 by 360.
            mIcon.getLayoutParams().width = width / 3;
            mIcon.getLayoutParams().height = width / 3;
            Glide.with(mContext).asBitmap().apply(new RequestOptions().centerCrop()).load(file.getPath()).into(mIcon);
            radio.setVisibility(mutiAble ? View.VISIBLE : View.GONE);
            radio.setSelected(file.isSelected());
        }
    }
}
