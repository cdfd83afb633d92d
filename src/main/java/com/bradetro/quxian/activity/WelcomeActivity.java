/*
 * Runs the launch splash screen. It shows a cached start image right away, asks the server for the
 * current one, and after a five-second countdown, or a tap on the skip label, opens MainActivity
 * and finishes. A newly served image URL is downloaded on one background thread, and its file path
 * and URL are stored in the cache preferences. The next launch then shows that file through
 * loadCache and skips reloading when the URL is unchanged. initData also reports the app open to
 * the server, and the timer it creates is cancelled in onDestroy.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.InitPicInfo;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.MQTTManager;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.DeviceIdUtils;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.InfoUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity {

    ImageView bg;
    TextView go;
    private CountDownTimer mCountDownTimer;
    /**
     * Set in onPause and never reset, so every resume after the first pause runs the permission
     * check and initData again.
     */
    private boolean isPaused;
    /**
     * The launching intent and its "data" extra are kept for onFinish, which forwards extra to
     * MainActivity on a normal launch.
     */
    public Intent intent;
    private Runnable XmppThread;
    public String extra;
    public MQTTManager instance;
    /**
     * A single worker thread, so downloads queued by save run one after another and never write
     * the cache keys at the same time.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * URL of the start image whose file is already cached. A server URL equal to it is neither
     * reloaded nor downloaded again.
     */
    public String wel_url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        extra = intent.getStringExtra("data");
        loadCache();
        HashMap<String, String> args = new HashMap<>();
        HttpUtls.getInstance(mActivity)
                .post("https://app-server.example:8081/quxian/frontAPI/achieveStartImageInfo", args, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, final String response) {
                        super.onResponse(call, response);
                        Gson gson = new Gson();
                        NetBean<InitPicInfo> netBean = gson.fromJson(response,
                                new TypeToken<NetBean<InitPicInfo>>() {
                                }.getType());
                        // A response without result 200 and an info body changes nothing, leaving
                        // whatever loadCache put in bg.
                        if (netBean.getResult() == 200 && netBean.getInfo() != null && bg != null) {
                            String url = netBean.getInfo().getPicsrc();
                            Log.w("666", String.valueOf(url));
                            // Example: cached wel_url "a.jpg" with picsrc "a.jpg" skips both the
                            // load and save; picsrc "b.jpg" shows b.jpg now and caches it for the
                            // next launch.
                            if (!TextUtils.isEmpty(url) && mActivity != null && !url.equals(wel_url)) {
                                Glide.with(mActivity).load(url).apply(new RequestOptions().error(R.drawable.first).centerCrop())
                                        .into(bg);
                                save(url);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (mActivity != null) {
                            // On a network failure the bundled default drawable replaces any
                            // cached image that loadCache showed.
                            Glide.with(mActivity).load(R.drawable.first)
                                    .apply(new RequestOptions().error(R.drawable.first).centerCrop())
                                    .into(bg);
                        }
                        super.onFailure(call, e);
                    }
                });
    }

    private void loadCache() {
        // Empty strings mean nothing has been cached yet, so bg keeps the image the layout gives
        // it.
        String path = SPUtils.getCacheSp().getString("wel_banner","");
        wel_url = SPUtils.getCacheSp().getString("wel_url","");
        if (!TextUtils.isEmpty(path))
            Glide.with(mActivity).load(new File(path)).into(bg);
    }

    private void save(final String url) {
        // The download runs off the main thread because future.get blocks until Glide has the file
        // on disk.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    FutureTarget<File> future = Glide
                            .with(mActivity)
                            .downloadOnly()
                            .load(url)
                            .submit();
                    File cacheFile = future.get(); // this will block the thread
                    // Path and URL are written in one edit so they stay paired; apply stores them
                    // asynchronously.
                    SPUtils.getCacheSp().edit().putString("wel_banner", cacheFile.getAbsolutePath()).putString("wel_url",url).apply();
                } catch (InterruptedException e) {
                    // On interruption or download failure nothing is written, so the previous pair
                    // stays and the next launch tries the URL again.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPaused) {
            if (requestPermissions() != null && requestPermissions().length > 0) {
                String[] permissions = requestPermissions();
                boolean hasAll = true;

                for (String p : permissions) {
                    // Below Android M no runtime check is made, so hasAll stays true and initData
                    // runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED))
                        hasAll = false;
                }
                if (hasAll) {
                    initData();
                } else {
                    MyApplication.show(getString(R.string.request_permission));
                }

            } else {
                initData();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void initData() {
        super.initData();
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        openApp();
        // Guard so that initData running again, for example on a later resume, does not start a
        // second countdown that would open MainActivity twice.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(5000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 3,400 ms left shows 3.
                    go.setText(" " + millisUntilFinished / 1000 + "S 跳过 ");
                    // The skip label is disabled in the last second, so a tap cannot call onFinish
                    // right before the timer does.
                    if (millisUntilFinished <= 1000)
                        go.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // A launch that is not ACTION_VIEW is a normal start. An ACTION_VIEW launch is
                    // a link whose contentId query parameter reaches MainActivity as schemeData.
                    if (intent == null || intent.getAction() == null || !intent.getAction().equals(Intent.ACTION_VIEW)) {
                        startActivityWithData(extra, MainActivity.class);
                        UserManager.loadUser();
                    } else {
                        String contentId = intent.getData().getQueryParameter("contentId");
                        Intent mainIntent = new Intent(mActivity, MainActivity.class);
                        mainIntent.putExtra("schemeData", contentId);
                        startActivity(mainIntent);
                        UserManager.loadUser();
                    }
                    // Finishing takes the splash screen off the back stack, so Back from
                    // MainActivity does not return here.
                    finish();


                }
            };
            mCountDownTimer.start();
        }

    }

    private void openApp() {
        HashMap<String, String> args = new HashMap<>();
        args.put("appuserId", UserManager.getUserId());
        args.put("arg1", DeviceIdUtils.getDeviceIds(mActivity));
        args.put("arg2", "1");
        args.put("arg3", InfoUtils.getVersionName(mActivity));
        // arg4 is "1" while the isReadPrivacy flag is missing or false, and "0" once it is true.
        if (!SPUtils.getSP().getBoolean("isReadPrivacy", false)) {
            args.put("arg4", "1");
        } else {
            args.put("arg4", "0");

        }
        HttpUtls.getInstance(mActivity).post("https://app-server.example:8081/quxian/frontAPI/openAPP", args, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from starting MainActivity after this activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bg:
                break;
            case R.id.go:
                if (mCountDownTimer != null) {
                    // Cancelling first and then calling onFinish directly navigates at once and
                    // keeps the timer from calling onFinish a second time.
                    mCountDownTimer.cancel();
                    mCountDownTimer.onFinish();
                }
                break;
        }
    }
}
