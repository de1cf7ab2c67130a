/*
 * Connects a UserFragment to the views of its inflated layout using ButterKnife. The constructor
 * finds each view by id under the given root and stores it in the fragment's fields. It sends taps
 * on the clickable views to the fragment's single onViewClicked method. It also keeps those
 * clickable views in this object's own fields, so unbind can later detach their listeners and drop
 * every reference. unbind may run only once, and a second call throws.
 */
package com.quarerio.www.ui.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

/**
 * Holds the bound fragment plus one reference per clickable view. The constructor sets all of them
 * and unbind clears them; unbind is the only method the Unbinder interface gives to callers.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private UserFragment target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener. Some of those
   * views, such as the order rows, have no field in the fragment, so this object holds the only
   * reference to them here.
   */
  private View ivIsshowView;
  private View ivVipTagView;
  private View ivImgView;
  private View tvCopyView;
  private View tvWxBindView;
  private View tvMobileBindView;
  private View tvCodeEditView;
  private View llAllOrderView;
  private View llAddressView;
  private View llAboutusView;
  private View tvLoginView;
  private View btnFensView;
  private View btnInviteView;
  private View llOrderDfkView;
  private View llOrderDfhView;
  private View llOrderYfhView;
  private View llOrderShView;
  private View llCommonproblemView;
  private View btnRhnsyView;
  private View llMakeMoneyView;

  /**
   * Must run on the main thread, since it looks up views and sets listeners. source is the root
   * the ids are searched under. Each required lookup throws IllegalStateException, quoting the
   * description string, if its id is missing, so a layout without any one of these ids stops
   * binding at that view.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Views the fragment only reads or updates get a typed lookup that finds and casts in one
    // step. A view of a different class fails here with IllegalStateException rather than with a
    // ClassCastException later in the fragment.
    target.srl_swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.srl_swiperefreshlayout, "field 'srl_swiperefreshlayout'", SwipeRefreshLayout.class);
    target.tv_totalamt = Utils.findRequiredViewAsType(source, R.id.tv_totalamt, "field 'tv_totalamt'", TextView.class);
    target.tv_all_totalamt = Utils.findRequiredViewAsType(source, R.id.tv_all_totalamt, "field 'tv_all_totalamt'", TextView.class);
    // Reused for each clickable view: the view is found untyped, cast separately for the fragment
    // field, then kept in this object for listener removal.
    View view;
    // The description names both the field and the method, because this one view fills a field and
    // also receives clicks; the text only appears in the error for a missing id.
    view = Utils.findRequiredView(source, R.id.iv_isshow, "field 'iv_isshow' and method 'onViewClicked'");
    target.iv_isshow = Utils.castView(view, R.id.iv_isshow, "field 'iv_isshow'", ImageView.class);
    ivIsshowView = view;
    // Every listener forwards to the same onViewClicked with the tapped view, so onViewClicked has
    // to tell the taps apart from the view it receives. DebouncingOnClickListener ignores further
    // clicks until the main thread runs the re-enable it posts after a click, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target, so the call does
        // not depend on the field that unbind nulls; removing the listener in unbind is what stops
        // these calls.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_tag, "field 'iv_vip_tag' and method 'onViewClicked'");
    target.iv_vip_tag = Utils.castView(view, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    ivVipTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both login-state containers are required lookups, so the layout must contain both ids.
    target.ll_ok_login = Utils.findRequiredViewAsType(source, R.id.ll_ok_login, "field 'll_ok_login'", LinearLayout.class);
    target.rl_no_login = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rl_no_login'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onViewClicked'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_bind, "field 'tvWxBind' and method 'onViewClicked'");
    target.tvWxBind = Utils.castView(view, R.id.tv_wx_bind, "field 'tvWxBind'", TextView.class);
    tvWxBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_bind, "field 'tv_mobile_bind' and method 'onViewClicked'");
    target.tv_mobile_bind = Utils.castView(view, R.id.tv_mobile_bind, "field 'tv_mobile_bind'", TextView.class);
    tvMobileBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_edit, "field 'tv_code_edit' and method 'onViewClicked'");
    target.tv_code_edit = Utils.castView(view, R.id.tv_code_edit, "field 'tv_code_edit'", TextView.class);
    tvCodeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvRhnsy = Utils.findRequiredViewAsType(source, R.id.tv_rhnsy, "field 'tvRhnsy'", TextView.class);
    target.tvDfkNum = Utils.findRequiredViewAsType(source, R.id.tv_dfk_num, "field 'tvDfkNum'", TextView.class);
    target.tvDfhNum = Utils.findRequiredViewAsType(source, R.id.tv_dfh_num, "field 'tvDfhNum'", TextView.class);
    target.tvDshNum = Utils.findRequiredViewAsType(source, R.id.tv_dsh_num, "field 'tvDshNum'", TextView.class);
    target.tvTkNum = Utils.findRequiredViewAsType(source, R.id.tv_tk_num, "field 'tvTkNum'", TextView.class);
    // From here on, views are bound only for clicks. The fragment gets no field for them, and the
    // description names just the method, which is what a missing-id error would show.
    view = Utils.findRequiredView(source, R.id.ll_all_order, "method 'onViewClicked'");
    llAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "method 'onViewClicked'");
    llAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fens, "method 'onViewClicked'");
    btnFensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_dfk, "method 'onViewClicked'");
    llOrderDfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_dfh, "method 'onViewClicked'");
    llOrderDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_yfh, "method 'onViewClicked'");
    llOrderYfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_sh, "method 'onViewClicked'");
    llOrderShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commonproblem, "method 'onViewClicked'");
    llCommonproblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rhnsy, "method 'onViewClicked'");
    btnRhnsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_make_money, "method 'onViewClicked'");
    llMakeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass overriding unbind must call this version, so the fragment's fields and the
   * listeners still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Reading the field into a local first lets the check and the clearing below work on one
    // value. A second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets marks this binding as spent, so a repeat call is
    // refused even though the fragment is still being reset.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree. Fragment code that
    // touches these fields after unbind gets a NullPointerException.
    target.srl_swiperefreshlayout = null;
    target.tv_totalamt = null;
    target.tv_all_totalamt = null;
    target.iv_isshow = null;
    target.iv_vip_tag = null;
    target.ll_ok_login = null;
    target.rl_no_login = null;
    target.iv_img = null;
    target.tv_nickname = null;
    target.tvLevelName = null;
    target.tvInvite = null;
    target.tvCopy = null;
    target.llInvite = null;
    target.tvWxBind = null;
    target.tv_mobile_bind = null;
    target.tv_code_edit = null;
    target.llUserInfo = null;
    target.tvRhnsy = null;
    target.tvDfkNum = null;
    target.tvDfhNum = null;
    target.tvDshNum = null;
    target.tvTkNum = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener, and then this object's own reference is dropped. Every view field is
    // non-null here, because the constructor either set all of them or threw.
    ivIsshowView.setOnClickListener(null);
    ivIsshowView = null;
    ivVipTagView.setOnClickListener(null);
    ivVipTagView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvWxBindView.setOnClickListener(null);
    tvWxBindView = null;
    tvMobileBindView.setOnClickListener(null);
    tvMobileBindView = null;
    tvCodeEditView.setOnClickListener(null);
    tvCodeEditView = null;
    llAllOrderView.setOnClickListener(null);
    llAllOrderView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llAboutusView.setOnClickListener(null);
    llAboutusView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    btnFensView.setOnClickListener(null);
    btnFensView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    llOrderDfkView.setOnClickListener(null);
    llOrderDfkView = null;
    llOrderDfhView.setOnClickListener(null);
    llOrderDfhView = null;
    llOrderYfhView.setOnClickListener(null);
    llOrderYfhView = null;
    llOrderShView.setOnClickListener(null);
    llOrderShView = null;
    llCommonproblemView.setOnClickListener(null);
    llCommonproblemView = null;
    btnRhnsyView.setOnClickListener(null);
    btnRhnsyView = null;
    llMakeMoneyView.setOnClickListener(null);
    llMakeMoneyView = null;
  }
}
