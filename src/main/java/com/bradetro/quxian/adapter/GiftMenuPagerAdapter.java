/*
 * Backs a ViewPager in which each inner list of datas becomes one page of gifts. instantiateItem
 * builds a four-column ColumnView per page, showing up to eight gifts, each with a name, a score
 * and a Glide-loaded image. The page view itself is the key object the pager tracks. Clicks go to
 * the listener from setItemClick with the index within that page. Because getItemPosition returns
 * POSITION_NONE, the pager rebuilds every page after notifyDataSetChanged.
 */
package com.bradetro.quxian.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.GiftBean;
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class GiftMenuPagerAdapter extends PagerAdapter {
    /**
     * This is read at click time, so it may be set or replaced after pages exist. While it is
     * null, clicks are ignored.
     */
    private OnItemClick<GiftBean> itemClick;

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private Context context;
    private List<List<GiftBean>> datas;

    public GiftMenuPagerAdapter(Context context, List<List<GiftBean>> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks instantiateItem for one.
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        List<GiftBean> data = datas.get(position);
        ColumnView columnView = new ColumnView(context);
        columnView.setMode(1);
        columnView.setColCount(4);
        // Each page shows at most eight gifts; extra entries in an inner list are not shown.
        // subList is a view of the inner list, so pos below counts from the page's first gift: on
        // any page, pos 3 is that page's fourth item. An empty inner list gives an empty page.
        final List<GiftBean> items = data.subList(0, Math.min(8, data.size()));

        columnView.setAdapter(new ColumnViewAdapter(items) {
            @Override
            public void handleItem(View view, int pos) {
                GiftBean bean = items.get(pos);
                ImageView icon = view.findViewById(R.id.icon);
                TextView name = view.findViewById(R.id.name);
                TextView coin = view.findViewById(R.id.coin);
                name.setText(bean.getTitle());
                coin.setText(bean.getScore() + "金币");
                Glide.with(context).load(bean.getPiscrc()).into(icon);
            }

            @Override
            public int getItemLayout() {
                return R.layout.gift_menu_item;
            }

            @Override
            public void onItemClick(int pos) {
                if (itemClick != null) {
                    itemClick.onItemClick(pos, items.get(pos));
                }
            }
        });
        container.addView(columnView);
        return columnView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ColumnView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so the pager destroys and re-creates them with
        // fresh data.
        return POSITION_NONE;
    }
}
