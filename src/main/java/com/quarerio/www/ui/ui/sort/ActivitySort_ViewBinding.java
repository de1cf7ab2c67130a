/*
 * Binds the sort screen's views and click handlers: the constructor looks up the two lists and the
 * three toolbar views under a root view, stores the lists on the activity and routes every toolbar
 * click to ActivitySort.onClick. unbind clears those fields and listeners and may run only once
 * per binding.
 */
package com.quarerio.www.ui.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class ActivitySort_ViewBinding implements Unbinder {
  private ActivitySort target;

  /**
   * Kept so that unbind can remove their listeners.
   */
  private View tvSearchView;
  private View ivSpcartView;
  private View ivBackView;

  @UiThread
  public ActivitySort_ViewBinding(ActivitySort target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySort_ViewBinding(final ActivitySort target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.lv_left = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lv_left'", ListView.class);
    target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rv_right'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // search starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spcart, "method 'onClick'");
    ivSpcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySort target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields and listeners leaves neither the activity nor this binding holding
    // views after unbinding.
    target.lv_left = null;
    target.rv_right = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivSpcartView.setOnClickListener(null);
    ivSpcartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
