/*
 * Topic picker: fetches the topic list with get_topic=1 and shows it. A tap stores the topic's tid
 * under the cache key "test_select_id", returns the topic as result 200 with a "data" extra, and
 * finishes. The list is filled by refresh, which clears it and reloads it whole. TestSettingResult
 * and DataEntity are the shapes Gson parses the response into.
 */
package com.bradetro.quxian.test;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import com.bradetro.quxian.utils.HttpUtls;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TestSettingActivity extends BaseActivity {

    RecyclerWrapView rec;

    String path = "http://203.0.113.10:8086/biradarserver/interface/gov/newslist.php?";


    private TestSettingAdapter mAdapter;
    /**
     * Backing list shared with TestSettingAdapter; it is changed only on the main thread.
     */
    private ArrayList<DataEntity> mDatas;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("专题选择");

        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new PaddingItemDecoration(mActivity, 10));
        mDatas = new ArrayList<>();
        mAdapter = new TestSettingAdapter(mDatas, new AdapterListenerImp<DataEntity>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<DataEntity> holder, int position) {
                DataEntity dataEntity = mDatas.get(position);
                String tid = dataEntity.getTid();
                // commit writes synchronously, so the new tid is saved before the screen finishes;
                // TestFragment and TestDetailActivity read this key.
                SPUtils.getCacheSp().edit().putString("test_select_id", tid).commit();

                Intent intent = new Intent();
                intent.putExtra("data", dataEntity);
                setResult(200, intent);
                finish();

            }
        });
        rec.setAdapter(mAdapter);
        rec.setLoadAble(false);
        rec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                get();
            }

            @Override
            public void refresh() {
                // The topic request sends no page number, so curPager here is only passed to
                // stopRefresh.
                curPager = 0;
                mDatas.clear();
                get();
            }
        });
        rec.startFresh();
    }

    private void get() {

        // The topic request has no paging or filter parameters; each call returns the full list.
        String url = path + "get_topic=1";


        new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS)
                .build().newCall(new Request.Builder().url(HttpUtls.resolve(url)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.show("获取专题接口出错");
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(string)) {

                            // Expected JSON is an object with code, msg and a data array of {tid,
                            // tname}; an empty body, a null result or null data leaves the list
                            // empty.
                            TestSettingResult result = new Gson().fromJson(string, TestSettingResult.class);
                            if (result != null) {
                                if (result.getData() != null) {
                                    List<DataEntity> data = result.getData();
                                    mDatas.addAll(data);
                                    if (data.size() > 0) {
                                        // curPager counts responses that held at least one topic.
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
     * Gson fills the fields by name; only data is read in this class.
     */
    public static class TestSettingResult {
        private int code;
        private String msg;
        private List<DataEntity> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }
    }

    /**
     * Serializable so the chosen topic can travel in the result intent's "data" extra.
     */
    public static class DataEntity implements Serializable {

        private String tid;
        private String tname;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }
    }
}
