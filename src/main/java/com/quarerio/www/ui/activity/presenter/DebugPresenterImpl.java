/*
 * Presenter that holds a context and a DebugView. initialized takes no action, so its only state
 * is the two constructor arguments.
 */
package com.quarerio.www.ui.activity.presenter;

import android.content.Context;

import com.quarerio.www.ui.activity.view.DebugView;
import com.quarerio.www.ui.base.presenter.Presenter;

public class DebugPresenterImpl implements Presenter {

    private Context context;
    private DebugView view;

    public DebugPresenterImpl(Context context, DebugView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void initialized() {

    }


}
