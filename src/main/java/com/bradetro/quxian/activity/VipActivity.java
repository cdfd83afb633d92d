/*
 * Shows the logged-in user's avatar, nickname and coin balance, loads a list of coin packages from
 * the server into a selectable column view, and turns the chosen package into an order that opens
 * the payment screen. initData wires everything once: it sets the inited flag, fills the user
 * header, builds the adapter over typesData and starts loadVips. mVipPackageBean always mirrors
 * the single package marked selected, and the buy button does nothing while it is null. Each
 * onResume after initData asks the server for the balance and saves it into the stored user when
 * it differs.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.Order;
import com.bradetro.quxian.bean.SignBean;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.bean.VipPackageBean;
import com.bradetro.quxian.manager.NetErrorException;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.CornorCenterCrop;
import com.bradetro.quxian.views.TextImageView;
import com.bradetro.quxian.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VipActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextImageView mName;
    @BindView(R.id.vip_date)
    TextView mVipDate;
    @BindView(R.id.vip_package)
    ColumnView mVipPackage;
    @BindView(R.id.open)
    TextView mOpen;
    @BindView(R.id.history)
    TextView history;

    /**
     * Current user, copied from MyApplication by freshUser; it stays null while no user is logged
     * in.
     */
    private User mCUser;
    private VipPackageBean mVipPackageBean;

    /**
     * onResume checks this flag so that loadCoin never runs before initData has filled the header
     * and mCUser.
     */
    private boolean inited;

    /**
     * Backing list shared by the adapter and its click handler; loadVips replaces its contents,
     * and both read items by position from it.
     */
    private ArrayList<VipPackageBean> typesData;
    private ColumnViewAdapter<VipPackageBean> colAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }


    @Override
    protected void initData() {
        super.initData();
        initTop("购买金币");
        inited = true;
        freshUser();
        typesData = new ArrayList<>();
        // Each row shows its selection state, description and price; a price of 6.0 shows as
        // "6.00元" because the format keeps two decimals.
        colAdapter = new ColumnViewAdapter<VipPackageBean>(typesData) {
            @Override
            public void handleItem(View view, int position) {
                VipPackageBean vipPackageBean = typesData.get(position);
                //vip_level     price
                view.setSelected(vipPackageBean.isSelect());
                ((TextView) view.findViewById(R.id.vip_level)).setText(vipPackageBean.getDescription());
                ((TextView) view.findViewById(R.id.price)).setText(String.format("%.2f元", vipPackageBean.getPrice()));
            }

            @Override
            public void onItemClick(int position) {
                mVipPackageBean = typesData.get(position);
                // Every flag is cleared before the clicked one is set, so exactly one package is
                // selected and highlighted once notifyChange redraws the rows.
                for (int i = 0; i < typesData.size(); i++) {
                    typesData.get(i).setSelect(false);
                }
                typesData.get(position).setSelect(true);
                colAdapter.notifyChange();
            }

            @Override
            public int getItemLayout() {
                return R.layout.vip_type_layout;
            }
        };
        loadVips();

    }


    private void loadVips() {
        // The package list takes no parameters, so an empty map is posted.
        Map<String, String> params = new HashMap<>();
        HttpUtls.getInstance(mActivity).post("https://news.example:8081/quxian/frontAPI/achieveScorePriceList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                Gson gson = new Gson();
                NetBean<List<VipPackageBean>> netBean = gson.fromJson(s, new TypeToken<NetBean<List<VipPackageBean>>>() {
                }.getType());
                List<VipPackageBean> info = netBean.getInfo();
                // A missing or empty list leaves typesData and mVipPackageBean untouched, so the
                // buy button stays inert.
                if (info != null && !info.isEmpty()) {
                    typesData.clear();
                    typesData.addAll(info);
                    // The first package is preselected so a purchase can start without a click,
                    // and the adapter is attached only now, after the data is in place.
                    typesData.get(0).setSelect(true);
                    mVipPackageBean = typesData.get(0);
                    mVipPackage.setAdapter(colAdapter);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Only NetErrorException messages reach the user; other failures are left to the
                // base callback.
                if (e instanceof NetErrorException) {
                    MyApplication.show(e.getMessage());
                }

            }
        });
    }


    /**
     * Does nothing when logged out, leaving the header as the layout defines it. The avatar is
     * loaded as a bitmap through CornorCenterCrop with 5, and the balance text embeds getScore.
     */
    private void freshUser() {
        if (UserManager.isLogin()) {
            mCUser = MyApplication.cUser;
            Glide.with(mActivity).asBitmap().apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5))).load(mCUser.getHeadIcon()).into(mIcon);
            mName.setText(mCUser.getNickName());
            mVipDate.setText("当前剩余金币"+mCUser.getScore()+"金币");

        }
    }


    @OnClick({R.id.title_left, R.id.open, R.id.history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.open:
                // No package has been loaded or selected yet.
                if (mVipPackageBean == null) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The order request carries the user id and the selected package's priceId; a
                // non-null Order in the reply is handed to PayActivity.
                params.put("appuserId", UserManager.getUserId());
                params.put("priceId", mVipPackageBean.getPriceId() + "");
                HttpUtls.getInstance(mActivity).post("https://news.example:8081/quxian/frontAPI/getScoreOrderInfo", params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String s) {
                        super.onResponse(call, s);
                        Gson gson = new Gson();
                        NetBean<Order> netBean = gson.fromJson(s, new TypeToken<NetBean<Order>>() {
                        }.getType());
                        Order info = netBean.getInfo();
                        if (info != null) {
                            startActivityWithData(info, PayActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // Unlike loadVips, every failure message is shown here.
                        MyApplication.show(e.getMessage());
                    }
                });
                break;
            case R.id.history:
                Intent intent = new Intent(mActivity, ScoreActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (inited) {
            loadCoin();
        }
    }

    /**
     * Fetches the server-side total score. When it differs from the cached value, for example
     * cached 120 and server 150, the user's score becomes 150 and the user is saved through
     * UserManager; an equal value returns without saving.
     */
    private void loadCoin() {
        if (UserManager.isLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("appuserId", UserManager.getUserId());
            HttpUtls.getInstance(mActivity).post("https://news.example:8081/quxian/frontAPI/achievePersonalScore", params, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String s) {
                    super.onResponse(call, s);
                    Gson gson = new Gson();
                    NetBean<SignBean> netBean = gson.fromJson(s, new TypeToken<NetBean<SignBean>>() {
                    }.getType());
                    SignBean info = netBean.getInfo();
                    if (info != null) {
                        long allScore = info.getAllScore();
                        if (allScore == mCUser.getScore()) {
                            return;
                        } else {
                            mCUser.setScore(allScore);
                            UserManager.saveUser(mCUser);
                        }
                    }
                }


                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                }
            });
        }
    }

    @Override
    public void onUserChange(User user) {
        super.onUserChange(user);
        freshUser();
    }


}
