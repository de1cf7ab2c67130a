/*
 * Inflates the fragment_user_new layout and implements UserView with empty methods; initView sets
 * nothing up, so loading, error and user-info callbacks change nothing on screen.
 */
package com.quarerio.www.ui.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.www.R;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.ui.fragment.BaseFragment;

public class UserFragmentNew extends BaseFragment implements UserView {

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the result is kept in the inherited view
        // field.
        view = inflater.inflate(R.layout.fragment_user_new, container, false);
        return view;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void updateUserInfo(UserInfoBean info) {

    }
}
