/*
 * View callback that hands the about screen a VersionUpdataBean.
 */
package com.quarerio.www.ui.activity.view;

import com.quarerio.www.bean.VersionUpdataBean;
import com.quarerio.www.ui.base.view.BaseView;

public interface AboutUsView extends BaseView {

    void versionControlSuccess(VersionUpdataBean versionUpdataBean);

}
