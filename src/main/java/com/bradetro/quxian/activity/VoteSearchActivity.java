/*
 * Lists a vote's options in a paged two-column grid, filters them by an optional keyword, and lets
 * the user open an option or vote for it. Loading runs through rec's listener: refresh resets the
 * page counter and the list, and both refresh and loadMore call freshData with the current
 * keyword. freshData posts the request and appends options not already shown. voteItembeans is the
 * one list shared by the adapter, the click handlers and the reply handlers, so any change to it
 * shows after rec.notifyDataChange().
 */
package com.bradetro.quxian.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.GridItemDecoration;
import com.bradetro.quxian.adapter.VoteAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.VoteBean;
import com.bradetro.quxian.bean.VoteInfoBean;
import com.bradetro.quxian.bean.VoteItembean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class VoteSearchActivity extends BaseActivity<NewsBean> {

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.sure)
    ImageView sure;
    @BindView(R.id.search)
    FrameLayout search;
    @BindView(R.id.rec)
    RecyclerWrapView rec;
    @BindView(R.id.edit)
    EditText edit;
    private VoteAdapter adapter;
    public String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_search;
    }

    /**
     * Created in initData and handed to the adapter, so the adapter draws from this same list.
     */
    private ArrayList<VoteItembean> voteItembeans;

    @Override
    protected void initData() {
        super.initData();

        rec.setLayoutManager(new GridLayoutManager(mActivity,2));
        rec.addItemDecoration(new GridItemDecoration(mActivity,10));
        voteItembeans = new ArrayList<>();
        // An item tap opens VoteDetailActivity with the tapped option and this activity's
        // NewsBean.
        adapter = new VoteAdapter(voteItembeans, new AdapterListenerImp<VoteItembean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<VoteItembean> holder, int pos) {
                super.onItemClick(holder, pos);
                VoteItembean voteItembean = voteItembeans.get(pos);
                mActivity.startActivityWithData(voteItembean, mData, VoteDetailActivity.class);
            }
        });
        adapter.setmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must have set the row position on the vote button under R.id.tag.
                // The vote goes ahead only if UserManager.isLoginOr2login() returns true.
                int position= (int) v.getTag(R.id.tag);
                if (UserManager.isLoginOr2login()) {
                    vote(voteItembeans.get(position));
                }
            }
        });
        rec.setAdapter(adapter);
        rec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                freshData(key);
            }

            // Paging resets to 0 and the list is emptied before the fetch, so refreshed results
            // replace the old ones instead of being appended.
            @Override
            public void refresh() {
                curPager = 0;
                voteItembeans.clear();
                rec.notifyDataChange();
                freshData(key);
            }

        });
        rec.startFresh();
    }

    @OnClick({R.id.left, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.sure:
                search();
                break;
        }
    }

    private void search() {
        // The trimmed text becomes the keyword for every later refresh and loadMore. Blank input
        // stops here with a prompt and leaves the current list as it is.
        key = edit.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            MyApplication.show("请输入关键字");
            return;
        }
        rec.startFresh();

    }

    private void vote(VoteItembean voteItembean) {
        HashMap map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("contentId", mData.getContentId() + "");
        map.put("optionId", voteItembean.getOptionId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/voteForOption", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String str) {
                super.onResponse(call, str);
                VoteBean result = new Gson().fromJson(str, VoteBean.class);
                if (result != null) {
                    MyApplication.show(result.getMessage());
                    // Adds the count the server returns to the local total, e.g. 12 votes plus a
                    // returned 1 shows 13, without refetching the list.
                    voteItembean.setNum(voteItembean.getNum() + result.getNum());
                    rec.notifyDataChange();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }

    private void freshData(String title) {
        HashMap map = new HashMap<>();
        // The page number comes from getLoadpager(), and contentId is the vote's id from mData.
        map.put("page", getLoadpager());
        map.put("contentId", mData.getContentId() + "");
        // key is null until a search has been made, and TextUtils.isEmpty treats null like an
        // empty string, so the first load asks for all options with no keyword.
        if (!TextUtils.isEmpty(title)) {
            map.put("keyword", title);
        }
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/achieveVoteInfo", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String str) {
                super.onResponse(call, str);
                NetBean<VoteInfoBean> netBean = new Gson().fromJson(str, new TypeToken<NetBean<VoteInfoBean>>() {
                }.getType());
                // rec is checked because the reply can arrive after the activity's views were
                // unbound.
                if (netBean != null && rec != null) {
                    VoteInfoBean info = netBean.getInfo();
                    if (info != null) {
                        List<VoteItembean> optionList = info.getOptionList();
                        for (int i = 0; i < optionList.size(); i++) {
                            VoteItembean voteItembean = optionList.get(i);
                            // contains() uses VoteItembean's equals, so an option already listed
                            // from an earlier page is skipped.
                            if (!voteItembeans.contains(voteItembean)) {
                                voteItembeans.add(voteItembean);
                            }
                        }
                        rec.notifyDataChange();
                        // The second argument is true when this page had no options. curPager
                        // advances only on a non-empty page. Starting at 0, a page of 10 gives
                        // stopRefresh(0, false) and curPager 1; an empty next page gives
                        // stopRefresh(1, true) and curPager stays 1.
                        rec.stopRefresh(curPager, optionList.isEmpty());
                        if (optionList.size() > 0) {
                            curPager++;
                        }

                    } else {
                        // A reply without info is handled like an empty page.
                        rec.stopRefresh(curPager, true);
                    }

                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request ends loading the same way an empty page does and shows the
                // exception message.
                rec.stopRefresh(curPager, true);
                MyApplication.show(e.getMessage());
            }
        });
    }
}
