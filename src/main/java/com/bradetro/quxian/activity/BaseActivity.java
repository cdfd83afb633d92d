/*
 * Base for the app's activities, typed by the Serializable object passed in under the "data"
 * extra. onCreate sends a process restored in an abnormal state back to WelcomeActivity. Otherwise
 * it sets up the status bar, reads mData, sets the layout from getLayoutId, binds the views and
 * runs checkPermission. checkPermission calls initData either at once or after every requested
 * permission is granted. Subclasses hook in through getLayoutId, initData, requestPermissions,
 * filterViewByIds and hideSoftByEditViewIds. The class also locks portrait, sizes layouts against
 * a 360dp width, ignores the system font scale, hides the keyboard on taps outside chosen fields,
 * asks for a second back press on the last activity, and delays finish while network calls are
 * being cancelled.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.KeyBoardUtils;
import com.bradetro.quxian.utils.LogUtils;
import com.bradetro.quxian.utils.PermissionUtils;
import com.bradetro.quxian.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseActivity<T extends Serializable> extends AppCompatActivity implements CustomAdapt {

    /**
     * Set to this in onCreate just after the layout is set, and null until then.
     */
    public BaseActivity mActivity;
    private Unbinder mBind;
    /**
     * Taken from the "data" extra in onCreate, and left null when the intent has none. The cast is
     * unchecked, so a value of the wrong type fails only where it is used.
     */
    protected T mData;
    public int curPager;
    public Bundle savedInstanceState;

    /**
     * curPager counts pages from zero, and this returns the page number counted from one as a
     * string. For example, curPager 0 gives "1".
     */
    public String getLoadpager() {
        return String.valueOf((curPager + 1));
    }

    /**
     * 携带数据 启动activity
     *
     * @param data
     * @param cls
     */
    public void startActivityWithData(Serializable data, Class cls) {
        Intent intent = new Intent(mActivity, cls);
        intent.putExtra("data", data);

        mActivity.startActivity(intent);
    }

    public void startActivityWithData(Serializable data, Serializable parent, Class cls) {
        Intent intent = new Intent(mActivity, cls);
        intent.putExtra("data", data);
        // The second object travels under the "extra" key, next to "data".
        intent.putExtra("extra", parent);
        mActivity.startActivity(intent);
    }

    public void startActivityWithData(Serializable data, Class cls, View view) {
        Intent intent = new Intent(mActivity, cls);
        intent.putExtra("data", data);
        // The given view is paired with the tra_name string as its transition name. The started
        // screen must use the same name for the shared-element animation to match up.
        String name = getString(R.string.tra_name);
        ActivityOptionsCompat option = ActivityOptionsCompat
                .makeSceneTransitionAnimation(mActivity, view, name);

        startActivity(intent, option.toBundle());


    }

    /**
     * 设置是否横竖屏
     */
    public void setScreenRoate(Boolean isPort) {
        //竖屏
        if (isPort) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        // A saved state together with an app status other than normal means the process was
        // recreated without the usual start path. The task is cleared and restarted at
        // WelcomeActivity, and this activity finishes before any layout or binding happens.
        if (savedInstanceState != null && MyApplication.APP_STATUS != MyApplication.APP_STATUS_NORMAL) {
            //此处逻辑为app的非正常启动流程

            LogUtils.w("非正常启动流程");
            Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getApplication().startActivity(intent);
            finish();
            return;
        }
        //透明沉浸式状态栏
        StatusBarUtils.transparencyBar(this);

        // The hasExtra check leaves mData null instead of assigning a missing value.
        if (getIntent().hasExtra("data")) {
            mData = (T) getIntent().getSerializableExtra("data");
        }
        // isDarkStatus returns true by default, and a subclass can override it to change the value
        // passed here.
        StatusBarUtils.setAndroidNativeLightStatusBar(this, isDarkStatus());
        // The layout must be set before ButterKnife.bind. Binding must finish before
        // checkPermission, because initData uses the bound views.
        setContentView(getLayoutId());
        mActivity = this;
        // Every activity is locked to portrait here. A subclass can call setScreenRoate(false)
        // afterwards to get landscape.
        setScreenRoate(true);
        mBind = ButterKnife.bind(this);

        checkPermission();


    }

    public boolean isDarkStatus() {
        return true;
    }


    /**
     * 初始化顶部返回按钮和标题名称
     */
    protected void initTop(String name) {
        ImageView mTitleLeft = findViewById(R.id.title_left);
        TextView mTitleName = findViewById(R.id.title_name);
        ConstraintLayout title = findViewById(R.id.title);
        // Works only for layouts that include the title bar. If no view has the id title, nothing
        // is set and the name is ignored. If title exists, title_name and title_left are assumed
        // to exist as well.
        if (title != null) {
            mTitleName.setText(name);
            mTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置布局id
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected void initData() {

    }

    /**
     * Returns null by default, so checkPermission goes straight to initData.
     */
    public String[] requestPermissions() {
        return null;
    }

    /**
     * 检测权限请求
     */
    private void checkPermission() {
        // Below API level M, no permission counts as missing, so initData runs at once. If any
        // permission is missing, a request is made and initData waits for
        // onRequestPermissionsResult. For example, with two permissions of which one is granted,
        // the request is made for both and isSuccess becomes false.
        if (requestPermissions() != null && requestPermissions().length > 0) {
            String[] permissions = requestPermissions();
            boolean isSuccess = true;
            for (String permission : permissions
                    ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, requestPermissions(), 1);
                    isSuccess = false;
                }
            }
            if (isSuccess) {
                initData();
            }
        } else {
            initData();
        }

    }

    /**
     * 权限处理获取回调
     *
     * @param requestCode
     * @param permissions  请求的权限名称数组
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array means the request was interrupted, and then initData is not
        // called. If every result is granted, initData runs. Any denial shows a message and starts
        // PermissionUtils' request instead.
        if (permissions.length > 0) {

            boolean allGranted = true;
            for (int result : grantResults
                    ) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                initData();
            } else {
                MyApplication.show(getString(R.string.request_permission));
                PermissionUtils.get(mActivity).startRequestPermission();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBind is null when onCreate took the abnormal-start path and returned before binding.
        if (mBind != null) {
            mBind.unbind();
        }

    }

    /**
     * 过滤的view
     *
     * @return
     */
    public View[] filterViewByIds() {
        return null;
    }

    /**
     * 清除editText的焦点
     *
     * @param v
     * @param ids
     */
    public void clearViewFocus(View v, int... ids) {
        // Clears focus only when v's id is one of ids. A null v, or no ids at all, does nothing.
        if (null != v && null != ids && ids.length > 0) {
            for (int id : ids) {
                if (v.getId() == id) {
                    v.clearFocus();
                    break;
                }
            }
        }
    }

    /**
     * 判断是否是EditText
     *
     * @param v
     * @param ids
     * @return
     */
    public boolean isFocusEditText(View v, int... ids) {
        // A null v fails the instanceof check, so the result is false.
        if (v instanceof EditText) {
            EditText et = (EditText) v;
            for (int id : ids) {
                if (et.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    public int[] hideSoftByEditViewIds() {
        return null;
    }


    /**
     * 是否触摸在指定view上面,对某个控件过滤
     *
     * @param views
     * @param ev
     * @return
     */
    public boolean isTouchView(View[] views, MotionEvent ev) {
        // Each view's screen position and size are compared with the event's x and y, and every
        // edge is exclusive. For example, a view at x 100 with width 50 matches only x values
        // strictly between 100 and 150.
        if (views == null || views.length == 0) return false;
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            if (ev.getX() > x && ev.getX() < (x + view.getWidth())
                    && ev.getY() > y && ev.getY() < (y + view.getHeight())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击空白区域 自动隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is handled here. Taps on filtered views, and screens that list no ids,
        // pass straight through. Otherwise, if focus is on one of the listed EditTexts, the
        // keyboard is hidden and focus is cleared. The event is then dispatched normally and never
        // consumed here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchView(filterViewByIds(), ev)) return super.dispatchTouchEvent(ev);
            if (hideSoftByEditViewIds() == null || hideSoftByEditViewIds().length == 0)
                return super.dispatchTouchEvent(ev);
            View v = getCurrentFocus();
            if (isFocusEditText(v, hideSoftByEditViewIds())) {
                KeyBoardUtils.hide(this);
                clearViewFocus(v, hideSoftByEditViewIds());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 再次点击退出APP
     */
    private long lastPress = 0l;


    @Override
    public void onBackPressed() {
        // This applies only when MyApplication holds exactly one activity, and presses less than
        // 1000 ms apart exit. For example, presses at 5000 and 5600 exit, while presses at 5000
        // and 6200 only show the message again. lastPress is updated on every press, so each press
        // is timed against the one before it.
        if (MyApplication.mActivitys.size() == 1) {
            long curPress = System.currentTimeMillis();
            if ((curPress - lastPress) < 1000) {
                super.onBackPressed();
            } else {
                MyApplication.show("再次点击退出APP");
            }
            lastPress = curPress;

        } else {
            super.onBackPressed();
        }


    }

    @Override
    public void finish() {
        // When HttpUtls reports that it cancelled requests for this activity, closing is handed to
        // a bolts Task that calls finish again unless the activity is already finishing. The retry
        // reaches super.finish only once cancel returns false.
        boolean cancel = HttpUtls.getInstance(mActivity).cancel(mActivity);
        if (cancel) {
            Task.delay(300);
            Task.call(new Callable<Object>() {

                @Override
                public Object call() throws Exception {
                    if (!isFinishing()) {
                        finish();
                    }
                    return null;
                }
            });
        } else {
            super.finish();
        }
    }

    public void onUserChange(User user){

        // Passes the new user to each attached fragment that is a BaseFragment, skipping all
        // others. Only fragments of this activity's own manager are reached, not nested child
        // fragments.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof  BaseFragment){
                ((BaseFragment)fragment).onUserChange(user);
            }
        }

    }

    @Override
    public boolean isBaseOnWidth() {
        // Together with getSizeInDp, this tells AndroidAutoSize to scale layouts so that the
        // screen width equals 360dp.
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }

    //禁止用户在App中改变字体大小
    @Override
    public Resources getResources() {
        // A fresh default Configuration is applied every time resources are fetched, which resets
        // the font scale and the other configuration fields to their defaults.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
