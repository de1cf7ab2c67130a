/*
 * Membership and login-state helpers. One converts a membership expiry time in seconds into whole
 * days left. The other is a gate that returns true only for a logged-in user in state 4; otherwise
 * it opens the activity for the missing step and shows a toast.
 */
package com.quarerio.www.utils;

import android.content.Context;
import android.content.Intent;

import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.ui.activity.LoginInviteCodeActivity;
import com.quarerio.www.ui.activity.LoginPhoneActivity;
import com.quarerio.www.ui.activity.LoginWxActivity;

public class CangShuMemberUtils {

    /**
     * 返回会员剩余天数
     */
    public static int getMemberTimeOver(int timeTamp) {
        // timeTamp is compared with the current time in seconds. The int is widened to long before
        // subtracting.
        long n = timeTamp - (System.currentTimeMillis()/1000);
        if(n<0){
            return  0;
        }else{
            // Integer division floors the result. For example, n=200000 gives 55 hours and then 2
            // days, and anything under 86400 seconds gives 0.
            return (int) ((n / 3600) / 24);
        }

    }

    public static Boolean isLoginAndFullState(Context context) {
        if (!MyApplicationLike.isLogin) {
            // A user who is not logged in is sent to LoginBeforeActivity without the state being
            // checked.
            context.startActivity(new Intent(context,LoginBeforeActivity.class));
            UIHelper.ToastMessage(context, "请先登录");
            return false;
        }
        // State values outside 1–4 fall through to false without opening any screen or showing a
        // toast.
        switch (MyApplicationLike.state) {
            case 4:
                return true;
            case 3:
                context.startActivity(new Intent(context, LoginInviteCodeActivity.class));
                UIHelper.ToastMessage(context, "请填写验证码！");
                break;
            case 2:
                Intent intent = new Intent(context, LoginPhoneActivity.class);
                intent.putExtra("from", "bindMobile");
                context.startActivity(intent);
                UIHelper.ToastMessage(context, "请绑定手机，并填写验证码！");
                break;
            case 1:
                context.startActivity(new Intent(context, LoginWxActivity.class));
                UIHelper.ToastMessage(context, "请绑定微信，并填写验证码！");
                break;
        }
        return false;
    }
}
