/*
 * Implements Presenter by holding the Context and DemoView passed to its constructor; its
 * initialized method has an empty body.
 */
package com.quarerio.www.ui.fragment.presenter;

import android.content.Context;

import com.quarerio.www.ui.base.presenter.Presenter;
import com.quarerio.www.ui.fragment.view.DemoView;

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
