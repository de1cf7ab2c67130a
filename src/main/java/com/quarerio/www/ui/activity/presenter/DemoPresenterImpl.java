/*
 * Presenter that holds a context and a DemoView. initialized takes no action, so its only state is
 * the two constructor arguments.
 */
package com.quarerio.www.ui.activity.presenter;

import android.content.Context;

import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.ui.base.presenter.Presenter;

public class DemoPresenterImpl implements Presenter {

    private Context context;
    private DemoView view;

    public DemoPresenterImpl(Context context, DemoView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void initialized() {

    }


}
