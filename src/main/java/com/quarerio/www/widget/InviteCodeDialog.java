package com.quarerio.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.utils.GlideUtil;

/**
 * 邀请人确认：头像 + 提示
 */
public class InviteCodeDialog extends Dialog {
    private onDialogClickListener listener;

    public InviteCodeDialog(Context context, String message, String headPic) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_invite_code);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        GlideUtil.loadImageView(context, headPic, (ImageView) findViewById(R.id.iv_head));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        });
    }

    public void setDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    public interface onDialogClickListener {
        void confirm();
    }
}
