/*
 * Declares DemoView as a BaseView that adds no methods of its own.
 */
package com.quarerio.www.ui.fragment.view;

import com.quarerio.www.ui.base.view.BaseView;

public interface DemoView  extends BaseView{

}
