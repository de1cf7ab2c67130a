/*
 * Fetches the user's index info and hands it to the member view. A successful reply also replaces
 * the global MyApplicationLike.userInfo, which the member grid reads for the user's level.
 */
package com.quarerio.www.ui.ui.member;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;

public class PresenterMemberFragmentImpl implements PresenterMemberFragment {

    private Context mContext;
    private MemberFragmentView mView;

    public PresenterMemberFragmentImpl(MemberFragmentView mView) {
        this.mView = mView;
        // The view must be a MemberFragment or this cast fails; its context is used for the
        // failure toast.
        this.mContext = ((MemberFragment) mView).getContext();
    }

    @Override
    public void getMemberInfo() {
        RxHttpUtils.createApi(ApiService.class)
                .userIndex()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        // Only code 200 counts as success. The view is updated first and the
                        // global info is replaced after it. Other codes show a toast, while
                        // network errors are only logged.
                        if (userInfoBean.getCode() == 200) {
                            mView.initUserInfo(userInfoBean.getData());
                            MyApplicationLike.userInfo = userInfoBean;
                        } else {
                            UIHelper.ToastMessage(mContext, "获取会员信息失败");
                        }
                    }
                });
    }
}
