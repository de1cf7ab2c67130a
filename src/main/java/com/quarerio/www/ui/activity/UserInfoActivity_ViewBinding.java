/*
 * Wires UserInfoActivity's layout views to its fields, routes their clicks into onViewClicked, and
 * undoes that wiring in unbind. The constructor looks up each id in the source view, fails on any
 * id that is absent, and casts the view to its field type. It also keeps a private reference to
 * every clickable view so unbind can detach its listener later. Two ids, btn_logout and
 * tv_address, get a click handler but no field. unbind works once: it nulls target first, so a
 * second call throws.
 */
package com.quarerio.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;
import com.quarerio.www.widget.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private UserInfoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View mobileView;
  private View nicknameView;
  private View inviteView;
  private View copyView;
  private View bindInviteView;
  private View bindWxView;
  private View bindMobileView;
  private View logoutView;
  private View addressView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or has the
    // wrong type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    mobileView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession and forwards
    // the rest with the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_invite, "field 'tv_bind_invite' and method 'onViewClicked'");
    target.tv_bind_invite = Utils.castView(view, R.id.tv_bind_invite, "field 'tv_bind_invite'", TextView.class);
    bindInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_wx, "field 'tv_bind_wx' and method 'onViewClicked'");
    target.tv_bind_wx = Utils.castView(view, R.id.tv_bind_wx, "field 'tv_bind_wx'", TextView.class);
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_mobile, "field 'tv_bind_mobile' and method 'onViewClicked'");
    target.tv_bind_mobile = Utils.castView(view, R.id.tv_bind_mobile, "field 'tv_bind_mobile'", TextView.class);
    bindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_logout and tv_address are only listened to; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    addressView = view;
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
    UserInfoActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any later access through these
    // fields finds null.
    target.ivImg = null;
    target.tvMobile = null;
    target.tvNickname = null;
    target.tvVip = null;
    target.tvInvite = null;
    target.tvCopy = null;
    target.tv_bind_invite = null;
    target.tv_bind_wx = null;
    target.tv_bind_mobile = null;

    // Removing each listener drops the anonymous class that holds the activity, and then the
    // private reference is cleared.
    mobileView.setOnClickListener(null);
    mobileView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    bindInviteView.setOnClickListener(null);
    bindInviteView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    bindMobileView.setOnClickListener(null);
    bindMobileView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
