/*
 * View contract for MGMFragment: BaseView plus a one-based tab highlight.
 */
package com.quarerio.www.ui.ui.found;

import com.quarerio.www.ui.base.view.BaseView;

public interface MGMView  extends BaseView {
    void titleSelector(int item);
}
