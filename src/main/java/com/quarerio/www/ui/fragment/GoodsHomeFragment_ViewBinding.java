/*
 * Finds GoodsHomeFragment's RecyclerView and SmartRefreshLayout by id in the root view and assigns
 * them to the fragment. unbind clears both fields and throws if bindings were already cleared. The
 * quoted field names are used only to describe a missing or mistyped view in the lookup error.
 */
package com.quarerio.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GoodsHomeFragment's list and its refresh layout.
 */
public class GoodsHomeFragment_ViewBinding implements Unbinder {
  private GoodsHomeFragment target;

  @UiThread
  public GoodsHomeFragment_ViewBinding(GoodsHomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the exception above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
