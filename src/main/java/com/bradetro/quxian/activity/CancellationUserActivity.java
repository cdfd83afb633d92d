/*
 * Shows an account-cancellation screen: at start it posts the user id to fetch usage figures,
 * formats them into a farewell message and animates that message into des over nine seconds.
 * Tapping the info view opens a confirmation popup. Confirming plays the same animator in reverse
 * to erase the text, and only when that reverse ends is the cancel request posted. A 200 result
 * then logs the user out, returns result code 200 and closes the screen. The shared valueAnimator
 * field links the load path and the cancel path, so confirming does nothing while it is still
 * null.
 */
package com.bradetro.quxian.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.bean.UserInfoBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.RegexUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.bradetro.quxian.views.adapter.StringTypeValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import okhttp3.Call;

public class CancellationUserActivity extends BaseActivity {

    /**
     * Template filled by loadinfo: one %s for getRegiDate, then six %d slots in the order getDays,
     * getReadNum, getGzNum, getFsNum, getCollectNum, getLikeNum; String.format throws if a %d slot
     * gets a non-integral value.
     */
    public String END_PAT;
    ImageView titleLeft;
    TextView titleName;
    ConstraintLayout title;
    ImageView tips;
    TextView tipsText;
    LinearLayout info;
    TextView des;

    private BasePopUpWindow mWindow;
    public User cUser;

    /**
     * Created only inside a successful info response, so it stays null when that request fails or
     * returns no info; the confirm button and onBackPressed both check for null before using it.
     */
    public ValueAnimator valueAnimator;
    public String end;
    public String animatedValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_user;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("注销用户");
        // cUser must already be set on MyApplication, because getPhone is called on it a few lines
        // below.
        cUser = MyApplication.cUser;
        END_PAT = "%s\n我们第一次相遇\n转眼都过去%d天了!\n\n这段时间\n您一共看了%d篇文章和视频\n关注了%d个博主\n收获了%d位粉丝\n收藏了%d篇文章\n为%d条内容点赞!\n\n这就要暂时告别了，愿您长安\n无论何时，我们都在\n再会\n ";
        loadinfo();
        RegexUtils.checkMobile(cUser.getPhone());

    }


    /**
     * Fires the info request once per initData; all UI work happens in the callback, so nothing
     * appears in des until the response arrives.
     */
    private void loadinfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveUserData", map
                , new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String s) {
                        super.onResponse(call, s);

                        // The TypeToken keeps the generic argument, so Gson builds a UserInfoBean
                        // inside NetBean instead of an untyped map.
                        NetBean<UserInfoBean> netBean = new Gson().fromJson(s,
                                new TypeToken<NetBean<UserInfoBean>>() {
                                }.getType());
                        // A null body or missing info leaves valueAnimator null, which later turns
                        // the confirm button into a plain dismiss.
                        if (netBean != null && netBean.getInfo() != null) {

                            UserInfoBean userInfoBean = netBean.getInfo();
                            // Example: days 12 and likeNum 3 give the lines '转眼都过去12天了!' and
                            // '为3条内容点赞!' in the finished text.
                            end = String.format(END_PAT, userInfoBean.getRegiDate(), userInfoBean.getDays(), userInfoBean.getReadNum(),
                                    userInfoBean.getGzNum(), userInfoBean.getFsNum(), userInfoBean.getCollectNum(), userInfoBean.getLikeNum());
                            // types the farewell text out character by character
                            valueAnimator = ObjectAnimator.ofObject(new StringTypeValue(), "", end);
                            // Over 9000 ms the DecelerateInterpolator makes the fraction passed to
                            // StringTypeValue climb quickly at first and slow near the end.
                            valueAnimator.setDuration(9000);
                            valueAnimator.setInterpolator(new DecelerateInterpolator());
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // Each frame keeps the current partial string in animatedValue
                                    // and shows it in des.
                                    animatedValue = (String) animation.getAnimatedValue();
                                    des.setText(animatedValue);
                                }
                            });
                            valueAnimator.start();
                        }

                    }


                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }
                });

    }

    /**
     * Reached from the debounced click on the info view, wired by the binding class.
     */
    public void onViewClicked() {
        cancellationUser();

    }

    /**
     * Builds a fresh popup on every call and keeps it in mWindow so both buttons can dismiss it.
     */
    private void cancellationUser() {
        mWindow = new BasePopUpWindow(mActivity, false);
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.pop_input, null);
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();

                // erase the text backwards, then cancel the account once it is gone
                if (valueAnimator != null) {
                    // reverse() plays from the current point back to the empty start value, now
                    // over 5000 ms instead of 9000.
                    valueAnimator.setDuration(5000);
                    valueAnimator.reverse();
                    // Only onAnimationEnd acts. Android's Animator also calls onAnimationEnd after
                    // cancel(), so a cancel during the reverse, such as the one in onBackPressed,
                    // reaches the request below too.
                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("appuserId", UserManager.getUserId());
                            HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/cancelUser", map
                                    , new HttpUtls.RealCallback() {
                                        @Override
                                        public void onResponse(Call call, String s) {
                                            super.onResponse(call, s);

                                            // Parsed as a raw NetBean because only getResult is
                                            // read; any result other than 200 leaves the screen
                                            // open with no message.
                                            NetBean netBean = new Gson().fromJson(s, NetBean.class);
                                            if (netBean.getResult() == 200) {
                                                //结束动画
                                                if (valueAnimator != null) {
                                                    if (valueAnimator.isRunning()) {
                                                        valueAnimator.cancel();
                                                    }
                                                }
                                                MyApplication.show("注销成功");
                                                // Session is cleared before setResult and finish, so
                                                // the screen that started this one sees a logged-out
                                                // user along with result code 200.
                                                UserManager.loginOut();
                                                setResult(200);
                                                finish();
                                            }

                                        }


                                        @Override
                                        public void onFailure(Call call, Exception e) {
                                            super.onFailure(call, e);
                                        }
                                    });


                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            }
        });

        TextView popTitle = inflate.findViewById(R.id.pop_title);
        popTitle.setText("提醒");
        TextView popInfo = inflate.findViewById(R.id.info);

        popInfo.setText("您的数据将被清除且无法恢复，确定注销吗？");
        mWindow.setContentView(inflate);
        // The popup is centred over the parent of des, so des must already be bound when this
        // runs.
        mWindow.showAtLocation((ViewGroup) des.getParent(), Gravity.CENTER, 0, 0);

    }

    @Override
    public void onBackPressed() {
        // Stops the typing or erasing animation before the activity closes, so no further frames
        // write to des.
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
        }

        super.onBackPressed();
    }
}
