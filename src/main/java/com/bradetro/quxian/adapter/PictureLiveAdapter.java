/*
 * Lists picture-live entries, each bound into the picture_live_item layout. Every item type gets
 * the same layout and Holder. onBind writes the entry's content and datetime into the content and
 * des views.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.PictureLiveBean;
import com.bradetro.quxian.views.ColumnView;

import java.util.List;

public class PictureLiveAdapter extends BaseRecAdapter<PictureLiveBean> {


    public PictureLiveAdapter(List<PictureLiveBean> list, AdapterListener<PictureLiveBean> adapterListener) {
        super(list, adapterListener);
    }

    @Override
    protected BaseHolder onCreatViewHolder(View convertView, int viewType) {
        return new Holder(convertView);
    }

    @Override
    protected int getItemViewType(int position, PictureLiveBean pictureLiveBean) {
        // The item's own type becomes the view type; the layout and holder choice ignore it.
        return pictureLiveBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.picture_live_item;
    }

    class Holder extends BaseHolder<PictureLiveBean> {


        ImageView icon;
        TextView name;
        TextView content;
        ColumnView col;
        TextView des;

        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Only content and des are set from the bean here; the other bound views keep what the
         * layout or an earlier bind gave them.
         */
        @Override
        protected void onBind(int position, PictureLiveBean pictureLiveBean) {
            content.setText(pictureLiveBean.getContent());
            des.setText(pictureLiveBean.getDatetime());

            pictureLiveBean.getPicsrc();
        }


    }
}
