/*
 * Connects AddressListActivity's annotated fields to views found in its layout and sends clicks on
 * iv_img and btn_address_add to its onViewClicked. unbind reverses this, clearing the fields and
 * listeners so the views stop referring to the activity.
 */
package com.quarerio.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View viewIvImg;
  private View viewBtnAddressAdd;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is a required one, so a layout lacking one of these ids or holding the wrong
    // view type fails at bind time instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onViewClicked'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // The clickable views are kept in fields so unbind can remove their listeners later.
    viewIvImg = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from opening the
    // add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_add, "field 'btn_address_add' and method 'onViewClicked'");
    target.btn_address_add = Utils.castView(view, R.id.btn_address_add, "field 'btn_address_add'", Button.class);
    viewBtnAddressAdd = view;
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
    AddressListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_data = null;
    target.no_data = null;
    target.iv_img = null;
    target.btn_address_add = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by the
    // views.
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewBtnAddressAdd.setOnClickListener(null);
    viewBtnAddressAdd = null;
  }
}
