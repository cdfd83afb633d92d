package com.bradetro.quxian.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bradetro.quxian.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Grid of picked images, COLUMNS to a row, as square centre-cropped thumbnails. An item with an
 * empty path is the "add image" slot and shows the plus icon. A tap on any item goes to the
 * listener set with setListener, with the item's position as the view's tag (an Integer).
 */
public class ImagePicView extends RecyclerView {

    private static final int COLUMNS = 4;

    private OnClickListener listener;

    public ImagePicView(Context context) {
        this(context, null);
    }

    public ImagePicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Cell as tall as it is wide, one column wide.
     */
    private static class SquareImageView extends AppCompatImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    /**
     * One picked image. path is the local file path, empty for the add slot.
     */
    public static class ImgData {
        private String path;
        private int index;

        public ImgData(String path, int index) {
            this.path = path;
            this.index = index;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Shows the list as given; change it in place and call notifyDataChanged.
     */
    public class ImgAdapter extends Adapter<ImgAdapter.ImgHolder> {
        private List<ImgData> datas;

        public ImgAdapter(List<ImgData> datas) {
            this.datas = datas;
        }

        public void notifyDataChanged() {
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new SquareImageView(parent.getContext());
            int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide keeps its request in the ImageView's tag, so the position goes on the cell around it
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.addView(imageView);
            return new ImgHolder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull ImgHolder holder, int position) {
            ImgData data = datas.get(position);
            ImageView imageView = (ImageView) ((ViewGroup) holder.itemView).getChildAt(0);
            if (TextUtils.isEmpty(data.getPath())) {
                Glide.with(imageView).clear(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(R.drawable.plus);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(imageView).load(data.getPath()).apply(new RequestOptions().centerCrop()).into(imageView);
            }
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas != null ? datas.size() : 0;
        }

        class ImgHolder extends ViewHolder {
            ImgHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
