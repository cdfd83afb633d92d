/*
 * Shows the current user's media entries in a list that can be refreshed and paged, and opens a
 * detail screen that depends on each item's view type. Its popup menu starts an upload of an
 * image, video or text. initData builds the list over the shared mDataList, wires refresh and
 * load-more to loadData, starts a refresh and requests tags through loadType. loadData posts the
 * user id and page and parses the reply into MediaBean items. It uses the inherited curPager to
 * decide whether to clear the list first and whether to move to the next page. Clicks on the menu
 * icon reach onViewClicked through MeidaManagerActivity_ViewBinding.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.adapter.CollectMediaRecAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MeidaManagerActivity extends BaseActivity {

    /**
     * Assigned by MeidaManagerActivity_ViewBinding, which also sets it back to null on unbind.
     */
    RecyclerWrapView mRec;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and never replaced.
     */
    private ArrayList<MediaBean> mDataList;
    private CollectMediaRecAdapter mAdapter;
    ImageView mMenu;
    private PopupMenu mPopupMenu;
    ConstraintLayout mTitle;
    TextView mTitleName;
    private MenuPopupHelper mPopup;
    ImageView mTitleLeft;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meida_manager;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.meida_manage));
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity, 10));
        mDataList = new ArrayList<>();
        mAdapter = new CollectMediaRecAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> viewHolder, int pos) {
                // The holder's view type picks the screen, and the bean is read from mDataList at
                // the same position.
                int type = viewHolder.getItemViewType();
                MediaBean bean = mDataList.get(pos);
                // View type 1 opens the image detail, 3 the video detail and 4 the text detail;
                // any other type, 2 included, does nothing on click.
                if (type == 1) {
                    startActivityWithData(bean, ImageDetailActivity.class);
                } else if (type == 3) {
                    startActivityWithData(bean, VideoDetailActivity.class);
                } else if (type == 4) {
                    startActivityWithData(bean, TextDetailActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> viewHolder, int pos) {

            }
        });
        mAdapter.setShowTag(true);
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadData();
            }

            @Override
            public void refresh() {
                // Resetting curPager to 0 makes the response handler clear the old items before
                // adding page one.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
        loadType();
    }

    private void loadData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appuserId", UserManager.getUserId());
        // The page value comes from the base class; curPager moves forward only after a non-empty
        // page arrives.
        paramsMap.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post("https://backend.example:8081/app/frontAPI/achieveMyCopyrightFileList", paramsMap, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                LogUtils.w(response);
                NetBean<List<MediaBean>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                List<MediaBean> data = netBean.getInfo();
                // On the first page the old items are dropped only when the reply arrives, so they
                // stay on screen until the new data replaces them.
                if (curPager == 0) {
                    mDataList.clear();
                }
                // A null info is handled like an empty page: stopRefresh gets true and curPager
                // stays as it is.
                if (data == null) {
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                    return;
                }
                mDataList.addAll(data);
                mRec.notifyDataChange();
                // Example: page 0 returns 10 items, so the list holds 10, stopRefresh(0, false)
                // runs and curPager becomes 1. If the next load-more returns 0 items,
                // stopRefresh(1, true) runs and curPager stays 1.
                mRec.stopRefresh(curPager, data.isEmpty());
                if (!data.isEmpty()) {
                    curPager++;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // curPager is left unchanged on failure, so a later load asks for the same page
                // again.
                mRec.stopRefresh(curPager, true);
            }
        });
    }

    public void onViewClicked() {
        // A new PopupMenu is built on every click, anchored to the menu icon.
        mPopupMenu = new PopupMenu(mActivity, mMenu);
        mPopupMenu.getMenuInflater().inflate(R.menu.media_menu, mPopupMenu.getMenu());
        mPopupMenu.show();
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Each known menu id starts UploadActivity with the matching FileBean.Type. Any
                // other id only dismisses the menu, and returning true marks the click as handled.
                switch (id) {
                    case R.id.media_img: {
                        startActivityWithData(FileBean.Type.IMAGE,UploadActivity.class);
                        break;
                    }
                    case R.id.media_video: {
                        startActivityWithData(FileBean.Type.VIDEO,UploadActivity.class);
                        break;
                    }
                    case R.id.media_text: {
                        startActivityWithData(FileBean.Type.TEXT,UploadActivity.class);
                        break;
                    }
                }
                mPopupMenu.dismiss();
                return true;
            }
        });
        mPopupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                menu.dismiss();
            }
        });
    }

    private void loadType() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://backend.example:8081/app/frontAPI/getCopyrightTag", paramsMap, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                LogUtils.w(response);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }
}
