/*
 * Binds the six views of a vote row (picture, number tag, name, action button, progress bar and
 * vote count) to the fields of a VoteAdapter.VoteHolder, and unbind sets them back to null. The
 * field pro takes the view with id vote_pro, and voteNum takes vote_num.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class VoteAdapter$VoteHolder_ViewBinding implements Unbinder {
  private VoteAdapter.VoteHolder target;

  public VoteAdapter$VoteHolder_ViewBinding(VoteAdapter.VoteHolder target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", TextView.class);
    // A ProgressBar must sit under vote_pro, or this lookup throws.
    target.pro = Utils.findRequiredViewAsType(source, R.id.vote_pro, "field 'pro'", ProgressBar.class);
    target.voteNum = Utils.findRequiredViewAsType(source, R.id.vote_num, "field 'voteNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VoteAdapter.VoteHolder target = this.target;
    // Throws if unbind runs again after the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.tag = null;
    target.info = null;
    target.handle = null;
    target.pro = null;
    target.voteNum = null;
  }
}
