/*
 * Gathers shared keys, server codes, broadcast and action names and static state, and turns a
 * server status into feedback for the user. The logic sits in showStatusInfo. For ERROR_CODE_400,
 * 401 or 402 it clears the stored user id, marks the app logged out, returns to MainActivity on
 * tab "1" and opens LoginBeforeActivity. It then toasts the server's message, or, when there is
 * none, a hint chosen by network state. Many fields here are static but not final, so code
 * elsewhere can reassign them at run time.
 */
package com.quarerio.www.constants;

import android.content.Context;
import android.content.Intent;

import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.BaseBean;
import com.quarerio.www.bean.LoginMobileBean;
import com.quarerio.www.ui.activity.BaseActivity;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;

public class Const {

	/**
	 * requset code 请求码
	 */
	public static int COMMON_REQUEST_CODE = 9999;


	/**
	 * pageSize
	 */
	public static int PAGESIZE = 10;


	/**
	 * 存地址
	 */
	public static String BASE_SERVER_INDEX = "BaseServerIndex";

	/**
	 * Starts null and is shared app-wide, so readers must handle it being unset.
	 */
	public static LoginMobileBean loginMobileBean;
	public static String TAB_BAOXIAN_URL = "kdf_baoxian";

	public static String BROADCAST_FROM_WECHAT_SHARE_SUCCESS = "BROADCAST_FROM_WECHAT_SHARE_SUCCESS";
	public static String BROADCAST_FROM_WECHAT_HIDE_DIALOG = "BROADCAST_FROM_WECHAT_HIDE_DIALOG";
	public static String BROADCAST_FROM_WECHAT_SHARE_JS_SUCCESS = "BROADCAST_FROM_WECHAT_SHARE_JS_SUCCESS";

	public static String EXITACTION = "action_exit";//退出,跳转登录页
	public static String SHARED_PREFERENCES_NAME = "ly_cangshuhuozhan";


	/**
	 * 微信相关
	 */
	public static final int WX_SHARE = 1001;
	/**
	 * Starts with the same value as WX_SHARE but is not final, so it can be set to another value
	 * such as WX_LOGIN.
	 */
	public static int TOWX_TAG = 1001;
	public static final int WX_LOGIN = 1002;
	public static final String WX_PAY_SUCCESS = "WXPaySuccess";//微信支付结果
	public static final String WX_PAY_FAIL = "WXPayFail";//微信支付取消


	// ================TCP上传常量及常用值=======================
		// 用户行为入库队列
		public static final String REQ_TERMINALTYPE = "terminalType";// （1安卓，2苹果，3H5，4小程序，5PC）
			public static final String REQ_APPTYPE = "appType";// (1,piano)
		public static final String REQ_APPVERSION = "appVersion";// 版本(1.0)
		public static final String REQ_DEVICEID = "deviceId";// 设备号
		public static final String REQ_OPERATETIME = "operateTime";// 操作时间
		public static final String REQ_APPCHANNEL = "appChannel";// 渠道
		public static final String REQ_APPNAME = "appName";// App名称
		public static final String REQ_SYSTEMVERSION = "systemVersion";// 系统版本
		public static final String REQ_THIRDAPPVERSION = "AppVersion";// 第三版本号

	// ================回调返回值  =======================
		public static final String CODE_SUCCESS = "COMCC00000";// 通讯成功
		/**
		 * Any of these three codes makes showStatusInfo log the user out. They are compared as
		 * strings, so the whole code must match exactly.
		 */
		public static final String ERROR_CODE_400 = "APPSTES400";// 未登录
		public static final String ERROR_CODE_401 = "APPSTES401";// 秘钥错误
		public static final String ERROR_CODE_402 = "APPSTES402";// 未登录

		public  static  final String LOGOUT_SUCCESS="logout_success";//登出监听
		public  static  final String LOGIN_SUCCESS="login_success";//登录成功监听
		public  static final String UPDATE_USERINFO="update_userinfo";//更新用户信息

	// ================用户信息存储键=======================
		/* 微信OPENID */
		public static final String TOKEN = "ly_token";
		public static final String STATE = "ly_state";
		public static final String STATE_INT = "ly_state_int";

		/* 手机号 */
		public static final String USER_MOBILE = "kdf_mobile";
		public static final String USER_ID = "kdf_userid";
	// ================TAG=======================
		public static final String TAG = "KDFInfo";
		// 手机绑定
		public static final String BIND_MOBILE = "bindMobile";

	/**
	 * Uses COMMON_REQUEST_CODE, 9999, as the request code.
	 */
	public static void showStatusInfo(BaseBean.StatusInfoBean statusInfoBean, Context mContext) {
		showStatusInfo(statusInfoBean, mContext,COMMON_REQUEST_CODE);
	}

	public static void showStatusInfo(BaseBean.StatusInfoBean statusInfoBean, Context mContext,int requestCode) {
		// The cast needs a BaseActivity, and any other Context throws ClassCastException before
		// the status is checked.
		BaseActivity mBaseActivity = (BaseActivity) mContext;
		// A status whose message is null skips the logout and falls through to the network hints,
		// even if its code is one of the three below.
		if (statusInfoBean != null && statusInfoBean.getMessage() != null) {
			// 未登录或秘钥错误时清除登录状态，回到首页并打开登录页
			if (statusInfoBean.getCode().equals(ERROR_CODE_400) || statusInfoBean.getCode().equals(ERROR_CODE_402) || statusInfoBean.getCode().equals(ERROR_CODE_401)) {
				Util.saveSharedPreferences(mContext, USER_ID, "");
				MyApplicationLike.isLogin = false;

				// MainActivity is started first with CLEAR_TOP, which removes the activities above
				// an existing MainActivity. The login screen then goes on top, so leaving it
				// returns to MainActivity, which was given jumpToTab "1".
				Intent intent1 = new Intent(mContext, MainActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent1.putExtra("jumpToTab", "1");
				mContext.startActivity(intent1);
				Intent intent = new Intent(mContext, LoginBeforeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
			}
			// A NullPointerException from the toast is swallowed, so it never reaches the caller.
			try {
				UIHelper.ToastMessage(mContext, statusInfoBean.getMessage());
			} catch (NullPointerException e) {
			}
		} else if (!Util.isNetworkConnected(mContext)) {
			UIHelper.ToastMessage(mContext, "亲，可能没有连接网络\n请确认连接网络再重试");
		} else {
			UIHelper.ToastMessage(mContext, "亲，网络不给力,请重试");
		}
	}

}
