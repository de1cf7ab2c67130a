/*
 * Lets the presenter push a fetched user-info response onto the screen.
 */
package com.quarerio.www.ui.ui.user;

import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.ui.base.view.BaseView;

public interface UserView extends BaseView {

    void updateUserInfo(UserInfoBean response);
}
