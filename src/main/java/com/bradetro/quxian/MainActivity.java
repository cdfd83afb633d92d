/*
 * Runs the app's main screen: five tab fragments share one container and are switched by hiding
 * all but one, and startup work hangs off initData. Setup starts the statistics SDK, adds the
 * fragments, selects the home tab, checks for an update at most once per twelve hours (and again
 * when the network changes to Wi-Fi), hands any push payload to JpushManager, and shows a privacy
 * popup until it is accepted. A newer server version opens an update popup whose buttons route to
 * onClick; accepting it downloads the APK behind a progress dialog and opens it only if its
 * signature matches the app's. While the privacy popup shows, touches and the back key are
 * swallowed, and barcode scan results come back through onActivityResult.
 */
package com.bradetro.quxian;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.PolicyActivity;
import com.bradetro.quxian.activity.ScanResultActivity;
import com.bradetro.quxian.bean.AppBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.fragment.FocusFragment;
import com.bradetro.quxian.fragment.HomeFragment;
import com.bradetro.quxian.fragment.MineFragment;
import com.bradetro.quxian.fragment.ServiceFragment;
import com.bradetro.quxian.fragment.TvAndRadioFragment;
import com.bradetro.quxian.manager.JpushManager;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;
import com.bradetro.quxian.utils.DeviceIdUtils;
import com.bradetro.quxian.utils.DownloadUtil;
import com.bradetro.quxian.utils.FileUtils;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.InfoUtils;
import com.bradetro.quxian.utils.Netutils;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.bradetro.quxian.utils.StatusBarUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.bradetro.quxian.views.TabLinearLayout;
import com.bradetro.quxian.views.WindowInsetsFrameLayout;
import com.example.sdk.http.utils.NetUtils;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

/**
 * The String type argument is the type of mData, the payload checked in initData; tab views are
 * filled in by MainActivity_ViewBinding, whose listeners call onViewClicked.
 */
public class MainActivity extends BaseActivity<String> implements View.OnClickListener {
    /**
     * Passed as the first argument of StatisticsMainInit.SDKInit in initSBSdk.
     */
    public static final String AREA_ID = "1725";

    WindowInsetsFrameLayout mMainContainer;
    TabLinearLayout mMainHome;
    TabLinearLayout mMainLib;
    TabLinearLayout mMainLesson;
    TabLinearLayout mMainCopy;
    TabLinearLayout mMainMine;


    /**
     * Created once in initData and kept added for the activity's life; tab switches only show or
     * hide them, so each keeps its state.
     */
    private HomeFragment mHomeFragment;
    private ServiceFragment mServiceFragment;
    private TvAndRadioFragment mTvAndRadioFragment;
    private FocusFragment mFocusFragment;
    private MineFragment mMineFragment;

    private FragmentManager mManager;
    /**
     * Update popup; it is only created in checkUpdate's response, so onClick can only dismiss it
     * after a newer version was found.
     */
    private BasePopUpWindow mWindow;
    /**
     * Latest version info from the server; download reads its APK URL, so it must be set before
     * the update popup's confirm button is reachable.
     */
    private AppBean mInfo;
    private ProgressDialog mProgressDialog;
    /**
     * Privacy popup; non-null also means notifyPrivacy already ran, and dispatchTouchEvent and
     * onBackPressed test isShowing on it.
     */
    public BasePopUpWindow privacyPop;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs before any fragment exists, so the SDK is started before any tab is shown.
        initSBSdk();

        mManager = getSupportFragmentManager();
        FragmentTransaction transaction = mManager.beginTransaction();
        mHomeFragment = new HomeFragment();
        mServiceFragment = new ServiceFragment();
        mTvAndRadioFragment = new TvAndRadioFragment();
        mFocusFragment = new FocusFragment();
        mMineFragment = new MineFragment();
        // All five fragments go into the same container in one transaction; onViewClicked then
        // decides which one is visible.
        transaction.add(R.id.main_container, mHomeFragment);
        transaction.add(R.id.main_container, mServiceFragment);
        transaction.add(R.id.main_container, mTvAndRadioFragment);
        transaction.add(R.id.main_container, mFocusFragment);
        transaction.add(R.id.main_container, mMineFragment);
        transaction.commitAllowingStateLoss();

