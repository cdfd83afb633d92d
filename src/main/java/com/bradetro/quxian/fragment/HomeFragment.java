/*
 * Builds the home screen, a tab strip tied to a pager whose pages come from a channel list fetched
 * from the server. loadNewsType posts the device id, and both its success and failure paths end in
 * handleMenu. On success handleMenu caches the list; on failure it falls back to the cached JSON.
 * It then rebuilds the shared mNewsTypes and mFragments lists that HomePagerAdapter reads. A
 * network listener refetches the channels on a switch to Wi-Fi or mobile data, and the menu button
 * sends the current list to an editing screen whose result comes back through onActivityResult
 * into handleMenu.
 */
package com.bradetro.quxian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.NewsMenuHandleActivity;
import com.bradetro.quxian.activity.ScanActivity;
import com.bradetro.quxian.activity.SearchActivity;
import com.bradetro.quxian.adapter.HomePagerAdapter;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.NewsType;
import com.bradetro.quxian.bean.NewsTypeBean;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;
import com.bradetro.quxian.utils.DeviceIdUtils;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.SPUtils;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.AutoViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_tab)
    TabLayout mHomeTab;
    @BindView(R.id.home_pager)
    ViewPager mHomePager;
    Unbinder unbinder;
    @BindView(R.id.bar)
    AppBarLayout mBar;
    @BindView(R.id.menu_more)
    ImageView more;
    @BindView(R.id.scan)
    View scan;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.logo)
    ImageView logo;
    /**
     * The adapter is built over mFragments and mNewsTypes, so handleMenu clears and refills those
     * same lists in place rather than assigning new ones.
     */
    private HomePagerAdapter mAdapter;
    public AutoViewPager.AutoAdapter<NewsBean> adapter;
    private List<NewsBean> topNews;
    private ArrayList<NewsTypeBean> mNewsTypes;
    private ArrayList<BaseFragment> mFragments;
    /**
     * Last channel list applied, from the server, the cache or the editing screen; it is null
     * until one of these succeeds and is passed to the editor as it stands.
     */
    public ArrayList<NewsType> menuInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        Glide.with(mActivity).load(R.mipmap.icon).apply(RequestOptions.circleCropTransform()).into(logo);
        //扫码
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });
        topNews = new ArrayList<>();
        UIUtils.getWidth(mActivity);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchType searchType = new SearchType("新闻搜索",1);
                mActivity.startActivityWithData(searchType,SearchActivity.class);
            }
        });
        // The tabs take their count and titles from the pager's adapter, so each
        // notifyDataSetChanged in handleMenu also rebuilds the tabs.
        mHomeTab.setupWithViewPager(mHomePager);
        mNewsTypes = new ArrayList<>();
        mFragments = new ArrayList<>();

        mAdapter = new HomePagerAdapter(getChildFragmentManager(), mFragments, mNewsTypes);
        mHomePager.setAdapter(mAdapter);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NewsMenuHandleActivity.class);
                intent.putExtra("data", menuInfo);
                // Request code 3001 is matched again in onActivityResult to pick up the edited
                // channel list.
                startActivityForResult(intent, 3001);
            }
        });
        //请求获取菜单分类
        loadNewsType();
        // Losing the connection does nothing; either kind of reconnect refetches the channels, and
        // mobile data also shows a notice first.
        NetworkStateHelper.INSTANCE.register(netListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onChangeToWifi() {
                loadNewsType();
            }

            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                loadNewsType();
            }
        });
    }

    /**
     * 扫二维码
     */
    private void scan() {
        // Starts the capture through the host activity with ScanActivity as the camera screen,
        // camera 0, a beep on a successful read and no saved barcode image.
        IntentIntegrator intentIntegrator = new IntentIntegrator(mActivity);
        intentIntegrator.setCaptureActivity(ScanActivity.class)
                .setPrompt("请对准二维码")
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .initiateScan();
    }


    /**
     * Fetches the channel order for this device, keyed by the device id rather than by the
     * logged-in user.
     */
    private void loadNewsType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceUniqueCode", DeviceIdUtils.getDeviceIds(mActivity));
        HttpUtls.getInstance(mFragment).post("https://app.example:8081/app/frontAPI/achieveChannelSort", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                Gson gson = new Gson();
                NetBean<List<NewsType>> netBean = gson.fromJson(response, new TypeToken<NetBean<List<NewsType>>>() {
                }.getType());
                // Gson builds a List field as an ArrayList, so this cast holds whenever info is
                // present.
                ArrayList<NewsType> info = (ArrayList<NewsType>) netBean.getInfo();
                handleMenu(info);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Passing null makes handleMenu fall back to the last cached list.
                handleMenu(null);
            }
        });
    }

    /**
     * Applies a channel list: a non-null list overwrites the cache, and a null one is replaced by
     * the cached copy if there is one. If it is still null, the current tabs stay as they are.
     * Otherwise the tabs are rebuilt from the first group only (info.get(0).getList()), and an
     * empty outer list leaves zero tabs.
     */
    private void handleMenu(ArrayList<NewsType> info) {
        Gson gson = new Gson();
        if (info != null) {
            //更新缓存
            SPUtils.getCacheSp().edit().putString("https://app.example:8081/app/frontAPI/achieveChannelSort", gson.toJson(info)).apply();
        } else {  //失败
            //读取缓存
            String json = SPUtils.getCacheSp().getString("https://app.example:8081/app/frontAPI/achieveChannelSort", "");
            if (!TextUtils.isEmpty(json)) {
                info = new Gson().fromJson(json, new TypeToken<List<NewsType>>() {
                }.getType());
            }
        }
        menuInfo = info;
        if (info != null) {
            mNewsTypes.clear();
            mFragments.clear();
            if (info.size() > 0) {
                List<NewsTypeBean> list = info.get(0).getList();
                mNewsTypes.addAll(list);
            }
            for (int i = 0; i < mNewsTypes.size(); i++) {
                NewsTypeBean bean = mNewsTypes.get(i);
                BaseFragment newsFragment;
                // Any channel type other than 1, 3 or 4, for example 2, falls through to the plain
                // NewsFragment.
                if (bean.getChannelType() == 1) {
                    //新闻，新闻推荐
                    newsFragment = new NewsRecomendFragment();
                } else if(bean.getChannelType() == 3){
                    //直播
                    newsFragment = new NewsLiveFragment();
                } else if(bean.getChannelType() == 4){
                    //视频
                    newsFragment = new NewsVideoFragment();
                } else {
                    //普通新闻
                    newsFragment = new NewsFragment();
                }
                // Each page gets its own channel bean under the key "data".
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                newsFragment.setArguments(bundle);
                mFragments.add(newsFragment);
            }
            mAdapter.notifyDataSetChanged();
            // The limit equals the page count, so every page is kept alive offscreen; with 6
            // channels the limit is 6 and swiping destroys none of them.
            mHomePager.setOffscreenPageLimit(mFragments.size());
            // After a rebuild the pager always returns to the first channel.
            mHomePager.setCurrentItem(0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理扫描结果
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // The scanner's parser returns null for request codes other than its own, so a non-null
        // result means a scan finished; null contents inside it means the user backed out.
        if (result != null) {
            if (result.getContents() == null) {
                MyApplication.show("取消扫描");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the editor's request code 3001, result code 200 and a non-null Intent lead to
            // the returned list being applied.
            if (requestCode == 3001 && resultCode == 200) {
                if (data != null) {
                    menuInfo = (ArrayList<NewsType>) data.getSerializableExtra("data");
                    handleMenu(menuInfo);
                }
            }
        }
    }

}
