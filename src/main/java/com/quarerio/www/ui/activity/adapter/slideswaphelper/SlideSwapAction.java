/*
 * Contract for a swipeable item: the item's view and the width of its action area.
 */
package com.quarerio.www.ui.activity.adapter.slideswaphelper;

import android.view.View;

public interface SlideSwapAction {

    public View ItemView();

    float getActionWidth();
}
