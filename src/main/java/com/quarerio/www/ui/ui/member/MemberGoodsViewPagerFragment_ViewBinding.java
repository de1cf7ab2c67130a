/*
 * Binds MemberGoodsViewPagerFragment's grid field to its layout view for ButterKnife, and clears
 * it in unbind.
 */
package com.quarerio.www.ui.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class MemberGoodsViewPagerFragment_ViewBinding implements Unbinder {
  private MemberGoodsViewPagerFragment target;

  @UiThread
  public MemberGoodsViewPagerFragment_ViewBinding(MemberGoodsViewPagerFragment target,
      View source) {
    this.target = target;

    // This lookup fails if the layout lacks gv_goods_member or that view is not a GridView.
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv_goods_member, "field 'mGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGoodsViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind call throw at the check above.
    this.target = null;

    target.mGv = null;
  }
}
