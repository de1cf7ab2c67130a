/*
 * Loading and error callbacks shared by the screen view interfaces.
 */
package com.quarerio.www.ui.base.view;

public interface BaseView {

    void showLoading(String title);

    void hideLoading();

    void showError(String msg);

}
