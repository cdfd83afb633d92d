/*
 * Binds the icon and name fields of a ServiceAdapter.MediaHolder to views looked up by id in a
 * row, and unbind sets them back to null. Each lookup needs a view of the expected type under that
 * id, or binding throws; unbind can succeed only once per instance.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class ServiceAdapter$MediaHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.MediaHolder target;

  public ServiceAdapter$MediaHolder_ViewBinding(ServiceAdapter.MediaHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceAdapter.MediaHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
