/*
 * Shows a barcode scanner screen whose camera and decoding are driven by a CaptureManager and the
 * layout's DecoratedBarcodeView. initData hides the torch button when the device reports no camera
 * flash, then creates the manager, loads its options from the launching intent and saved state,
 * and starts decoding. The lifecycle, saved-state and key callbacks forward to the manager or the
 * view, and onViewClicked switches the torch and its button's look using a boolean flag.
 */
package com.bradetro.quxian.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity extends BaseActivity {
    DecoratedBarcodeView zxingBarcodeScanner;
    ImageView btnSwitch;
    TextView btnText;
    private CaptureManager captureManager;
    /**
     * Tracks the torch state this screen has set; it starts false, matching a torch that is off.
     */
    private boolean isLightOn = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public boolean isDarkStatus() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The manager is used here without a null check, so initData must assign it before any
        // lifecycle callback runs.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; only keys it does not consume reach the default
        // handling.
        return zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        super.initData();
        // 判断是否有闪光灯
        if (!hasFlash()) {
            // The button is only hidden; onViewClicked would still run if the view were clicked
            // some other way.
            btnSwitch.setVisibility(View.GONE);
        }
        captureManager = new CaptureManager(this, zxingBarcodeScanner);
        // Reads scan options from the launching intent and restores earlier state from
        // savedInstanceState when there is any.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    public void onViewClicked() {
        // The flag, not the camera, decides the branch, so it must stay in step with every call to
        // setTorchOn and setTorchOff.
        if (isLightOn) {
            zxingBarcodeScanner.setTorchOff();
            btnSwitch.setImageResource(R.drawable.light_off);
            btnText.setText("打开闪光灯");
            btnText.setTextColor(Color.WHITE);
        } else {
            zxingBarcodeScanner.setTorchOn();
            btnSwitch.setImageResource(R.drawable.light_on);
            btnText.setText("关闭闪光灯");
            btnText.setTextColor(Color.YELLOW);
        }
        //每点击一次打开或关闭闪光灯，标志位都要取反
        isLightOn = !isLightOn;
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
