/*
 * Pages through news items for one push status, "state" from the arguments, filtered by the tid
 * from cache preferences and optionally by a focus id in curId. RecyclerWrapView drives paging:
 * refresh resets curPager and clears mDatas, loadMore asks for the next page, and both go through
 * get. get appends results on the UI thread and advances curPager only for a non-empty page.
 * Tapping an item opens TestDetailActivity with request 800, and a result of 200 removes the
 * returned item.
 */
package com.bradetro.quxian.test;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import com.bradetro.quxian.utils.HttpUtls;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TestFragment extends BaseFragment {


    RecyclerWrapView rec;

    String path = "http://203.0.113.10:8086/biradarserver/interface/gov/newslist.php?";


    private TestAdapter mAdapter;
    /**
     * Backing list shared with TestAdapter; it is changed only on the main thread so the adapter
     * and the page count stay consistent.
     */
    private ArrayList<TestActivity.TestBean> mDatas;

    /**
     * push_status filter from the "state" argument; it is also written into a tapped item so the
     * detail screen labels its button from it.
     */
    public int state;
    public String test_select_id;
    /**
     * Focus id filter; when null or empty, get leaves focusid out of the query.
     */
    public String curId;


    /**
     * Restarts loading with the current filters; it does nothing before rec is bound.
     */
    public void refresh(long duration) {
        if (rec != null) {
            rec.startFresh();
        }
    }

    /**
     * New filters are stored before startFresh so the refresh's request uses them.
     */
    public void refresh(String test_select_id,String curId) {
        this.test_select_id = test_select_id;
        this.curId=curId;
        if (rec != null) {
            rec.startFresh();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initData() {
        // A missing "state" argument reads as 0.
        state = getArguments().getInt("state");

        test_select_id = SPUtils.getCacheSp().getString("test_select_id", "");
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new SimpleItemDecoration(mActivity, 10f, 0f));
        mDatas = new ArrayList<>();
        mAdapter = new TestAdapter(mDatas, new AdapterListenerImp<TestActivity.TestBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<TestActivity.TestBean> holder, int position) {
                TestActivity.TestBean testBean = mDatas.get(position);
                // Stamps the list's status onto the shared bean itself, so the detail screen acts
                // on this list's status rather than on the parsed value.
                testBean.setPush_status(state);

                Intent intent = new Intent(mActivity, TestDetailActivity.class);
                intent.putExtra("data", testBean);
                startActivityForResult(intent, 800);
            }
        });
        rec.setAdapter(mAdapter);
        rec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                get(curId);
            }

            @Override
            public void refresh() {
                // curPager comes from BaseFragment; resetting it to 0 makes the next request ask
                // for pageno=1.
                curPager = 0;
                mDatas.clear();
                get(curId);
            }
        });
        rec.startFresh();
    }

    /**
     * Example: curPager 2, focusid "7", state 1 and tid "3" give path +
     * "pageno=3&pagesize=10&focusid=7&push_status=1&tid=3". An empty focusid drops only the
     * focusid part.
     */
    private void get(String focusid) {
        String url;
        if (!TextUtils.isEmpty(focusid)) {
            url = path + "pageno=" + (curPager + 1) + "&pagesize=10"
                    + "&focusid=" + focusid + "&push_status="
                    + state+ "&tid=" + test_select_id;
        } else {
            url = path + "pageno=" + (curPager + 1) + "&pagesize=10"
                    + "&push_status=" + state + "&tid=" + test_select_id;
        }
        new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS)
                .build().newCall(new Request.Builder().url(HttpUtls.resolve(url)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the list is left as it is; only the message and the stopped
                // refresh (error flag true) happen, on the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.show("获取新闻接口出错");
                        if (rec != null) {
                            rec.stopRefresh(curPager, true);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                // 列表与页码只在主线程改动
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body, a null parse result or null data all skip the append, but
                        // the list is still notified and the refresh stopped.
                        if (!TextUtils.isEmpty(string)) {
                            TestActivity.TestResult result = new Gson().fromJson(string, TestActivity.TestResult.class);
                            if (result != null) {
                                if (result.getData() != null) {
                                    List<TestActivity.TestBean> data = result.getData();
                                    mDatas.addAll(data);
                                    // An empty page leaves curPager unchanged, so the next
                                    // loadMore asks for the same page again. For example, after
                                    // pages 1 and 2 curPager is 2, and an empty page 3 keeps it at
                                    // 2.
                                    if (data.size() > 0) {

                                        curPager++;
                                    }
                            
                                }
                            }
                        }
                        if (rec != null) {
                            rec.notifyDataChange();
                            rec.stopRefresh(curPager, false);
                        }
                    }
                });
            }
        });
    }


    /**
     * mDatas.remove matches by equals, so which entry counts as the returned item is decided by
     * TestBean.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 800 && resultCode == 200) {
            TestActivity.TestBean item = (TestActivity.TestBean) data.getSerializableExtra("data");
            if (item != null) {
                if (rec != null) {
                    mDatas.remove(item);
                    rec.notifyDataChange();
                }
            }
        }
    }
}
