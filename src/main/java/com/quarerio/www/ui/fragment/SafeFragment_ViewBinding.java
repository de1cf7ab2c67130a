/*
 * Wires SafeFragment to its layout. The constructor fills the lv_left and rv_right fields from the
 * source view and routes clicks on the search, cart and back views to target.onClick through
 * debouncing listeners. unbind undoes this work; the three clicked views are kept in fields so
 * that unbind can clear their listeners.
 */
package com.quarerio.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class SafeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already released.
   */
  private SafeFragment target;

  private View view2131296884;

  private View view2131296479;

  private View view2131296451;

  @UiThread
  public SafeFragment_ViewBinding(final SafeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, so the
    // layout must contain both views.
    target.lv_left = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lv_left'", ListView.class);
    target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rv_right'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spcart, "method 'onClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296451 = view;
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
    SafeFragment target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_left = null;
    target.rv_right = null;

    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
