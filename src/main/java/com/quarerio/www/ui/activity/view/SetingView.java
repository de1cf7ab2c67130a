/*
 * View contract that declares nothing beyond BaseView.
 */
package com.quarerio.www.ui.activity.view;

import com.quarerio.www.ui.base.view.BaseView;

public interface SetingView extends BaseView {

}
