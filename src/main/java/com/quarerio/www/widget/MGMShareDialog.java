package com.quarerio.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.quarerio.www.R;

/**
 * 底部分享：微信好友 / 朋友圈 / 取消
 */
public class MGMShareDialog extends Dialog {
    private onDialogClickListener listener;

    public MGMShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mgm_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击后先关闭再回调
        findViewById(R.id.btn_wxfriend).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.wxfriend();
            }
        });
        findViewById(R.id.btn_wxtimeline).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.wxtimeline();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    public interface onDialogClickListener {
        void wxfriend();

        void wxtimeline();

        void cancel();
    }
}
