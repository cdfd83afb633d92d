package com.bradetro.quxian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;

/**
 * Base for fragments shown inside a BaseActivity. Subclasses give the layout and do their setup
 * in initData, which runs once the layout is inflated and bound. The bindings are cleared when
 * the view is destroyed, so bound fields are null afterwards.
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity mActivity;
    /**
     * This fragment, for requests that belong to it.
     */
    public BaseFragment mFragment;
    private Unbinder mBind;
    public int curPager;
    /**
     * The network listener this page registers in initData, removed with its view.
     */
    protected NetReceiver.IOnNetworkStateChangedListener netListener;

    /**
     * curPager is zero-based and the returned page is one-based, e.g. curPager 0 gives "1".
     */
    public String getLoadpager() {
        return String.valueOf((curPager + 1));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();
        mFragment = this;
        // The layout is bound before initData, which uses the bound views.
        View view = inflater.inflate(getLayoutId(), container, false);
        mBind = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * 设置布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected void initData() {

    }

    /**
     * Called by BaseActivity.onUserChange when the logged-in user changes.
     */
    public void onUserChange(User user) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkStateHelper.INSTANCE.unregister(netListener);
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
    }
}
