/*
 * Adds one pay-popup callback to BaseView, implemented by PayActivity.
 */
package com.quarerio.www.ui.ui.pay;

import com.quarerio.www.ui.base.view.BaseView;

interface ViewPay extends BaseView {

    void showPayPopupWindow(boolean isFCBToPay);

}
