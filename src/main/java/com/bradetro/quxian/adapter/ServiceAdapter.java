/*
 * Shows service entries as rows of a single kind, each with a circle-cropped icon and a title. The
 * base adapter asks for a view type per item, a layout for that type and a holder for it. Here
 * every item is type 0, which maps to service_item and MediaHolder. Each MediaHolder reads a width
 * once, at construction, and sizes its icon from that width on every bind before Glide loads the
 * image.
 */
package com.bradetro.quxian.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.ServiceBean;
import com.bradetro.quxian.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ServiceAdapter extends BaseRecAdapter<ServiceBean> {
    @Override
    protected BaseHolder<ServiceBean> onCreatViewHolder(View itemView, int viewType) {
        switch (viewType) {
            case 0:
                return new MediaHolder(itemView);
        }
        // Any type other than 0 gets null here. Since getItemViewType only returns 0, this line is
        // not reached as the code stands.
        return null;
    }

    @Override
    protected int getItemViewType(int position, ServiceBean serviceBean) {
        return 0;
    }

    public ServiceAdapter(List<ServiceBean> dats, AdapterListener<ServiceBean> listener) {
        super(dats, listener);

    }

    @Override
    protected int getLayoutByType(int type) {
        switch (type) {
            case 0:
                return R.layout.service_item;
        }
        // Matches onCreatViewHolder: only type 0 has a layout, and any other type gets 0.
        return 0;
    }

    class MediaHolder extends BaseHolder<ServiceBean> {

        ImageView icon;
        TextView name;
        /**
         * This initializer runs when the holder is built, after super(itemView) returns. mContext
         * must already be an Activity at that point, or the cast throws ClassCastException.
         */
        public final int width = UIUtils.getWidth((Activity) mContext);

        public MediaHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, ServiceBean item) {
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            // Makes the icon a square one ninth of width, using integer division: 1080 gives 120
            // by 120, and 1000 gives 111 by 111.
            lp.width = width / 9;
            lp.height = width / 9;
            icon.setLayoutParams(lp);
            Glide.with(mContext).load(item.getShowicon()).
                    apply(new RequestOptions()
                            .circleCrop()
                    ).into(icon);
            name.setText(item.getTitle());

        }
    }
}
