/*
 * Main screen view that receives the version-check result as a VersionUpdataBean.
 */
package com.quarerio.www.ui.activity.view;

import com.quarerio.www.bean.VersionUpdataBean;
import com.quarerio.www.ui.base.view.BaseView;

public interface MainView extends BaseView {

    //版本检测是否需要更新
    void versionControlSuccess(VersionUpdataBean versionUpdataBean);

}
