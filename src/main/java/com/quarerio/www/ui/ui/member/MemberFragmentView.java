/*
 * Single callback through which MemberFragment receives loaded user info to display.
 */
package com.quarerio.www.ui.ui.member;

import com.quarerio.www.bean.UserInfoBean;

interface MemberFragmentView {
    void initUserInfo(UserInfoBean.DataBean dataBean);
}
