/*
 * Shows the drafts saved as JSON under the user_draft key of the cache preferences, and opens
 * UploadActivity with the tapped draft. The list reloads on pull-to-refresh, which is started once
 * at setup. Loading more is disabled because all drafts come from a single read.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.DraftAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.DraftBean;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DraftActivity extends BaseActivity {
    public DraftAdapter adapter;

    public ArrayList<DraftBean> datas;

    RecyclerWrapView rec;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draft;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("草稿箱");
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new SimpleItemDecoration(mActivity));
        datas = new ArrayList<>();
        adapter = new DraftAdapter(datas, new BaseRecAdapter.AdapterListener<DraftBean>() {
            // Sends the draft at the tapped position as the data extra.
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<DraftBean> holder, int position) {
                Intent intent = new Intent(mActivity, UploadActivity.class);
                intent.putExtra("data", datas.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<DraftBean> holder, int position) {

            }
        });
        rec.setAdapter(adapter);
        rec.setLoadAble(false);
        rec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void refresh() {
                loadDrafts();
            }

            @Override
            public void loadMore() {

            }
        });
        // Triggers the refresh listener, which performs the first load.
        rec.startFresh();
    }

    /**
     * Replaces the list only when the stored text parses to a list; if the parse yields null, the
     * drafts already shown stay, and the refresh is stopped either way.
     */
    private void loadDrafts() {
        String data = SPUtils.getCacheSp().getString("user_draft", "");
        List<DraftBean> list = new Gson().fromJson(data, new TypeToken<List<DraftBean>>() {
        }.getType());

        if (list != null) {
            datas.clear();
            datas.addAll(list);
            rec.notifyDataChange();
        }
        rec.stopRefresh(curPager, datas.isEmpty());
    }
}
