/*
 * Feedback view that adds the feedBackOk success callback to BaseView.
 */
package com.quarerio.www.ui.activity.view;

import com.quarerio.www.ui.base.view.BaseView;

public interface FeedBackView extends BaseView {


    /**
     * 成功
     */
    void feedBackOk();


}
