/*
 * Assigns MGMFirstFragment's RecyclerView and SmartRefreshLayout fields by id from the given root
 * view, failing if either view is missing or has the wrong type. unbind sets both fields to null
 * and throws if it is called a second time.
 */
package com.quarerio.www.ui.ui.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MGMFirstFragment_ViewBinding implements Unbinder {
    private MGMFirstFragment target;

    @UiThread
    public MGMFirstFragment_ViewBinding(MGMFirstFragment target, View source) {
        this.target = target;

        // Both lookups search only inside source, so it must be the fragment's inflated layout.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MGMFirstFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mSrl = null;
    }
}
