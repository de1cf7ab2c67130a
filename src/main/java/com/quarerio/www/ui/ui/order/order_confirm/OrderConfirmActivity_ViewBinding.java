/*
 * Binds OrderConfirmActivity's annotated fields to views in a layout and sends clicks on the pay,
 * address, prompt, minus and plus views to its onViewClicked. The constructor looks up each view
 * and assigns it to the activity. The clickable views are also kept in the numbered view fields so
 * that unbind can remove their listeners. unbind clears every field it set and may run only once
 * per binding.
 */
package com.quarerio.www.ui.ui.order.order_confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private OrderConfirmActivity target;

  /**
   * The five fields below hold the clickable views: address card, select prompt, pay, minus and
   * plus. unbind uses them to detach their listeners.
   */
  private View view2131296505;
  private View view2131296885;
  private View view2131296827;
  private View view2131296812;
  private View view2131296780;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a view that is absent or of another type makes the binding fail
    // at once instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gopay, "field 'tvGopay' and method 'onViewClicked'");
    target.tvGopay = Utils.castView(view, R.id.tv_gopay, "field 'tvGopay'", TextView.class);
    view2131296827 = view;
    // The debouncing listener ignores any click that comes before the main thread re-enables it
    // after the previous one, so a quick double tap on pay reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onViewClicked'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    view2131296505 = view;
    // The address card and, below, the select prompt are forwarded the same way; onViewClicked
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tv_select_address' and method 'onViewClicked'");
    target.tv_select_address = Utils.castView(view, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_addgoods_money = Utils.findRequiredViewAsType(source, R.id.tv_addgoods_money, "field 'tv_addgoods_money'", TextView.class);
    target.et_user_note = Utils.findRequiredViewAsType(source, R.id.et_user_note, "field 'et_user_note'", EditText.class);
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cut, "field 'tv_cut' and method 'onViewClicked'");
    target.tv_cut = Utils.castView(view, R.id.tv_cut, "field 'tv_cut'", TextView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupRemind = Utils.findRequiredViewAsType(source, R.id.tv_group_remind, "field 'tvGroupRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.recyclerView = null;
    target.tvAllMoney = null;
    target.tvGopay = null;
    target.ll_address = null;
    target.tv_select_address = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_addgoods_money = null;
    target.et_user_note = null;
    target.ll_num = null;
    target.tv_cut = null;
    target.tv_num = null;
    target.tv_add = null;
    target.tvGroupRemind = null;

    // Removing each listener drops the view's reference back to the activity through the click
    // callback, and the field is then cleared.
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
