/*
 * Sends a version check request and passes the parsed VersionUpdataBean to the MainView. The
 * request body is a JSON string built from a parameter map by Util.assemblyPost, with the app's
 * version name and channel from DeviceUtil. The static token from MyApplicationLike is passed
 * alongside the body.
 */
package com.quarerio.www.ui.activity.presenter;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.VersionUpdataBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.Const;
import com.quarerio.www.ui.activity.view.MainView;
import com.quarerio.www.ui.base.presenter.Presenter;
import com.quarerio.www.utils.DeviceUtil;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class MainPresenterImpl implements Presenter {

    private Context mContext;
    private MainView view;

    public MainPresenterImpl(Context context, MainView view) {
        this.mContext = context;
        this.view = view;
    }

    //版本检测, 结果交给 MainView.versionControlSuccess
    public void versionControl() {
        Map<String, Object> map = new HashMap<>();
        // The terminal type is sent as the string "1", not as a number.
        map.put(Const.REQ_TERMINALTYPE, "1");
        // DeviceUtil returns "" when the version name or channel cannot be read, so the request is
        // still sent.
        map.put(Const.REQ_APPVERSION, DeviceUtil.getVersionName(mContext));
        map.put(Const.REQ_APPCHANNEL, DeviceUtil.getChannelName(mContext));
        RxHttpUtils.createApi(ApiService.class)
                .versionControl(MyApplicationLike.token, Util.assemblyPost(map))
                .compose(Transformer.<VersionUpdataBean>switchSchedulers())
                .subscribe(new CommonObserver<VersionUpdataBean>() {
                    // Failures are only logged, so the view gets no callback when the check fails.
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(VersionUpdataBean bean) {
                        view.versionControlSuccess(bean);
                    }
                });
    }

    /**
     * Left empty; the version check only runs when versionControl is called.
     */
    @Override
    public void initialized() {

    }
}
