/*
 * Wires MainActivity's views to its fields and its click handlers when constructed, and undoes all
 * of it in unbind. The constructor looks up each view in source, checks its type and assigns it to
 * the target. Seven of those views also get a debounced listener. Each of those views is kept in
 * its own field, so unbind can later remove the listener after clearing the target's references.
 */
package com.quarerio.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

/**
 * Binds MainActivity's views; the four tabs go to onViewClicked, the ad panel views to adClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can detach click listeners from the exact views that received them.
   */
  private View viewRbMainHomepage;
  private View viewRbMainOrder;
  private View viewRbMainUererinfo;
  private View viewRbMainSafe;
  private View viewRlAd;
  private View viewIvAd;
  private View viewIvClose;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change that drops a view fails here rather than later.
    target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_main_homepage, "field 'rbMainHomepage' and method 'onViewClicked'");
    target.rbMainHomepage = Utils.castView(view, R.id.rb_main_homepage, "field 'rbMainHomepage'", RadioButton.class);
    viewRbMainHomepage = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_order, "field 'rbMainOrder' and method 'onViewClicked'");
    target.rbMainOrder = Utils.castView(view, R.id.rb_main_order, "field 'rbMainOrder'", RadioButton.class);
    viewRbMainOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_uererinfo, "field 'rbMainUererinfo' and method 'onViewClicked'");
    target.rbMainUererinfo = Utils.castView(view, R.id.rb_main_uererinfo, "field 'rbMainUererinfo'", RadioButton.class);
    viewRbMainUererinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llMainBottom, iv_test and rg_main_tab are bound without click listeners.
    target.llMainBottom = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom, "field 'llMainBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_main_safe, "field 'rb_main_safe' and method 'onViewClicked'");
    target.rb_main_safe = Utils.castView(view, R.id.rb_main_safe, "field 'rb_main_safe'", RadioButton.class);
    viewRbMainSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.rg_main_tab = Utils.findRequiredViewAsType(source, R.id.rg_main_tab, "field 'rg_main_tab'", RadioGroup.class);
    // The panel, the image and the close button all route to adClick, which must tell them apart
    // by the View it receives.
    view = Utils.findRequiredView(source, R.id.rl_ad, "field 'rlAd' and method 'adClick'");
    target.rlAd = Utils.castView(view, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    viewRlAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'adClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    viewIvAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'adClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Checked before anything is cleared, so a second call throws instead of failing on the
    // already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields keeps the Activity from holding views after unbinding.
    target.flMainContent = null;
    target.rbMainHomepage = null;
    target.rbMainOrder = null;
    target.rbMainUererinfo = null;
    target.llMainBottom = null;
    target.rb_main_safe = null;
    target.iv_test = null;
    target.rg_main_tab = null;
    target.rlAd = null;
    target.ivAd = null;
    target.ivClose = null;

    viewRbMainHomepage.setOnClickListener(null);
    viewRbMainHomepage = null;
    viewRbMainOrder.setOnClickListener(null);
    viewRbMainOrder = null;
    viewRbMainUererinfo.setOnClickListener(null);
    viewRbMainUererinfo = null;
    viewRbMainSafe.setOnClickListener(null);
    viewRbMainSafe = null;
    viewRlAd.setOnClickListener(null);
    viewRlAd = null;
    viewIvAd.setOnClickListener(null);
    viewIvAd = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
