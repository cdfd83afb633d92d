/*
 * Runs a search described by the SearchType in mData and shows the results in a paged,
 * pull-to-refresh list. initData chooses a row adapter, item decoration and click handling from
 * mData.getType(): type 1 shows news rows backed by mDataList, and types 2 to 4 show media rows
 * backed by mMediaList. Each refresh or load-more calls loadData, which posts the search form. Its
 * callback parses the reply into the list for the current type, clears that list when curPager is
 * 0, and advances curPager only when a page brings rows. curPager and getLoadpager are inherited
 * from BaseActivity.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.CollectMediaRecAdapter;
import com.bradetro.quxian.adapter.LessonMediaAdapter;
import com.bradetro.quxian.adapter.LibraryAdapter;
import com.bradetro.quxian.adapter.NewsAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.LibType;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SearchResultActivity extends BaseActivity<SearchType> {
    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    /**
     * News results, filled only when the search type is 1 and read by the type-1 click handler by
     * adapter position.
     */
    private ArrayList<NewsBean> mDataList;
    /**
     * Media results, shared by search types 2, 3 and 4; only one of these types is active for a
     * given screen.
     */
    private ArrayList<MediaBean> mMediaList;
    private LibType mLibType;
    /**
     * Set by the switch in initData from mData.getType() and handed to mRec.
     */
    private BaseRecAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * The list fields must exist before the adapters are built, because each adapter and click
     * handler is given them here.
     */
    @Override
    protected void initData() {
        super.initData();
        // The screen title is the SearchType's name, not the searched text, which loadData sends
        // as the title parameter.
        initTop(mData.getName());
        mDataList = new ArrayList<>();
        mMediaList = new ArrayList<>();

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        // Types 1 to 3 draw rows with SimpleItemDecoration; type 4 uses PaddingItemDecoration and
        // an adapter whose rows carry their own view types.
        switch (mData.getType()) {
            case 1:
                mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
                mAdapter = new NewsAdapter(mDataList, new AdapterListenerImp<NewsBean>() {
                    @Override
                    public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                        NewsBean newsBean = mDataList.get(position);
                        // Only outType values 1 to 4 open something; a news item with any other
                        // value does nothing when tapped.
                        if (newsBean.getOutType() == 1) {
                            //内部链接
                            mActivity.startActivityWithData(newsBean, WebActivity.class);
                        } else if (newsBean.getOutType() == 2) {
                            //外部链接
                            OpenFileUtils.openUrl(mActivity, newsBean.getLinkUrl());//打开链接
                        } else if (newsBean.getOutType() == 3) {
                            mActivity.startActivityWithData(newsBean, WebVoteActivity.class);
                        } else if (newsBean.getOutType() == 4) {
                            mActivity.startActivityWithData(newsBean, VoteActivity.class);
                        }
                    }
                });
                break;
            case 2:
                mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
                mAdapter = new LibraryAdapter(mMediaList, new BaseRecAdapter.AdapterListener<MediaBean>() {
                    @Override
                    public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                        // Every library row opens TextDetailActivity with the tapped MediaBean.
                        startActivityWithData(mMediaList.get(position), TextDetailActivity.class);
                    }

                    @Override
                    public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

                    }
                });
                break;
            case 3:
                mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
                mAdapter = new LessonMediaAdapter(mMediaList, new BaseRecAdapter.AdapterListener<MediaBean>() {
                    @Override
                    public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                        startActivityWithData(mMediaList.get(position), LessonDetailActivity.class);
                    }

                    @Override
                    public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

                    }
                });
                break;
            case 4:
                mRec.addItemDecoration(new PaddingItemDecoration(mActivity));
                mAdapter = new CollectMediaRecAdapter(mMediaList, new BaseRecAdapter.AdapterListener<MediaBean>() {
                    @Override
                    public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

                        // The view type comes from the holder, not from the bean, so the detail
                        // screen depends on how CollectMediaRecAdapter classified the row.
                        int type = holder.getItemViewType();

                        MediaBean bean = mMediaList.get(position);

                        // View types 1, 3 and 4 map to image, video and text detail screens; a row
                        // of any other type, such as 2, ignores the tap.
                        if (type == 1) {
                            //图文
                            startActivityWithData(bean, ImageDetailActivity.class);
                        } else if (type == 3) {
                            //视频
                            startActivityWithData(bean, VideoDetailActivity.class);
                        } else if (type == 4) {
                            startActivityWithData(bean, TextDetailActivity.class);
                        }

                    }

                    @Override
                    public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

                    }
                });
                break;
        }
        // The adapter and load listener must be in place before startFresh, since the first fetch
        // fills the lists the adapter reads.
        mRec.setAdapter(mAdapter);
        // loadMore() requests the page at the current curPager. refresh() first resets curPager to
        // 0, so the response handler clears the list before adding rows.
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {

                loadData();
            }

            @Override
            public void refresh() {
                curPager = 0;
                loadData();
            }
        });
        // Starts the first fetch through the refresh path, so curPager is 0 and the lists start
        // empty.
        mRec.startFresh();

    }

    /**
     * Builds the search form from mData and the current page, then posts it. The response is
     * parsed on the type read again from mData, so type 1 fills mDataList and types 2 to 4 fill
     * mMediaList.
     */
    private void loadData() {
        HashMap map = new HashMap();
        map.put("appuserId", UserManager.getUserId());
        map.put("title", mData.getContent());
        // The search type is sent as a string flag; for example, type 3 is sent as "3".
        map.put("flag", mData.getType() + "");


        // The page value comes from the inherited getLoadpager(), which is read when the request
        // is built, before the response changes curPager.
        map.put("page", getLoadpager());

        // tagId narrows only a type-2 search, and is sent only when mLibType is non-null.
        if (mData.getType() == 2) {
            //文字库
            if (mLibType != null) {
                map.put("tagId", mLibType.getTagId() + "");
            }
        }

        HttpUtls.getInstance(mActivity).post("https://search.example:8081/quxian/frontAPI/achieveSearchData"
                , map, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        Gson gson = new Gson();
                        NetBean bean;
                        // The TypeToken keeps the generic element type so that Gson builds
                        // NewsBean or MediaBean objects rather than maps; getInfo() is then cast
                        // to the matching list.
                        switch (mData.getType()) {
                            case 1:
                                bean = gson.fromJson(response, new TypeToken<NetBean<List<NewsBean>>>() {
                                }.getType());
                                List<NewsBean> newsBeans = (List<NewsBean>) bean.getInfo();
                                // Page 0 replaces earlier results, so a pull-to-refresh does not
                                // append to stale rows.
                                if (curPager == 0) mDataList.clear();
                                if (newsBeans != null) {
                                    mDataList.addAll(newsBeans);
                                    mRec.notifyDataChange();

                                    // stopRefresh gets the page number before it is advanced; an
                                    // empty page reports that there is no more data.
                                    mRec.stopRefresh(curPager, newsBeans.isEmpty());

                                    // Example: the first page of 10 rows leaves curPager at 1, and
                                    // an empty later page leaves curPager unchanged, so the next
                                    // load-more asks for the same page again.
                                    if (!newsBeans.isEmpty()) curPager++;
                                } else {
                                    // A reply with no info list ends loading as if it were an
                                    // empty page, after redrawing the list that may have just been
                                    // cleared.
                                    mRec.notifyDataChange();
                                    mRec.stopRefresh(curPager, true);
                                }
                                break;
                            case 2:
                            case 3:
                            case 4:
                                bean = new Gson().fromJson(response, new TypeToken<NetBean<List<MediaBean>>>() {
                                }.getType());
                                // The clear happens here before the cast, unlike type 1, but the
                                // effect is the same: page 0 empties the shared media list.
                                if (curPager == 0) mMediaList.clear();
                                List<MediaBean> mediaBeans = (List<MediaBean>) bean.getInfo();
                                if (mediaBeans != null) {
                                    mMediaList.addAll(mediaBeans);
                                    mRec.notifyDataChange();

                                    mRec.stopRefresh(curPager, mediaBeans.isEmpty());

                                    if (!mediaBeans.isEmpty()) curPager++;
                                } else {
                                    mRec.notifyDataChange();
                                    mRec.stopRefresh(curPager, true);
                                }

                                break;


                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // A failed request stops the spinner and reports no more data, without
                        // clearing rows already shown or changing curPager.
                        mRec.stopRefresh(curPager, true);
                    }
                });
    }

}
