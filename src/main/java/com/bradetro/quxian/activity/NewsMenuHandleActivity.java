/*
 * Lets the user move news channels between a shown group and a hidden group, then saves the new
 * arrangement on the server. The incoming mData holds the shown channels at index 0 and the hidden
 * ones at index 1. They are copied into showItems and hideItems, which back the two FlowLayout
 * adapters. Each tap moves one channel to the other group, redraws both groups and writes both
 * lists back into mData, so mData keeps matching the screen. onViewClicked posts mData as JSON
 * with the device code and, on result 200, returns it to the caller and finishes.
 */
package com.bradetro.quxian.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsType;
import com.bradetro.quxian.bean.NewsTypeBean;
import com.bradetro.quxian.utils.DeviceIdUtils;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.FlowLayout;
import com.bradetro.quxian.views.adapter.FlowViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewsMenuHandleActivity extends BaseActivity<ArrayList<NewsType>> {

    FlowLayout flow;
    FlowLayout flowHide;
    TextView sure;

    private FlowViewAdapter<NewsTypeBean> mFlowViewAdapter;
    private FlowViewAdapter<NewsTypeBean> hideAdapter;
    public ArrayList<NewsTypeBean> showItems;
    public ArrayList<NewsTypeBean> hideItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_menu_handle;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("栏目选择");
        showItems = new ArrayList<>();
        hideItems = new ArrayList<>();
        // A null or empty mData leaves both groups empty; when present, it needs at least two
        // entries, because index 1 is read as well.
        if (mData != null && mData.size() > 0) {
            showItems.addAll(mData.get(0).getList());
            hideItems.addAll(mData.get(1).getList());
        }
        mFlowViewAdapter = new FlowViewAdapter<NewsTypeBean>(showItems) {

            @Override
            public void handleItem(View v, int pos) {
                NewsTypeBean channel = showItems.get(pos);
                TextView name = v.findViewById(R.id.name);
                name.setText(channel.getTitle());
                ImageView icon = v.findViewById(R.id.icon);
                icon.setImageResource(R.drawable.x);
                // The first shown channel gets no icon, and its tap is ignored below, so it cannot
                // be moved to the hidden group.
                if (pos == 0) {
                    icon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemClick(int pos) {
                if (pos == 0) {
                    return;
                }
                // true means the tap came from the shown group and moves that channel into the
                // hidden group.
                showHide(pos, true);
            }

            @Override
            public int getItemLayout() {
                return R.layout.show_menu_item;
            }
        };
        flow.setAdapter(mFlowViewAdapter);
        hideAdapter = new FlowViewAdapter<NewsTypeBean>(hideItems) {

            @Override
            public void handleItem(View v, int pos) {
                NewsTypeBean channel = hideItems.get(pos);
                TextView name = v.findViewById(R.id.name);
                name.setText(channel.getTitle());
                ImageView icon = v.findViewById(R.id.icon);
                icon.setImageResource(R.drawable.plus);
            }

            @Override
            public void onItemClick(int pos) {
                // false moves the tapped hidden channel to the end of the shown group.
                showHide(pos, false);
            }

            @Override
            public int getItemLayout() {
                return R.layout.show_menu_item;
            }
        };
        flowHide.setAdapter(hideAdapter);
    }

    private void showHide(int pos, boolean isInHide) {
        if (isInHide) {
            // Example: with shown [A, B, C] and hidden [D], tapping B at position 1 gives shown
            // [A, C] and hidden [D, B].
            hideItems.add(showItems.get(pos));
            showItems.remove(pos);
        } else {
            showItems.add(hideItems.get(pos));
            hideItems.remove(pos);
        }
        //刷新
        mFlowViewAdapter.notifyChange();
        hideAdapter.notifyChange();
        // mData is what gets uploaded and sent back, so its two inner lists are refilled in place
        // from the working lists after every move.
        List<NewsTypeBean> shows = mData.get(0).getList();
        shows.clear();
        shows.addAll(showItems);
        List<NewsTypeBean> hides = mData.get(1).getList();
        hides.clear();
        hides.addAll(hideItems);
    }

    @Override
    public void onBackPressed() {
        // Back finishes without setting a result, so the caller gets the changed channels only
        // after a successful save.
        finish();
    }

    public void onViewClicked() {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns the device id into a string, and a null id becomes the text
        // "null".
        params.put("deviceUniqueCode", "" + DeviceIdUtils.getDeviceIds(mActivity));
        params.put("channels", new Gson().toJson(mData));
        HttpUtls.getInstance(this).post("https://backend.example:8081/app/frontAPI/sortChannel", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean bean = new Gson().fromJson(response, NetBean.class);
                // Only result 200 counts as success; for any other result the server's message is
                // shown and the screen stays open.
                if (bean.getResult() == 200) {
                    MyApplication.show("修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("data", mData);
                    // The caller receives result code 200 rather than RESULT_OK and must check for
                    // that value.
                    setResult(200, intent);
                    finish();
                } else {
                    MyApplication.show(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure the exception message is shown and the screen stays open, with the
                // moves still held in mData.
                MyApplication.show(e.getMessage());
            }
        });
    }

    @Override
    public String[] requestPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
