/*
 * Implements Presenter by holding the Context and MGMView passed to its constructor; its
 * initialized method has an empty body.
 */
package com.quarerio.www.ui.fragment.presenter;

import android.content.Context;

import com.quarerio.www.ui.base.presenter.Presenter;
import com.quarerio.www.ui.ui.found.MGMView;

public class MGMPresenterImpl  implements Presenter {

    private Context context;
    private MGMView view;

    public MGMPresenterImpl(Context context, MGMView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initialized() {

    }
}