        // Goes through the binding's click listener to onViewClicked, so home is shown, its tab
        // disabled and the status bar set exactly as a user tap would.
        mMainHome.performClick();
        checkUpdate();
        // Only a change to Wi-Fi reacts; checkUpdate still applies its twelve-hour throttle, so
        // frequent switching does not repeat the request.
        NetworkStateHelper.INSTANCE.register(new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToWifi() {
                checkUpdate();
            }

            @Override
            public void onChangeToMobile() {

            }

            @Override
            public void onDisconnected() {

            }
        });


        // A non-empty payload from the base class goes to JpushManager.handleIntent.
        if(!TextUtils.isEmpty(mData)){
            JpushManager.handleIntent(mActivity,mData);
        }else{
            getIntent().getStringExtra("schemeData");
        }


        // Posting waits until the container is attached and laid out, which showAtLocation needs
        // to anchor the popup; the flag is read there.
        mMainContainer.post(new Runnable() {
            @Override
            public void run() {
                if(!SPUtils.getSP().getBoolean("isReadPrivacy",false)){
                    notifyPrivacy();
                }
            }
        });

        test();

    }

    private void test(){

    }


    private void initSBSdk(){
        // The network type is sent to the SDK as a decimal string, as is the IP result via string
        // concatenation.
        int netState= NetUtils.GetNetype(mActivity);
        StatisticsMainInit.SDKInit(AREA_ID, "quxian"+ DeviceIdUtils.getDeviceIds(mActivity),InfoUtils.getVersionName(mActivity), Netutils.getIP(mActivity)+"",netState+"");
        // Reports the app start with the text "Android" followed by the device brand and a fixed
        // region label.
        StatisticsMainInit.appStart("Android"+DeviceIdUtils.getDeviceBrand(),"达州市|渠县");
    }

    /**
     * Builds and shows the privacy popup once; declining closes the activity and accepting stores
     * isReadPrivacy so later launches skip it.
     */
    private void notifyPrivacy() {
        // Guards against building a second popup if this is called again while one exists.
        if (privacyPop != null) {
            return;
        }
        privacyPop = new BasePopUpWindow(mActivity, false);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_privacy,null);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes the flag asynchronously; the popup is dismissed right away so
                // touches and back presses work again.
                SPUtils.getSP().edit().putBoolean("isReadPrivacy",true).apply();
                privacyPop.dismiss();
            }
        });

        TextView info = view.findViewById(R.id.info);
        // The spans index into this string resource, so the offsets below must be kept in step
        // with its text in every translation.
        SpannableString ss = new SpannableString(getString(R.string.login_info_read));
        // Opens PolicyActivity with the agreement string as its data; updateDrawState keeps the
        // link color but drops the underline.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivityWithData(getString(R.string.cmzk_vip),PolicyActivity.class);
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);  //去除超链接的下划线
            }
        };
        // Covers characters 41 through 49 (end index 50 is exclusive); INCLUSIVE_INCLUSIVE makes
        // text inserted at either edge join the span.
        ss.setSpan(agreementSpan, 41, 50, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivityWithData(getString(R.string.cmzk_privacy),PolicyActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除超链接的下划线
            }
        };

        // Covers characters 51 through 61 and sends the privacy string to PolicyActivity, leaving
        // character 50 between the two links outside both spans.
        ss.setSpan(privacySpan, 51, 62, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置TextView可点击
        info.setText(ss);
        info.setMovementMethod(LinkMovementMethod.getInstance());//文字里的链接可点击,不设置的话,文件还是正常显示的,可点击也没用
        privacyPop.setContentView(view);
        // Neither focusable nor dismissed by outside touches, so the popup stays until one of its
        // two buttons is pressed.
        privacyPop.setFocusable(false);
        privacyPop.setOutsideTouchable(false);
        privacyPop.showAtLocation(mMainContainer, Gravity.CENTER, 0, 0);
    }

    /**
     * Each case disables the chosen tab and enables the other four, so the disabled tab marks the
     * selection and ignores further taps; ids map home to HomeFragment, lesson to
     * TvAndRadioFragment, copy to FocusFragment, lib to ServiceFragment and mine to MineFragment.
     */
    public void onViewClicked(View view) {
        FragmentTransaction transaction = mManager.beginTransaction();
        switch (view.getId()) {
            case R.id.main_home:
                // Passes true for the home, lesson and copy tabs and false for the lib and mine
                // tabs.
                StatusBarUtils.setAndroidNativeLightStatusBar(this, true);

                mMainHome.setEnabled(false);
                mMainCopy.setEnabled(true);
                mMainLesson.setEnabled(true);
                mMainLib.setEnabled(true);
                mMainMine.setEnabled(true);
                transaction.show(mHomeFragment);
                transaction.hide(mServiceFragment);
                transaction.hide(mFocusFragment);
                transaction.hide(mMineFragment);
                transaction.hide(mTvAndRadioFragment);
                break;
            case R.id.main_lesson:
                StatusBarUtils.setAndroidNativeLightStatusBar(this, true);

                mMainHome.setEnabled(true);
                mMainCopy.setEnabled(true);
                mMainLesson.setEnabled(false);
                mMainLib.setEnabled(true);
                mMainMine.setEnabled(true);
                transaction.hide(mHomeFragment);
                transaction.hide(mServiceFragment);
                transaction.hide(mFocusFragment);
                transaction.hide(mMineFragment);
                transaction.show(mTvAndRadioFragment);
                break;
            case R.id.main_copy:
                StatusBarUtils.setAndroidNativeLightStatusBar(this, true);

                mMainHome.setEnabled(true);
                mMainCopy.setEnabled(false);
                mMainLesson.setEnabled(true);
                mMainLib.setEnabled(true);
                mMainMine.setEnabled(true);
                transaction.hide(mHomeFragment);
                transaction.hide(mServiceFragment);
                transaction.show(mFocusFragment);
                transaction.hide(mMineFragment);
                transaction.hide(mTvAndRadioFragment);
                break;
            case R.id.main_lib:
                StatusBarUtils.setAndroidNativeLightStatusBar(this, false);

                mMainHome.setEnabled(true);
                mMainCopy.setEnabled(true);
                mMainLesson.setEnabled(true);
                mMainLib.setEnabled(false);
                mMainMine.setEnabled(true);
                transaction.hide(mHomeFragment);
                transaction.show(mServiceFragment);
                transaction.hide(mFocusFragment);
                transaction.hide(mMineFragment);
                transaction.hide(mTvAndRadioFragment);
                break;
            case R.id.main_mine:
                StatusBarUtils.setAndroidNativeLightStatusBar(this, false);

                mMainHome.setEnabled(true);
                mMainCopy.setEnabled(true);
                mMainLesson.setEnabled(true);
                mMainLib.setEnabled(true);
                mMainMine.setEnabled(false);
                transaction.hide(mHomeFragment);
                transaction.hide(mServiceFragment);
                transaction.hide(mFocusFragment);
                transaction.show(mMineFragment);
                transaction.hide(mTvAndRadioFragment);
                break;
            default:

                break;
        }
        // Commits even when no case matched, in which case the transaction is empty; allowing
        // state loss lets it run after state is saved.
        transaction.commitAllowingStateLoss();

    }


    private void checkUpdate() {
        SharedPreferences sp = SPUtils.getSP();
        // A missing key reads as 0, so the first launch always passes the check; e.g. a check ten
        // hours ago gives 36,000,000 ms, below 43,200,000, and returns early.
        long time = sp.getLong("last_check_update", 0);
        if ((System.currentTimeMillis() - time) < 43200000) {//12小时检查一次更新
            return;
        }
        // The time is stored before the request is sent, so a failed or unanswered request still
        // waits the full twelve hours before retrying.
        sp.edit().putLong("last_check_update", System.currentTimeMillis()).apply();
        HashMap<String, String> map = new HashMap<>();
        HttpUtls.getInstance(mActivity).post("https://update-server.example:8081/quxian/frontAPI/getApkVersion", map, new HttpUtls.RealCallback() {

            
            @Override
            public void onResponse(Call call, String string) {
                super.onResponse(call, string);
                // The TypeToken keeps the generic AppBean argument so Gson can build the nested
                // info object.
                NetBean<AppBean> netBean = new Gson().fromJson(string, new TypeToken<NetBean<AppBean>>() {
                }.getType());
                mInfo = netBean.getInfo();
                if (mInfo != null) {
                    // Only a negative result from comparing the installed version name with the
                    // server's apkVersion raises the update prompt.
                    int res = InfoUtils.compareVersion(InfoUtils.getVersionName(mActivity), mInfo.getApkVersion());
                    if (res < 0) {
                        MyApplication.show("有新版本");
                        mWindow = new BasePopUpWindow(mActivity, false);
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.update_layout, null);
                        View cancel = view.findViewById(R.id.cancel);
                        View sure = view.findViewById(R.id.sure);
                        // Both buttons share this activity as listener, which tells them apart by
                        // view id in onClick.
                        cancel.setOnClickListener(MainActivity.this);
                        sure.setOnClickListener(MainActivity.this);
                        TextView info = view.findViewById(R.id.info);
                        // The server's content field is rendered as HTML in the popup text.
                        info.setText(Html.fromHtml(mInfo.getContent()));
                        mWindow.setContentView(view);
                        // Anchored to the container's parent rather than the container itself.
                        mWindow.showAtLocation((ViewGroup) mMainContainer.getParent(), Gravity.CENTER, 0, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * Serves only the update popup; the privacy popup's buttons use the same ids but have their
     * own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                mWindow.dismiss();
                break;
            // Dismisses the popup before downloading, so the progress dialog is the only thing on
            // screen.
            case R.id.sure:
                mWindow.dismiss();
                download();
                break;
            default:
                break;

        }
    }

    private void download() {
        mProgressDialog = new ProgressDialog(mActivity);
        // Not cancelable, so the dialog stays until the download succeeds or fails.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle(getString(R.string.notify));
        mProgressDialog.setMessage("下载中请稍等！");
        mProgressDialog.show();
        // Fetches the URL from mInfo into the FileUtils.APP folder under the name app.apk;
        // callbacks update or close the dialog.
        DownloadUtil.get(mActivity).download(mActivity, mInfo.getApkUrl(), FileUtils.APP, "app.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                mProgressDialog.dismiss();
                MyApplication.show(getString(R.string.download_success));
                // 只安装与本应用签名相同的安装包
                if (InfoUtils.isSignedLikeApp(mActivity, new File(FileUtils.APK))) {
                    // Reached only when InfoUtils.isSignedLikeApp accepts the file at
                    // FileUtils.APK; otherwise an unverified-package message is shown.
                    OpenFileUtils.openFile(mActivity, new File(FileUtils.APK));
                } else {
                    MyApplication.show(getString(R.string.apk_unverified));
                }
            }

            @Override
            public void onDownloading(int progress) {
                // The message is rewritten for each progress value, with the integer percentage
                // put into the text.
                mProgressDialog.setMessage("已下载完成" + progress + "%,请稍等...");
            }

            @Override
            public void onDownloadFailed() {
                // Closes the dialog first so the failure message is not hidden behind it.
                mProgressDialog.dismiss();
                MyApplication.show(getString(R.string.download_faild));
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runtime permission checks exist only from API 23; older versions grant storage access at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int permissionState = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                // Asks for external storage write access with request code 1.
                ActivityCompat.requestPermissions(this, permission, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns null when the request code is not the scanner's, so other results fall through
        // to the base class untouched.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents means the scan was cancelled; otherwise the scanned text is handed to
            // ScanResultActivity.
            if (result.getContents() == null) {
                MyApplication.show("取消扫描");
            } else {
                startActivityWithData(result.getContents(), ScanResultActivity.class);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch to the activity's window while the privacy popup is
        // up, leaving only the popup's own buttons usable.
        if(privacyPop != null && privacyPop.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while the privacy popup is up, so the only ways out are its two
        // buttons.
        if(privacyPop != null && privacyPop.isShowing()){
            return;
        }
        super.onBackPressed();
    }
}
