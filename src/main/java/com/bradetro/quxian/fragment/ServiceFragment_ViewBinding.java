/*
 * Binds ServiceFragment's view fields: the constructor looks up each id in the given root view and
 * assigns it to the matching field, and unbind sets every one back to null. ServiceFragment's
 * asynchronous callbacks rely on that nulling to notice that the views are gone.
 */
package com.bradetro.quxian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class ServiceFragment_ViewBinding implements Unbinder {
    private ServiceFragment target;

    @UiThread
    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here, and the
        // quoted field name is used in the error.
        target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.lib_search, "field 'mSearch'", EditText.class);
        target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", AppBarLayout.class);
        target.weather = Utils.findRequiredView(source, R.id.weather, "field 'weather'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.wendu = Utils.findRequiredViewAsType(source, R.id.wendu, "field 'wendu'", TextView.class);
        target.range = Utils.findRequiredViewAsType(source, R.id.range, "field 'range'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weatherIcon'", ImageView.class);
        target.wind = Utils.findRequiredViewAsType(source, R.id.wind, "field 'wind'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceFragment target = this.target;
        // unbind works once. The target reference is cleared first, so a second call throws
        // instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, mRec and time are null, which the loadData and weather callbacks check
        // before updating views.
        target.mRec = null;
        target.mSearch = null;
        target.mBar = null;
        target.weather = null;
        target.title = null;
        target.wendu = null;
        target.range = null;
        target.date = null;
        target.info = null;
        target.source = null;
        target.time = null;
        target.weatherIcon = null;
        target.wind = null;
    }
}
