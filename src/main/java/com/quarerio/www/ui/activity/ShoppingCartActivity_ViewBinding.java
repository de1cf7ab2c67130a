/*
 * Connects ShoppingCartActivity's views and click handlers. It looks up each required view in
 * source by id, casts it and assigns it to the activity's field. tv_gopay, iv_img and tv_right get
 * debouncing click listeners that all forward to onViewClicked. unbind reverses this by clearing
 * the fields and detaching the listeners, and can succeed only once.
 */
package com.quarerio.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
    private ShoppingCartActivity target;

    /**
     * Clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131296881;
    private View view2131296827;
    private View view2131296466;

    @UiThread
    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time when the id is missing or the view has the wrong type,
        // rather than leaving the field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_gopay, "field 'tvGopay' and method 'onViewClicked'");
        target.tvGopay = Utils.castView(view, R.id.tv_gopay, "field 'tvGopay'", TextView.class);
        view2131296827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onViewClicked'");
        target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
        view2131296466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_right gets only a click listener and no field, since the activity declares no field
        // for it.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view2131296881 = view;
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
        ShoppingCartActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.cbCheck = null;
        target.tvAllMoney = null;
        target.tvGopay = null;
        target.no_data = null;
        target.iv_img = null;

        // Listeners are detached so the views no longer reference the activity through them.
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
        view2131296466.setOnClickListener(null);
        view2131296466 = null;
        view2131296881.setOnClickListener(null);
        view2131296881 = null;
    }
}
