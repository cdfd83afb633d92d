/*
 * Pages a forum menu: each page is a four-column grid built from one ForumMenuBean and shows at
 * most eight of its items. Cells get square icons sized from the screen width and load remote
 * icons with Glide. The exception is the last shown cell, which opens the all-categories screen
 * instead of a forum. Pages are built fresh in instantiateItem and removed in destroyItem, and
 * getItemPosition makes every notifyDataSetChanged rebuild them all.
 */
package com.bradetro.quxian.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.AllKindActivity;
import com.bradetro.quxian.activity.ForumItemActivity;
import com.bradetro.quxian.bean.ForumMenuBean;
import com.bradetro.quxian.bean.ForumMenuItem;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ForumMenuPagerAdapter extends PagerAdapter {
    private List<ForumMenuBean> datas;
    private Context context;
    /**
     * Screen width in pixels, refreshed each time a page is built and read by the cell binder.
     */
    public int width;

    public ForumMenuPagerAdapter(Context context, List<ForumMenuBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The context must be an Activity, or this cast throws.
        width = UIUtils.getWidth((Activity) context);
        ForumMenuBean bean = datas.get(position);
        ColumnView columnView = new ColumnView(context);
        columnView.setColCount(4);
        List<ForumMenuItem> list = bean.getList();
        // Caps the page at eight cells, two rows of four: a list of 12 shows items 0 to 7, and a
        // list of 5 shows all five.
        List<ForumMenuItem> items = list.subList(0, Math.min(8, list.size()));
        columnView.setAdapter(new ColumnViewAdapter(items) {
            @Override
            public void handleItem(View itemView, int position) {
                ForumMenuItem item = items.get(position);
                ImageView icon = itemView.findViewById(R.id.icon);
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                // Icons are a ninth of the screen width, e.g. 1080 px gives 120 by 120.
                params.width = width / 9;
                params.height = width / 9;
                icon.setLayoutParams(params);
                TextView name = itemView.findViewById(R.id.name);
                name.setText(item.getTitle());
                // the last cell is the "all categories" entry and loads no remote icon
                if (position == items.size() - 1) {
                    return;
                }
                Glide.with(context).load(item.getShowicon()).apply(new RequestOptions().centerCrop()).into(icon);
            }

            @Override
            public void onItemClick(int position) {
                // The last shown cell opens the all-categories screen with type 1. Every other
                // cell opens its forum and passes the item.
                if (position == items.size() - 1) {
                    Intent intent = new Intent(context, AllKindActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, ForumItemActivity.class);
                intent.putExtra("data", items.get(position));
                context.startActivity(intent);
            }

            @Override
            public int getItemLayout() {
                return R.layout.forum_menu_item;
            }
        });
        container.addView(columnView);
        return columnView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ColumnView that instantiateItem added and returned, matching
        // isViewFromObject's identity check.
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager every existing page is gone, so after notifyDataSetChanged
        // it destroys and re-instantiates each page from the current datas.
        return POSITION_NONE;
    }
}
