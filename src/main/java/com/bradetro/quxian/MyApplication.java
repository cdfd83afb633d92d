/*
 * Holds process-wide app state and reacts to activity lifecycle events. On start it sets the
 * static APP reference, wires a network-change listener, registers itself for lifecycle callbacks,
 * initialises preferences and the push and share SDKs, and loads a server clock offset into the
 * static serverInfo. Created BaseActivity instances are tracked in mActivitys and removed when
 * destroyed, while start and stop events keep a count of visible activities. When that count
 * returns to 1 after the app spent over 30 minutes in the background, every tracked activity is
 * finished and WelcomeActivity is relaunched.
 */
package com.bradetro.quxian;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import bolts.Task;

import cn.jpush.android.api.JPushInterface;

import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.WelcomeActivity;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.SystemBean;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.LogUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.bradetro.quxian.utils.SignUtils;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static final int APP_STATUS_NORMAL = 1;
    public static final int APP_STATUS_KILLED = 0;
    /**
     * Counts activities between onActivityStarted and onActivityStopped, so 0 means none is
     * visible.
     */
    public static int resumActivityCount = 0;
    public static User cUser;
    public static int APP_STATUS = APP_STATUS_KILLED;
    public static MyApplication APP;
    public static SystemBean serverInfo = new SystemBean();
    public static List<BaseActivity> mActivitys = new LinkedList<>();
    /**
     * Wall-clock ms when the visible count last dropped to 0; it stays 0 until the first
     * backgrounding, so the 30-minute check cannot fire on the first start.
     */
    private long time;

    @Override
    public void onCreate() {
        super.onCreate();
        // APP is assigned before initApp because the network helper, preference init and
        // loadServerTime all read this static reference.
        APP = this;
        initApp();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded during initialisation.
        MultiDex.install(this);
    }

    /**
     * 初始化一些需要的数据
     */
    private void initApp() {

        NetworkStateHelper.INSTANCE.init(APP);
        // Each switch to mobile data or wifi re-runs loadServerTime; a disconnect does nothing.
        NetworkStateHelper.INSTANCE.register(new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToMobile() {
                loadServerTime();
            }

            @Override
            public void onChangeToWifi() {
                loadServerTime();
            }

            @Override
            public void onDisconnected() {

            }
        });
        this.registerActivityLifecycleCallbacks(this);
        SPUtils.initSP(APP);
        MobSDK.init(this);//ShareSDK 初始化
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //加载时间并保存
        loadServerTime();
    }

    /**
     * 获取服务器时间差并保存
     */
    public static void loadServerTime() {
        // A stored offset below Integer.MAX_VALUE is reused without a request; any larger value
        // falls through to the server call.
        long savedTime = SignUtils.loadTime();
        if (savedTime < Integer.MAX_VALUE) {
            serverInfo.setAppTime(savedTime);
            return;
        }
        HttpUtls.getInstance(APP).post("https://appserver.example:8081/quxian/frontAPI/achieveApplicationTime", new HashMap<String, String>(), new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String string) {
                Gson gson = new Gson();
                NetBean<SystemBean> netBean = gson.fromJson(string, new TypeToken<NetBean<SystemBean>>() {
                }.getType());
                // A response without info leaves serverInfo unchanged.
                if (netBean.getInfo() == null) return;
                // The offset is server time minus local time: a server appTime of 1,000,500 with a
                // local clock of 1,000,000 gives 500, which is kept in memory and persisted for
                // later launches.
                long timeOffset = netBean.getInfo().getAppTime() - System.currentTimeMillis();
                serverInfo.setAppTime(timeOffset);
                SignUtils.saveServerTime(timeOffset);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                LogUtils.w(e.getMessage() + "");

            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        resumActivityCount++;
        // Only the change from no visible activity to one counts as a return to the foreground.
        if (resumActivityCount == 1) {
            long nowtime = System.currentTimeMillis();
            //后台返回并且已经超过30分钟，就关闭所有页面重新进入欢迎页
            if (time != 0 && nowtime - time > 1000 * 60 * 30) {
                // The limit is 30×60×1000 = 1,800,000 ms. The tracked stack is finished first,
                // then WelcomeActivity starts with FLAG_ACTIVITY_NEW_TASK because an Application
                // context has no task of its own.
                exit();
                Intent intent = new Intent(APP, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * 安全退出
     */
    public void exit() {
        // Finished activities leave the list later, through onActivityDestroyed.
        for (Activity activity : mActivitys) {
            activity.finish();
        }
    }

    /**
     * 添加Activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Only BaseActivity subclasses are tracked, so exit() finishes only those.
        if (activity instanceof BaseActivity) {
            mActivitys.add((BaseActivity) activity);
        }
    }

    /**
     * 移除Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        try {
            mActivitys.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        resumActivityCount--;
        if (resumActivityCount == 0) {
            // Records when the app went fully to the background, stops network-change callbacks
            // and reports the stop to the statistics SDK.
            time = System.currentTimeMillis();
            NetworkStateHelper.INSTANCE.unregisterReceiver();
            //统计分析上报
            StatisticsMainInit.appStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    /**
     * 显示短吐司在底部
     *
     * @param msg
     */
    public static void show(String msg) {
        // The toast is posted on the UI thread executor, so show can be called from network
        // callbacks on background threads.
        Task.call(new Callable<Object>() {
            public Object call() throws Exception {
                Toast.makeText(APP, msg, Toast.LENGTH_SHORT).show();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets a non-default font scale before the superclass handles
        // the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1 is replaced by the default configuration, so text sizes
        // ignore the system font setting.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
