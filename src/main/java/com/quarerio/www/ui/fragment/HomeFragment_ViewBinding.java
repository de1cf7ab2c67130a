/*
 * Connects HomeFragment to its inflated layout. Each annotated field is looked up by id in source
 * and cast to its type, and the more, search, cart and sort views get click listeners that all
 * call target.onClick. unbind undoes this by nulling the fragment's fields and removing the
 * listeners. It may run only once, because target is cleared on the first call.
 */
package com.quarerio.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind can still
   * remove their listeners after clearing those fields.
   */
  private View ivMoreView;

  private View tvSearchView;

  private View llSpcartView;

  private View llSortView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.ll_title_et = Utils.findRequiredViewAsType(source, R.id.ll_title_et, "field 'll_title_et'", LinearLayout.class);
    target.ll_title_bg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'll_title_bg'", LinearLayout.class);
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.mShoppingCart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'mShoppingCart'", ImageView.class);
    // Search has no field of its own; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spcart, "method 'onClick'");
    llSpcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.iv_more = null;
    target.ll_category = null;
    target.ll_title_et = null;
    target.ll_title_bg = null;
    target.v_bg = null;
    target.mShoppingCart = null;

    // Removing the listeners drops the views' references to the fragment, whose fields were nulled
    // above.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llSpcartView.setOnClickListener(null);
    llSpcartView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
