package com.quarerio.www.ui;

import com.quarerio.www.ui.base.presenter.Presenter;

/**
 * Presenter基类
 */
public abstract class BasePresenter implements Presenter {
}
