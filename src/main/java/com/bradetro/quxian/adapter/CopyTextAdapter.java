/*
 * Shows document-type media as a list. Each type-0 item gets the text_item layout and a
 * TextHolder, which fills in the title, creation time with view count, price, file name, a
 * file-type icon and the uploader. Tapping the uploader's name or avatar opens FollowerActivity
 * for that item's user.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.FollowerActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.MediaBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CopyTextAdapter extends BaseRecAdapter<MediaBean> {
    public CopyTextAdapter(List<MediaBean> mDataList, AdapterListener<MediaBean> listener) {
        super(mDataList, listener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View view, int viewType) {
        // Only type 0 has a holder; any other type gets null here, and getLayoutByType returns
        // layout 0.
        if (viewType == 0) {
            return new TextHolder(view);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, MediaBean itemData) {
        return itemData.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        if (viewType == 0) {
            return R.layout.text_item;
        }
        return 0;
    }

    class TextHolder extends BaseHolder<MediaBean> implements View.OnClickListener {
        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.des)
        TextView mDes;

        @BindView(R.id.doc)
        ImageView mDoc;

        @BindView(R.id.doc_title)
        TextView mDocTitle;

        @BindView(R.id.doc_con)
        ImageView mDocCon;

        @BindView(R.id.icon)
        ImageView mIcon;

        @BindView(R.id.name)
        TextView mName;

        @BindView(R.id.price)
        TextView mPrice;

        public TextHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, MediaBean itemData) {
            mTitle.setText(itemData.getTitle());
            // Joins the creation time, two spaces and the view-count label. For example, a time
            // text T with 37 clicks gives "T  浏览量37".
            mDes.setText(String.format("%s  浏览量%d", itemData.getCreateTime(), itemData
                    .getClickNum()));
            if (itemData.getPrice() > 0) {
                // Shows two decimals followed by the yuan sign, so 3 becomes "3.00￥"; a zero or
                // negative price uses the free string.
                mPrice.setText(String.format("%.2f￥", itemData.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }

            mDocTitle.setText(itemData.getFileName());

            //自定义文件类型 1word，2ppt，3txt，4pdf，5excel，其他
            switch (itemData.getWenkuType()) {
                case 1:
                    mDoc.setImageResource(R.drawable.word);
                    break;
                case 2:
                    mDoc.setImageResource(R.drawable.ppt);
                    break;
                case 3:
                    mDoc.setImageResource(R.drawable.txt);
                    break;
                case 4:
                    mDoc.setImageResource(R.drawable.pdf);
                    break;
                case 5:
                    mDoc.setImageResource(R.drawable.excel);
                    break;
                // Every code outside 1 to 5 ends here, so each row sets some icon and never keeps
                // one from a recycled item.
                default:
                    mDoc.setImageResource(R.drawable.other_file);
                    break;
            }

            Follower follower = itemData.getUser();
            if (follower != null) {
                mName.setText(follower.getNickname());
                Glide.with(mContext).asBitmap().apply(new RequestOptions().circleCrop()).load(follower
                        .getPhoto()).into(mIcon);

                mName.setOnClickListener(this);
                mIcon.setOnClickListener(this);
            } else {
                // When the item has no user, the name, avatar and listeners are cleared so a
                // recycled row does not show, or link to, an earlier item's uploader.
                mName.setText("");
                Glide.with(mContext).clear(mIcon);
                mName.setOnClickListener(null);
                mIcon.setOnClickListener(null);
            }
        }

        /**
         * The item is read at click time from the holder's current adapter position, so the opened
         * user matches the row's current data. mContext must be a BaseActivity for the cast.
         */
        @Override
        public void onClick(View v) {
            ((BaseActivity) mContext).startActivityWithData(mDataList.get
                    (getAdapterPosition()).getUser(), FollowerActivity.class);
        }
    }
}
