package com.bradetro.quxian.views;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page's load progress on the given progress bar, hiding it at 100. A page's full-screen
 * video is put into the given container (full size, shown while the video is), in landscape
 * without the status bar, until it leaves full screen. Activity, container and bar may each be
 * null; without activity and container there is no full screen.
 */
public class NormalWebChrome extends WebChromeClient {

    private Activity mActivity;
    private ViewGroup mContainer;
    private ProgressBar mProgressBar;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    private int mContainerVisibility;

    public NormalWebChrome() {
    }

    public NormalWebChrome(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }

    public NormalWebChrome(Activity activity, ViewGroup container, ProgressBar progressBar) {
        this.mActivity = activity;
        this.mContainer = container;
        this.mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mProgressBar == null) {
            return;
        }
        if (newProgress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mActivity == null || mContainer == null) {
            // nowhere to show it
            callback.onCustomViewHidden();
            return;
        }
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomViewCallback = callback;
        mContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // the container may be a hidden overlay; it is shown for the video and hidden again after
        mContainerVisibility = mContainer.getVisibility();
        mContainer.setVisibility(View.VISIBLE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        mContainer.removeView(mCustomView);
        mContainer.setVisibility(mContainerVisibility);
        mCustomView = null;
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
    }
}
