/*
 * Presenter for the feedback screen that holds its context and FeedBackView. initData and
 * initialized both have empty bodies, so the view is never called from here.
 */
package com.quarerio.www.ui.activity.presenter;

import android.content.Context;

import com.quarerio.www.ui.activity.view.FeedBackView;
import com.quarerio.www.ui.base.presenter.Presenter;

public class FeedBackPresenterImpl implements Presenter {

    private Context context;
    private FeedBackView view;

    public FeedBackPresenterImpl(Context context, FeedBackView view) {
        this.context = context;
        this.view = view;
    }


    public void initData(String content){

    }



    @Override
    public void initialized() {

    }


}
