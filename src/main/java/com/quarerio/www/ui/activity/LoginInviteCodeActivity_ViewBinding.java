/*
 * Connects LoginInviteCodeActivity to its layout. It fills et_phone and btn_get_code and sends
 * clicks on the button and on the back icon to onViewClicked. The two clicked views are kept in
 * their own fields so unbind can detach their listeners.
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

public class LoginInviteCodeActivity_ViewBinding implements Unbinder {
  private LoginInviteCodeActivity target;

  private View btnGetCodeView;
  private View ivBackView;

  @UiThread
  public LoginInviteCodeActivity_ViewBinding(LoginInviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginInviteCodeActivity_ViewBinding(final LoginInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The button is looked up once and serves as both the field and the click source, so the error
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onViewClicked'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener filters out a rapid second click, so a quick double tap starts
    // only one lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    LoginInviteCodeActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_get_code = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold through target.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
