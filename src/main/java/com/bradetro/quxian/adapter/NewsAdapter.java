/*
 * Turns a list of NewsBean into a mixed recycler feed: each bean's type picks both a layout and a
 * holder class, and that holder's onBind fills the row from the bean. The head row shows a banner
 * pager and a four-entry menu grid, and the notice row pages through notice titles. The news,
 * picture and video rows show titles, read or play counts and images. Counts pass through
 * getFormateString, and outType decides the ad or vote labels, the delete control and where banner
 * taps lead. Removing an ad row goes through the base adapter's remove, using the position stored
 * on the delete view.
 */
package com.bradetro.quxian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.ForumActivity;
import com.bradetro.quxian.activity.NewsListActivity;
import com.bradetro.quxian.activity.NotifyDetailActivity;
import com.bradetro.quxian.activity.UploadActivity;
import com.bradetro.quxian.activity.VoteActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.activity.WebVoteActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.MenuType;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.NotifyBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.AutoViewPager;
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class NewsAdapter extends BaseRecAdapter<NewsBean> {

    public NewsAdapter(List<NewsBean> data, AdapterListener<NewsBean> listener) {
        super(data, listener);
    }

    @Override
    protected BaseHolder<NewsBean> onCreatViewHolder(View itemView, int viewType) {
        // This type-to-holder mapping must match getLayoutByType case for case: 0 is the head, 2
        // single-image news, 8 video, 9 notice and 10 intro. Every other type, such as 3, 5 or 6,
        // falls to the multi-image holder.
        switch (viewType) {
            case 0:
                return new NewsHeadHolder(itemView);
            case 9:
                return new NewsNotifyHolder(itemView);
            case 10:
                return new NewsIntroHolder(itemView);
            case 2:
                return new NewsItemHolder(itemView);
            case 8:
                return new VideoHolder(itemView);
            default:
                return new NewsMutiHolder(itemView);
        }
    }

    /**
     * The bean's own type is the view type, so the numbers in both switches are bean types; a type
     * 7 bean, for instance, gets news_muti_item and NewsMutiHolder.
     */
    @Override
    protected int getItemViewType(int position, NewsBean bean) {
        return bean.getType();
    }

    /**
     * Shortens a count for display. Above one hundred million it divides by 100000000, keeps two
     * decimals and adds the 亿 suffix; above ten thousand it divides by 10000 and adds 万; otherwise
     * it prints the plain number. For example, 123456 gives 12.35万 and 250000000 gives 2.50亿,
     * while exactly 10000 stays 10000 because both tests are strict.
     */
    private String getFormateString(int count) {
        if (count > 100000000) {
            return String.format("%.2f亿", 1.0 * count / (100000000));
        }
        if (count > 10000) {
            return String.format("%.2f万", 1.0 * count / (10000));
        }
        return count + "";
    }

    @Override
    protected int getLayoutByType(int viewType) {
        // Layouts per type. A new type has to be added here and in onCreatViewHolder together, or
        // it falls to the multi-image layout in one switch and gets a different holder in the
        // other.
        switch (viewType) {
            case 0:
                return R.layout.head_item;
            case 2:
                return R.layout.news_item;
            case 9:
                return R.layout.news_notify;
            case 10:
                return R.layout.news_introdution;
            case 8:
                return R.layout.news_video_item;
            default:
                return R.layout.news_muti_item;
        }
    }

    /**
     * Intro row: shows the bean's picture center-cropped into the icon, with its title beside it.
     */
    class NewsIntroHolder extends BaseHolder<NewsBean> {


        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.icon)
        ImageView mIcon;

        public NewsIntroHolder(View itemView) {
            super(itemView);
        }

        /**
         * Evaluated once, after the base constructor returns, because field initializers run after
         * super(). The cast requires mContext to be an Activity.
         */
        public final int width = UIUtils.getWidth((Activity) mContext);

        @Override
        protected void onBind(int position, NewsBean bean) {
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(mContext).load(bean.getPicsrc()).apply(options).into(mIcon);
            mTitle.setText(bean.getTitle());
        }
    }

    /**
     * Notice row: pages through the NotifyBean list carried in the bean's extra data, shows only
     * titles, and opens NotifyDetailActivity for the tapped notice.
     */
    class NewsNotifyHolder extends BaseHolder<NewsBean> {

        @BindView(R.id.auto)
        AutoViewPager pager;
        /**
         * Must stay above adapter: field initializers run top to bottom, so moving this list below
         * would hand null to the adapter constructor.
         */
        private List<NotifyBean> topNews = new ArrayList<>();
        private AutoViewPager.AutoAdapter<NotifyBean> adapter = new AutoViewPager.AutoAdapter<NotifyBean>(mContext, topNews) {
            @Override
            public String getImageUrl(NotifyBean bean) {
                // Notice pages carry no image; handleItem fills only the title text.
                return "";
            }


            @Override
            public void handleItem(View itemView, int position) {
                // Positions index this holder's topNews, which onBind refills, so they follow the
                // latest bound bean.
                NotifyBean bean = topNews.get(position);
                TextView titleView = itemView.findViewById(R.id.title);
                titleView.setText(bean.getTitle());
            }

            @Override
            public int getLayout() {
                return R.layout.ad_auto_item;
            }

            @Override
            public void onItemClick(View view, int position) {
                // After the base click handling, opens the detail screen with the tapped notice;
                // mContext must be a BaseActivity or the cast throws.
                super.onItemClick(view, position);
                ((BaseActivity) mContext).startActivityWithData(topNews.get(position), NotifyDetailActivity.class);
            }


        };

        public NewsNotifyHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, NewsBean bean) {
            // Cleared first so a recycled holder drops the previous row's notices; if extra data
            // is null, the pager ends up empty.
            topNews.clear();
            if (bean.getExtraData() != null) {
                // Unchecked cast: extra data must be a List of NotifyBean. Other element types
                // fail only later, when handleItem reads them.
                topNews.addAll((List<NotifyBean>) bean.getExtraData());
            }
            // On every bind, auto mode is switched off and the same adapter instance is
            // reattached, then told its data changed.
            pager.setCanAuto(false);
            pager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Head row: a banner pager built from the bean's extra data list, plus a fixed four-entry menu
     * grid whose taps open the forum, upload, news list or a WeChat mini program.
     */
    class NewsHeadHolder extends BaseHolder<NewsBean> {
        @BindView(R.id.auto)
        AutoViewPager autoViewPager;
        @BindView(R.id.col)
        ColumnView columnView;
        private List<NewsBean> topNews = new ArrayList<>();

        private AutoViewPager.AutoAdapter<NewsBean> adapter;
        /**
         * Entry order matters: onItemClick switches on these positions, 0 to 3.
         */
        List<MenuType> items = new ArrayList<>();

        public NewsHeadHolder(View itemView) {
            super(itemView);
            items.add(new MenuType(R.drawable.lutan, "渠县城事"));
            items.add(new MenuType(R.drawable.baoliao, "我有话说"));
            items.add(new MenuType(R.drawable.dianshi, "市场信息"));
            items.add(new MenuType(R.drawable.buy2min, "同城商圈"));
            // Screen width is read once per holder and later used to size the menu icons.
            width = UIUtils.getWidth((Activity) mContext);
            // Built once per holder and reattached on every bind, since the menu entries never
            // change.
            colAdapter = new ColumnViewAdapter(items) {
                @Override
                public int getItemLayout() {
                    return R.layout.news_menu_item;
                }

                @Override
                public void handleItem(View itemView, int position) {
                    MenuType item = items.get(position);
                    ImageView iconView = itemView.findViewById(R.id.icon);
                    ViewGroup.LayoutParams params = iconView.getLayoutParams();
                    // Icons are squares one ninth of the screen width; a 1080-pixel-wide screen
                    // gives 120 by 120.
                    params.width = width / 9;
                    params.height = width / 9;
                    iconView.setLayoutParams(params);
                    TextView nameView = itemView.findViewById(R.id.name);
                    nameView.setText(item.getName());
                    RequestOptions options = new RequestOptions().centerCrop();
                    Glide.with(mContext).load(item.getIcon()).apply(options).into(iconView);
                }

                @Override
                public void onItemClick(int position) {
                    switch (position) {
                        case 0:
                            mContext.startActivity(new Intent(mContext, ForumActivity.class));
                            break;
                        case 1: //我有话说
                            // Upload opens only when isLoginOr2login returns true; otherwise this
                            // tap does nothing.
                            if (UserManager.isLoginOr2login()) {
                                mContext.startActivity(new Intent(mContext, UploadActivity.class));
                            }
                            break;
                        case 2:
                            mContext.startActivity(new Intent(mContext, NewsListActivity.class));
                            break;
                        case 3: //同城商圈
                            // Any exception while creating the WeChat API object or sending the
                            // request shows a prompt to install WeChat first.
                            try {
                                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                                req.path = "/pages/home?MediaCode=040000";
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                api.sendReq(req);
                            } catch (Exception e) {
                                MyApplication.show("请先安装微信");
                            }

                            break;
                    }
                }
            };
        }

        @Override
        protected void onBind(int position, NewsBean bean) {
            // Unchecked cast: extra data must be a List of NewsBean, or null.
            List<NewsBean> list = (List<NewsBean>) bean.getExtraData();
            // When extra data is null, the previous banner items remain, because topNews is
            // cleared only when a new list arrives.
            if (list != null) {
                topNews.clear();
                topNews.addAll(list);
            }
            // A new banner adapter is created on every bind; its callbacks read topNews directly
            // by position.
            adapter = new AutoViewPager.AutoAdapter<NewsBean>(mContext, topNews) {
                @Override
                public String getImageUrl(NewsBean bean) {
                    return bean.getPicsrc();
                }


                @Override
                public void handleItem(View itemView, int position) {
                    NewsBean bean = topNews.get(position);
                    ImageView icon = itemView.findViewById(R.id.icon);
                    RequestOptions options = new RequestOptions().centerCrop();
                    Glide.with(mContext).load(bean.getPicsrc()).apply(options).into(icon);
                    TextView tagView = itemView.findViewById(R.id.tag);
                    // outType 2 tags the slide as an ad, 3 and 4 tag it as a vote, and any other
                    // value hides the tag.
                    if (bean.getOutType() == 2) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText("广告");
                    } else if (bean.getOutType() == 3) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText("投票");
                    } else if (bean.getOutType() == 4) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText("投票");
                    } else {
                        tagView.setVisibility(View.GONE);
                    }
                }

                @Override
                public int getLayout() {
                    return R.layout.auto_item;
                }

                @Override
                public void onItemClick(View view, int position) {
                    super.onItemClick(view, position);
                    // Tap routing by outType: 1 opens WebActivity with the bean, 2 opens its link
                    // URL through OpenFileUtils, 3 opens WebVoteActivity and 4 opens VoteActivity.
                    // Any other value does nothing beyond the base click.
                    NewsBean bean = topNews.get(position);
                    //跳到第三方网页
                    if (bean.getOutType() == 1) {
                        ((BaseActivity) mContext).startActivityWithData(bean, WebActivity.class);
                    } else if (bean.getOutType() == 2) {
                        OpenFileUtils.openUrl((BaseActivity) mContext, bean.getLinkUrl());
                    } else if (bean.getOutType() == 3) {
                        ((BaseActivity) mContext).startActivityWithData(bean, WebVoteActivity.class);
                    } else if (bean.getOutType() == 4) {
                        ((BaseActivity) mContext).startActivityWithData(bean, VoteActivity.class);
                    }
                }
            };
            autoViewPager.setAdapter(adapter);
            // Four columns, one per menu entry.
            columnView.setColCount(4);
            columnView.setAdapter(colAdapter);
        }

        /**
         * Screen width in pixels, set in the constructor and read by the menu adapter's
         * handleItem.
         */
        public int width;
        /**
         * Built in the constructor and reattached to columnView on each bind.
         */
        public ColumnViewAdapter colAdapter;
    }


    /**
     * Single-picture news row: title, author nickname, read count with date, and the first
     * picture. Ad rows also get a delete control that removes the row.
     */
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
        protected void onBind(int position, NewsBean bean) {
            mTitle.setText(bean.getTitle());
            Follower follower = mData.getAuthor();
            // The nickname is set only when an author exists; otherwise the text is left as it
            // was.
            if (follower != null) {
                author.setText(follower.getNickname());
            }
            // The description reads as the count followed by 阅读, two spaces and the date, for
            // example 12.35万阅读 and then getDatetime().
            mDes.setText(String.format("%s阅读  %s"
                    , getFormateString(bean.getClickCount()), bean.getDatetime()));
            RequestOptions options = new RequestOptions().centerCrop();
            String urls = bean.getPicsrc();
            // A semicolon-separated picsrc loads only its first entry: a.jpg;b.jpg shows a.jpg.
            if (urls.contains(";")) {
                String[] s = urls.split(";");
                Glide.with(mContext).asBitmap().apply(options).load(s[0]).into(mIcon);
            } else {
                Glide.with(mContext).asBitmap().apply(options).load(bean.getPicsrc()).into(mIcon);
            }
            // outType 2 shows the ad label and the delete control, while 3 and 4 show a vote label
            // and hide delete; other values hide both. The tagged branches store the bind position
            // under R.id.tag for onClick.
            if (bean.getOutType() == 2) {
                adView.setText("广告");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            } else if (bean.getOutType() == 3) {
                adView.setText("投票");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            } else if (bean.getOutType() == 4) {
                adView.setText("投票");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            } else {
                adView.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // Reads the position stored in onBind under R.id.tag and passes it to the base
            // adapter's remove.
            int position = (int) view.getTag(R.id.tag);
            remove(position);
        }
    }

    /**
     * Multi-image or text-only news row: the same text and label handling as the single-image row,
     * plus a picture grid whose column count depends on the bean type.
     */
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
        /**
         * Must stay above adapter so it is initialized first; the grid adapter reads image URLs
         * from this list by position.
         */
        private List<String> imgs = new ArrayList<>();
        public ColumnViewAdapter adapter = new ColumnViewAdapter(imgs) {
            @Override
            public int getItemLayout() {
                return R.layout.image_item;
            }

            @Override
            public void handleItem(View itemView, int position) {
                ImageView iconView = itemView.findViewById(R.id.img);
                String url = imgs.get(position);
                RequestOptions options = new RequestOptions().centerCrop();
                Glide.with(mContext).load(url).apply(options).into(iconView);
            }

            @Override
            public void onItemClick(int position) {
                // Tapping any picture reports a click on the whole row at the holder's current
                // adapter position, but only when a listener is set.
                if (mListener != null) {
                    mListener.onItemClick(NewsMutiHolder.this, getAdapterPosition());
                }
            }
        };

        public NewsMutiHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, NewsBean bean) {
            mTitle.setText(bean.getTitle());
            Follower follower = bean.getAuthor();
            if (follower != null) {
                author.setText(follower.getNickname());
            }
            mDes.setText(String.format("%s阅读  %s"
                    , getFormateString(bean.getClickCount()), bean.getDatetime()));
            // Label and delete rules match NewsItemHolder: only outType 2 shows the delete
            // control.
            if (bean.getOutType() == 2) {
                adView.setText("广告");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            } else if (bean.getOutType() == 3) {
                adView.setText("投票");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            } else if (bean.getOutType() == 4) {
                adView.setText("投票");
                adView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                delete.setTag(R.id.tag, position);
                delete.setOnClickListener(this);
            } else {
                adView.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
            // Type 5 puts every non-empty picsrc entry into a two-column grid. Empty pieces are
            // skipped, so a;;b gives a and b.
            if (bean.getType() == 5) {
                col.setVisibility(View.VISIBLE);
                imgs.clear();
                String urls = bean.getPicsrc();
                String[] s = urls.split(";");
                if (s != null) {
                    for (int i = 0; i < s.length; i++) {
                        if (!TextUtils.isEmpty(s[i])) {
                            imgs.add(s[i]);
                        }
                    }
                }
                col.setColCount(2);
                // All three picture layouts set the same 0.7 rate.
                col.setRate(0.7f);
                col.setAdapter(adapter);
                // notifyChange is called after setAdapter on every bind, once imgs has been
                // refilled.
                adapter.notifyChange();
            } else if (bean.getType() == 6) {
                col.setVisibility(View.VISIBLE);
                imgs.clear();
                String urls = bean.getPicsrc();
                String[] s = urls.split(";");
                if (s != null) {
                    for (int i = 0; i < Math.min(s.length, 3); i++) {
                        if (!TextUtils.isEmpty(s[i])) {
                            imgs.add(s[i]);
                        }
                    }
                }
                col.setColCount(3);
                col.setRate(0.7f);
                col.setAdapter(adapter);
                adapter.notifyChange();
            } else if (bean.getType() == 3) {
                col.setVisibility(View.VISIBLE);
                imgs.clear();
                String urls = bean.getPicsrc();
                String[] s = urls.split(";");
                if (s != null) {
                    for (int i = 0; i < s.length; i++) {
                        if (!TextUtils.isEmpty(s[i])) {
                            imgs.add(s[i]);
                        }
                    }
                }
                col.setColCount(1);
                col.setRate(0.7f);
                col.setAdapter(adapter);
                adapter.notifyChange();
            } else {
                // Any other type hides the grid; imgs keeps its old content until the next picture
                // bind refills it.
                col.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // Same removal path as NewsItemHolder's delete control.
            int position = (int) view.getTag(R.id.tag);
            remove(position);
        }
    }


    /**
     * Video row: cover image, title, date info and a play count; 52000 plays show as 5.20万播放.
     */
    class VideoHolder extends BaseHolder<NewsBean> {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.play_number)
        TextView playNumber;
        @BindView(R.id.info)
        TextView info;

        VideoHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, NewsBean bean) {
            title.setText(bean.getTitle());
            info.setText(bean.getDatetime());
            playNumber.setText(getFormateString(bean.getClickCount()) + "播放");
            String picsrc = bean.getPicsrc();
            // When picsrc lists several covers, the first entry is loaded as a bitmap; a single
            // URL goes through Glide's default load.
            if (picsrc.contains(";")) {
                String[] ss = picsrc.split(";");
                Glide.with(mContext).asBitmap().apply(new RequestOptions().centerCrop()).load(ss[0]).into(icon);
            } else {
                Glide.with(mContext).load(bean.getPicsrc()).apply(new RequestOptions().centerCrop()).into(icon);
            }
        }
    }
}
