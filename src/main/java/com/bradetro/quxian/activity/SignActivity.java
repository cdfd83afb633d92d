/*
 * Shows the current user's avatar and points total, and lets them check in for the day. On start
 * it loads the avatar into a circle and asks the server for the user's score. A successful score
 * reply updates the shared user object, saves it, shows the total in the SignView and makes that
 * view clickable. Tapping it sends the daily check-in request, and any reply triggers a fresh
 * score load.
 */
package com.bradetro.quxian.activity;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.SignBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.SignView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class SignActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sign_icon)
    ImageView mSignIcon;
    @BindView(R.id.sign_back)
    LinearLayout mSignBack;
    @BindView(R.id.score)
    SignView mScore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData() {
        super.initData();
        // The avatar comes from the shared MyApplication.cUser object, cropped to a circle.
        Glide.with(mActivity).load(MyApplication.cUser.getHeadIcon()).apply(new RequestOptions().circleCrop()).into(mSignIcon);
        loadScore();
    }

    private void loadScore() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achievePersonalScore", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // The reply is a NetBean wrapping a SignBean, and its info part can be null.
                NetBean<SignBean> netBean = new Gson().fromJson(response, new TypeToken<NetBean<SignBean>>() {
                }.getType());
                SignBean signBean = netBean.getInfo();
                // When info is null nothing changes and the score view gets no click listener, so
                // the check-in cannot start from this screen.
                if (signBean != null) {
                    // The total is written to the shared user and saved before it is shown, so
                    // later readers of cUser see the same value as this screen.
                    MyApplication.cUser.setScore(signBean.getAllScore());
                    UserManager.saveUser(MyApplication.cUser);
                    mScore.setScore(signBean.getAllScore());
                    // Check-in is only reachable after a score load succeeds. Each reload sets
                    // this same activity as the listener again, replacing the old one.
                    mScore.setOnClickListener(SignActivity.this);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    @OnClick(R.id.sign_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Sends the check-in for the current user id. It does not read the reply's content and only
     * reloads the score, so the new total comes from the score request.
     */
    @Override
    public void onClick(View v) {
        //签到
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/signInByDay", map, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                loadScore();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // The check-in failure shows the exception message. A failed score load shows
                // nothing of its own.
                MyApplication.show(e.getMessage());
            }
        });
    }

    @Override
    public String[] requestPermissions() {
        // Asks for coarse location as this screen's permission set.
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
