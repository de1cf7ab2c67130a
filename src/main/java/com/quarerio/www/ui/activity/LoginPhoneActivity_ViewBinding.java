/*
 * Connects LoginPhoneActivity to its layout. It fills et_phone and btn_get_code and sends button
 * clicks to onViewClicked through a debouncing listener. The button view is also kept in
 * btnGetCodeView so unbind can remove that listener after clearing the two fields.
 */
package com.quarerio.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  private View btnGetCodeView;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The message names both the field and the handler because this single lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onViewClicked'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
    // Rapid repeat taps are filtered, so a quick double tap sends one SMS request rather than two.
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
    LoginPhoneActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_get_code = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
  }
}
