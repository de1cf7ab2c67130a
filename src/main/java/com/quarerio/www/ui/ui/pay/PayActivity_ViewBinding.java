/*
 * Connects PayActivity's annotated fields and click handler to views in the activity layout. The
 * constructor looks up each required view, assigns it to the target, and routes clicks on the two
 * method rows and the pay button to onViewClicked. unbind releases all of these again.
 */
package com.quarerio.www.ui.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View viewLlWx;
  private View viewLlZfb;
  private View viewTvPay;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbCheckWx = Utils.findRequiredViewAsType(source, R.id.cb_check_wx, "field 'cbCheckWx'", CheckBox.class);
    target.cbCheckZfb = Utils.findRequiredViewAsType(source, R.id.cb_check_zfb, "field 'cbCheckZfb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    viewLlWx = view;
    // Click listeners go through a debouncing wrapper, so quick repeat taps are filtered even
    // before pay applies its own 800 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
    viewLlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second call fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTime = null;
    target.cbCheckWx = null;
    target.cbCheckZfb = null;

    // Removes the listeners so the views no longer reference the activity after unbind.
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlZfb.setOnClickListener(null);
    viewLlZfb = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
