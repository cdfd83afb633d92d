/*
 * Shows a list of NewsBean items with one layout and holder per bean type: 0 is a date header, 9 a
 * pager of notice titles, 10 a picture-and-title card, 2 a single-picture news row, and every
 * other type a news row with an optional picture grid. getLayoutByType and onCreatViewHolder must
 * map each type to a matching layout and holder, since holder fields are bound from that layout's
 * ids. Both news rows round their corners according to the types of their neighbours and format
 * read counts through getFormateString. A delete button, shown only when outType is 2, removes its
 * own item.
 */
package com.bradetro.quxian.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.NotifyDetailActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.HistoryBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.NotifyBean;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.AutoViewPager;
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.CornerConstarinLayout;
import com.bradetro.quxian.views.TextImageView;
import com.bradetro.quxian.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class HistoryAdapter extends BaseRecAdapter<NewsBean> {


    public HistoryAdapter(List<NewsBean> list, AdapterListener<NewsBean> listener) {
        super(list, listener);
    }

    @Override
    protected BaseHolder<NewsBean> onCreatViewHolder(View itemView, int viewType) {
        // Types 3, 5, 6 and any unknown type fall to default and get NewsMutiHolder, which matches
        // the default layout in getLayoutByType.
        switch (viewType) {
            case 0:
                return new NewsHeadHolder(itemView);
            case 9:
                return new NewsNotifyHolder(itemView);
            case 10:
                return new NewsIntroHolder(itemView);
            case 2:
                return new NewsItemHolder(itemView);
            default:
                return new NewsMutiHolder(itemView);
        }
    }

    @Override
    protected int getItemViewType(int position, NewsBean bean) {
        // The position is ignored and the row kind comes straight from the bean's type field.
        return bean.getType();
    }

    /**
     * Shortens a read count with two decimals: above 100000000 it divides by 10^8 and appends 亿,
     * above 10000 it divides by 10^4 and appends 万, otherwise it returns the plain number. For
     * example 25000 gives 2.50万 and 123456789 gives 1.23亿. The comparisons are strict, so 10000
     * stays 10000 and 100000000 becomes 10000.00万.
     */
    private String getFormateString(int num){
        if(num > 100000000){
            return String.format("%.2f亿",(num*1.0/100000000));
        }
        else if(num > 10000){
            return String.format("%.2f万",(num*1.0/10000));
        }
        else return "" + num;
    }



    @Override
    protected int getLayoutByType(int viewType) {
        // Every case must agree with onCreatViewHolder, or the holder's field lookups fail on the
        // wrong layout.
        switch (viewType) {
            case 0:
                return R.layout.history_head_item;
            case 2:
                return R.layout.history_news_item;
            case 10:
                return R.layout.news_introdution;
            case 9:
                return R.layout.news_notify;
            default:
                return R.layout.history_news_muti_item;
        }
    }

    class NewsHeadHolder extends BaseHolder<NewsBean> {

        @BindView(R.id.title)
        TextImageView title;
        private List<NewsBean> topNews = new ArrayList<>();

        public NewsHeadHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast throws ClassCastException unless mContext is an Activity.
         */
        public int width = UIUtils.getWidth((Activity) mContext);

        @Override
        protected void onBind(int position, NewsBean data) {
            // The extra data must be a HistoryBean or null; with null the row is left as it was.
            HistoryBean historyBean = (HistoryBean) data.getExtraData();
            if (historyBean != null) {
                topNews.clear();
                // topNews is cleared before refilling, so it holds only this header's items.
                topNews.addAll(historyBean.getList());
                title.setText("  " + historyBean.getDate());
            }
        }

    }

    class NewsIntroHolder extends BaseHolder<NewsBean> {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.icon)
        ImageView mIcon;

        public NewsIntroHolder(View itemView) {
            super(itemView);
        }

        public final int width = UIUtils.getWidth((Activity) mContext);

        @Override
        protected void onBind(int position, NewsBean data) {
            // picsrc is loaded here as a single URL, while the news rows split it on ';'.
            Glide.with(mContext).load(data.getPicsrc()).apply(new RequestOptions().centerCrop()).into(mIcon);
            mTitle.setText(data.getTitle());
        }

    }

    class NewsNotifyHolder extends BaseHolder<NewsBean> {

        @BindView(R.id.auto)
        AutoViewPager pager;
        /**
         * This list object is the one passed to the adapter below, so refilling it in onBind
         * changes what the pager shows. It is declared first so that the adapter's initializer
         * receives it non-null.
         */
        private List<NotifyBean> topNews = new ArrayList<>();
        private AutoViewPager.AutoAdapter<NotifyBean> adapter = new AutoViewPager.AutoAdapter<NotifyBean>(HistoryAdapter.this.mContext, topNews) {
            @Override
            public void handleItem(View view, int position) {
                NotifyBean data = topNews.get(position);
                ((TextView) view.findViewById(R.id.title)).setText(data.getTitle());
            }

            @Override
            public String getImageUrl(NotifyBean data) {
                return "";
            }

            @Override
            public int getLayout() {
                return R.layout.ad_auto_item;
            }

            // A tap opens NotifyDetailActivity with the tapped NotifyBean, so mContext must be a
            // BaseActivity.
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                ((BaseActivity) HistoryAdapter.this.mContext).startActivityWithData(topNews.get(position), NotifyDetailActivity.class);

            }
        };


        public NewsNotifyHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, NewsBean data) {
            // Because the list is cleared first, a null extra data leaves the pager empty instead
            // of showing the previous row's notices.
            topNews.clear();
            if (data.getExtraData() != null) {
                // The cast is unchecked, so a list of another element type fails only later, in
                // handleItem or onItemClick.
                topNews.addAll((List<NotifyBean>) data.getExtraData());
            }
            pager.setCanAuto(false);
            // The same adapter is attached again on each bind and told its data changed, since the
            // list it wraps was just refilled in place.
            pager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    class NewsItemHolder extends BaseHolder<NewsBean> implements View.OnClickListener {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.des)
        TextView mDes;
        @BindView(R.id.author)
        TextView author;

        @BindView(R.id.ad)
        TextView adView;

        @BindView(R.id.delete)
        View delete;

        public NewsItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, NewsBean data) {
            // The row's root view must be a CornerConstarinLayout or this cast throws.
            CornerConstarinLayout layout = (CornerConstarinLayout) itemView;
            // The top corners round when the row above is a header (type 0). At position 0 the
            // index clamps to 0, which is this row itself, so its top stays square. With types
            // [0,2,2], position 1 checks 0 and rounds, and position 2 checks 1 and does not.
            if (HistoryAdapter.this.getItemViewType(Math.max(position - 1, 0)) == 0) {
                layout.setLeftTop(true);
                layout.setRightTop(true);
            } else {
                layout.setLeftTop(false);
                layout.setRightTop(false);
            }
            // The bottom corners round on the last row or before a header. With types [0,2,2,0,2],
            // position 2 checks 3 and rounds, position 1 checks 2 and does not, and position 4 is
            // last and rounds.
            if (position == mDataList.size() - 1 || HistoryAdapter.this.getItemViewType(Math.min(position + 1, mDataList.size() - 1)) == 0) {
                layout.setLeftBottom(true);
                layout.setRightBottom(true);
            } else {
                layout.setLeftBottom(false);
                layout.setRightBottom(false);
            }
            mTitle.setText(data.getTitle());
            Follower follower = data.getAuthor();
            if (follower != null) {
                author.setText(follower.getNickname());
            }
            // Read count, then two spaces, then the datetime, so 25000 clicks shows 2.50万阅读
            // followed by the date.
            mDes.setText(String.format("%s阅读  %s", getFormateString(data.getClickCount()), data.getDatetime()));
            String urls = data.getPicsrc();
            // picsrc may join several URLs with ';', and only the first is shown. picsrc must be
            // non-null because contains is called on it.
            if (urls.contains(";")) {
                String[] fs = urls.split(";");
                Glide.with(mContext).asBitmap().apply(new RequestOptions().centerCrop()).load(fs[0]).into(mIcon);
            } else {
                Glide.with(mContext).asBitmap().apply(new RequestOptions().centerCrop()).load(data.getPicsrc()).into(mIcon);
            }

            // outType 2 shows 广告 plus the delete button, whose tag keeps this bind's position for
            // onClick. outTypes 3 and 4 show 投票 with delete hidden, and any other value hides
            // both.
            if (data.getOutType() == 2) {
                adView.setText("广告");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            } else if (data.getOutType() == 3 ) {
                adView.setText("投票");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            }
            else if(data.getOutType() == 4 ){
                adView.setText("投票");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            }else {
                adView.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // The position comes from the tag written at bind time, not from the holder's current
            // adapter position.
            int position = (int) view.getTag(R.id.tag);
            remove(position);
        }
    }


    class NewsMutiHolder extends BaseHolder<NewsBean> implements View.OnClickListener {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.col)
        ColumnView col;
        @BindView(R.id.des)
        TextView mDes;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.ad)
        TextView adView;

        @BindView(R.id.delete)
        View delete;


        public NewsMutiHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, NewsBean data) {
            CornerConstarinLayout layout = (CornerConstarinLayout) itemView;
            // Same corner rule as NewsItemHolder: round the top after a header and the bottom on
            // the last row or before a header.
            if (HistoryAdapter.this.getItemViewType(Math.max(position - 1, 0)) == 0) {
                layout.setLeftTop(true);
                layout.setRightTop(true);
            } else {
                layout.setLeftTop(false);
                layout.setRightTop(false);
            }
            if (position == mDataList.size() - 1 || HistoryAdapter.this.getItemViewType(Math.min(position + 1, mDataList.size() - 1)) == 0) {
                layout.setLeftBottom(true);
                layout.setRightBottom(true);
            } else {
                layout.setLeftBottom(false);
                layout.setRightBottom(false);
            }
            mTitle.setText(data.getTitle());
            Follower follower = data.getAuthor();
            if (follower != null) {
                author.setText(follower.getNickname());
            }
            mDes.setText(String.format("%s阅读  %s", getFormateString(data.getClickCount()), data.getDatetime()));
            if (data.getOutType() == 2) {
                adView.setText("广告");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            } else if (data.getOutType() == 3 ) {
                adView.setText("投票");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            }
            else if(data.getOutType() == 4 ){
                adView.setText("投票");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            }
            else {
                adView.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
            // Type 5 lays every non-empty URL out in 2 columns, type 6 takes at most the first
            // three parts in 3 columns, and type 3 uses 1 column. Any other type hides the grid.
            int type = data.getType();
            if (type == 5) {
                col.setVisibility(View.VISIBLE);
                imgs.clear();
                // split drops trailing empty parts and the loop skips inner ones, so "a;;b;" gives
                // [a, b].
                String[] fs = data.getPicsrc().split(";");
                if (fs != null) {
                    for (int i = 0; i < fs.length; i++) {
                        if (!TextUtils.isEmpty(fs[i])) {
                            imgs.add(fs[i]);
                        }
                    }
                }
                col.setColCount(2);
                col.setRate(0.7f);
                // imgs was refilled in place, so the same adapter is reattached and told to
                // refresh.
                col.setAdapter(adapter);
                adapter.notifyChange();
            } else if (type == 6) {
                col.setVisibility(View.VISIBLE);
                imgs.clear();
                String[] fs = data.getPicsrc().split(";");
                if (fs != null) {
                    // The limit counts split parts, not pictures kept: "a;;b;c" yields a, "", b
                    // among the first three parts, so only a and b are shown.
                    for (int i = 0; i < Math.min(fs.length, 3); i++) {
                        if (!TextUtils.isEmpty(fs[i])) {
                            imgs.add(fs[i]);
                        }
                    }
                }
                col.setColCount(3);
                col.setRate(0.7f);
                col.setAdapter(adapter);
                adapter.notifyChange();
            } else if (type == 3) {
                col.setVisibility(View.VISIBLE);
                imgs.clear();
                String[] fs = data.getPicsrc().split(";");
                if (fs != null) {
                    for (int i = 0; i < fs.length; i++) {
                        if (!TextUtils.isEmpty(fs[i])) {
                            imgs.add(fs[i]);
                        }
                    }
                }
                col.setColCount(1);
                col.setRate(0.7f);
                col.setAdapter(adapter);
                adapter.notifyChange();
            } else {
                col.setVisibility(View.GONE);
            }
        }

        /**
         * handleItem reads imgs by position, and the adapter is built with this list. Field
         * initializers run in textual order, so imgs must stay above adapter.
         */
        private List<String> imgs = new ArrayList<>();
        public ColumnViewAdapter adapter = new ColumnViewAdapter(imgs) {
            @Override
            public void handleItem(View view, int position) {
                ImageView imageView = view.findViewById(R.id.img);
                Glide.with(HistoryAdapter.this.mContext).load(imgs.get(position)).apply(new RequestOptions().centerCrop()).into(imageView);
            }

            @Override
            public void onItemClick(int pos) {
                if (mListener != null) {
                    mListener.onItemClick(NewsMutiHolder.this, getAdapterPosition());
                }
            }

            @Override
            public int getItemLayout() {
                return R.layout.image_item;
            }
        };


        @Override
        public void onClick(View view) {
            // As in NewsItemHolder, the bound position is read back from the delete view's tag and
            // that item is removed.
            int position = (int) view.getTag(R.id.tag);
            remove(position);
        }
    }

}
