/*
 * Looks up the three clickable views when constructed and routes each click to
 * LoginBeforeActivity.onViewClicked through debouncing listeners. It keeps the views so that
 * unbind can detach those listeners and drop the activity reference.
 */
package com.quarerio.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class LoginBeforeActivity_ViewBinding implements Unbinder {
  private LoginBeforeActivity target;

  private View viewPhoneLogin;
  private View viewLoginWx;
  private View viewAgree;

  @UiThread
  public LoginBeforeActivity_ViewBinding(LoginBeforeActivity target) {
    // Searches the window's decor view, so it only finds the views after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBeforeActivity_ViewBinding(final LoginBeforeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the quoted text names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onViewClicked'");
    viewPhoneLogin = view;
    // The debouncing listener drops a click that follows another too closely, so quick double taps
    // don't send two auth requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "method 'onViewClicked'");
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    viewAgree = view;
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
    // A second unbind throws instead of failing silently on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners removes the views' references to the activity held by the anonymous
    // listeners.
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
