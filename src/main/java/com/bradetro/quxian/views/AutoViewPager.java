package com.bradetro.quxian.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * ViewPager that moves on to the next page every AUTO_DELAY ms while it is attached, and back to
 * the first page after the last one. A touch holds the paging until the finger is lifted.
 * setCanAuto(false) turns the paging off.
 */
public class AutoViewPager extends ViewPager {

    private static final long AUTO_DELAY = 4000;

    private boolean canAuto = true;
    private boolean attached;

    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    setCurrentItem(0, false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            postDelayed(this, AUTO_DELAY);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanAuto(boolean canAuto) {
        this.canAuto = canAuto;
        if (canAuto) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        removeCallbacks(autoTask);
        if (canAuto && attached) {
            postDelayed(autoTask, AUTO_DELAY);
        }
    }

    private void stop() {
        removeCallbacks(autoTask);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // the delay counts from the new adapter
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * One page per item, inflated from getLayout and filled by handleItem. A tap on a page calls
     * onItemClick with the page's position.
     */
    public abstract static class AutoAdapter<T> extends PagerAdapter {
        private Context mContext;
        private List<T> mDatas;

        public AutoAdapter(Context context, List<T> datas) {
            this.mContext = context;
            this.mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = LayoutInflater.from(mContext).inflate(getLayout(), container, false);
            handleItem(itemView, position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, position);
                }
            });
            container.addView(itemView);
            // fetch the next page's image ahead so it is ready when the pager moves on
            if (position + 1 < getCount()) {
                String url = getImageUrl(mDatas.get(position + 1));
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(mContext).load(url).preload();
                }
            }
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // rebuild the pages on notifyDataSetChanged, the list is refilled in place
            return POSITION_NONE;
        }

        /**
         * Image of an item, fetched ahead of its page. Empty for items without one.
         */
        public abstract String getImageUrl(T data);

        public abstract void handleItem(View view, int position);

        public abstract int getLayout();

        public void onItemClick(View view, int position) {
        }
    }
}
