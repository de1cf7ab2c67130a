/*
 * Connects MGMSecondFragment's RecyclerView and SmartRefreshLayout to views found under a root
 * view. Taps on rl_1, rl_2 and rl_3 are routed to jumpType through debounced click listeners.
 * Those three views are kept in fields so that unbind can remove their listeners. unbind also
 * nulls the fragment's bound fields, and it can run only once.
 */
package com.quarerio.www.ui.ui.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MGMSecondFragment_ViewBinding implements Unbinder {
  private MGMSecondFragment target;

  private View view2131296638;

  private View view2131296637;

  private View view2131296636;

  @UiThread
  public MGMSecondFragment_ViewBinding(final MGMSecondFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the requested type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    // rl_1 is looked up only to attach its click listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'jumpType'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'jumpType'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'jumpType'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpType(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MGMSecondFragment target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;

    // Listeners come off in the reverse order they were attached, rl_3 first.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
