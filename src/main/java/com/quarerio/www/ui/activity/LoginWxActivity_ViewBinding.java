/*
 * Connects the btn_get_code view of LoginWxActivity to its onViewClicked method through a
 * debouncing click listener, and removes that link in unbind.
 */
package com.quarerio.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class LoginWxActivity_ViewBinding implements Unbinder {
  private LoginWxActivity target;

  private View btnGetCode;

  @UiThread
  public LoginWxActivity_ViewBinding(LoginWxActivity target) {
    // Uses the window's decor view as the root, so the button is searched for in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWxActivity_ViewBinding(LoginWxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without btn_get_code
    // fails when binding.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "method 'onViewClicked'");
    btnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnGetCode.setOnClickListener(null);
    btnGetCode = null;
  }
}
