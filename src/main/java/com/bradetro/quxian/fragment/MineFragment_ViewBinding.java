/*
 * Binds the MineFragment's profile-screen views by resource id into the fragment's fields and
 * routes clicks from fifteen of them to the one target.onViewClicked(View) handler. The
 * constructor does every lookup from the source view. Each clickable view is also kept in a
 * private field of its own so that unbind can detach its listener later, while the other eight
 * views are only assigned. unbind may be called once, after which all the fragment's bound fields
 * are null and none of the fifteen views refers back to the fragment through a listener.
 */
package com.bradetro.quxian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.views.NotifyImageView;
import com.bradetro.quxian.views.TextImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's own fields, because unbind nulls
   * those first and still needs these references to remove the listeners.
   */
  private View mineIconView;

  private View mineSignView;

  private View balanceView;

  private View scoreView;

  private View giftView;

  private View levelView;

  private View collectView;

  private View notifyView;

  private View messageView;

  private View inviteView;

  private View mineSettingView;

  private View walletView;

  private View historyView;

  private View craftView;

  private View feedbackView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not an ImageView, and the quoted text names the field in that error. A layout change
    // that drops any id listed here therefore fails at bind time rather than later with a null
    // field.
    target.mMineBg = Utils.findRequiredViewAsType(source, R.id.mine_bg, "field 'mMineBg'", ImageView.class);
    // For a clickable view the lookup and the cast are split so the same View object can be stored
    // in the fragment field and also kept in mineIconView for unbinding.
    view = Utils.findRequiredView(source, R.id.mine_icon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.mine_icon, "field 'mIcon'", ImageView.class);
    mineIconView = view;
    // The anonymous listener captures the fragment, not this binding, so the view keeps the
    // fragment reachable until unbind clears it. DebouncingOnClickListener ignores further clicks
    // until it re-enables itself on a later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler, so onViewClicked has to tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_sign, "field 'mSign' and method 'onViewClicked'");
    target.mSign = Utils.castView(view, R.id.mine_sign, "field 'mSign'", LinearLayout.class);
    mineSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    view = Utils.findRequiredView(source, R.id.balance, "field 'balance' and method 'onViewClicked'");
    target.balance = Utils.castView(view, R.id.balance, "field 'balance'", TextView.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score, "field 'score' and method 'onViewClicked'");
    target.score = Utils.castView(view, R.id.score, "field 'score'", TextView.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "field 'gift' and method 'onViewClicked'");
    target.gift = Utils.castView(view, R.id.gift, "field 'gift'", TextView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.level, "field 'level' and method 'onViewClicked'");
    target.level = Utils.castView(view, R.id.level, "field 'level'", TextView.class);
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // collect and the clickable views after it are stored as plain View with no cast, so they may
    // be any view type in the layout.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = view;
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify, "field 'notify' and method 'onViewClicked'");
    target.notify = view;
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.notifyImageView = Utils.findRequiredViewAsType(source, R.id.notify_icon, "field 'notifyImageView'", NotifyImageView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = view;
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewClicked'");
    target.invite = view;
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = view;
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "field 'wallet' and method 'onViewClicked'");
    target.wallet = view;
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
    target.history = view;
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.craft, "field 'craft' and method 'onViewClicked'");
    target.craft = view;
    craftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = view;
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // create, scan and bookshelf must exist in the layout but get no click listener here.
    target.create = Utils.findRequiredView(source, R.id.create, "field 'create'");
    target.scan = Utils.findRequiredView(source, R.id.scan, "field 'scan'");
    target.bookshelf = Utils.findRequiredView(source, R.id.bookshelf, "field 'bookshelf'");
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call fails here instead of reaching the already-nulled listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and this field is cleared before any other work, so the guard
    // above trips on any later call even if the clearing below throws.
    this.target = null;

    target.mMineBg = null;
    target.mIcon = null;
    target.mDes = null;
    target.mName = null;
    target.mSign = null;
    target.mRec = null;
    target.balance = null;
    target.score = null;
    target.gift = null;
    target.level = null;
    target.collect = null;
    target.notify = null;
    target.notifyImageView = null;
    target.message = null;
    target.invite = null;
    target.mineSetting = null;
    target.wallet = null;
    target.history = null;
    target.craft = null;
    target.feedback = null;
    target.create = null;
    target.scan = null;
    target.bookshelf = null;

    // Removing each listener drops the view's reference to the fragment captured in its doClick,
    // so views that outlive this binding no longer hold the fragment.
    mineIconView.setOnClickListener(null);
    mineIconView = null;
    mineSignView.setOnClickListener(null);
    mineSignView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    craftView.setOnClickListener(null);
    craftView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
