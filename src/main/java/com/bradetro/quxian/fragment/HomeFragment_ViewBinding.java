/*
 * Attaches HomeFragment's seven view fields to views in the inflated layout and nulls them again
 * on unbind. The findRequired helpers throw if an id is missing or has the wrong type, naming the
 * field in the message, so the layout must contain every id listed here.
 */
package com.bradetro.quxian.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mHomeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mHomeTab'", TabLayout.class);
    target.mHomePager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mHomePager'", ViewPager.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", AppBarLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.menu_more, "field 'more'", ImageView.class);
    // scan is fetched as a plain View with no type check, so its layout element can be any View
    // subclass.
    target.scan = Utils.findRequiredView(source, R.id.scan, "field 'scan'");
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeTab = null;
    target.mHomePager = null;
    target.mBar = null;
    target.more = null;
    target.scan = null;
    target.search = null;
    target.logo = null;
  }
}
