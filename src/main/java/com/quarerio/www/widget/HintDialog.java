/*
 * Prompt dialog with a message, a cancel button that only dismisses, and a confirm button that
 * dismisses and then notifies the listener. Layouts must contain tv_message, btn_cancel and
 * btn_confirm. Subclasses can supply their own layout, and a single-button form hides cancel.
 */
package com.quarerio.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quarerio.www.R;

/**
 * 提示对话框：取消 / 确定
 */
public class HintDialog extends Dialog {
    private onDialogClickListener listener;

    public HintDialog(Context context, String message) {
        this(context, R.layout.dialog_hint, message);
    }

    // 布局含 tv_message, btn_cancel, btn_confirm
    protected HintDialog(Context context, int layoutId, String message) {
        // The title feature must be requested before setContentView, so the order here is
        // required.
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Dismissing before the callback means the listener can open another dialog without
            // this one still showing.
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        });
    }

    /**
     * 只有一个按钮的提示
     */
    public HintDialog(Context context, String message, String buttonText) {
        this(context, message);
        // Hiding cancel leaves confirm as the only way to answer, with its label replaced by
        // buttonText.
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.btn_confirm)).setText(buttonText);
    }

    public HintDialog(Context context, String message, onDialogClickListener listener) {
        this(context, message);
        // Same as calling setDialogClickListener after construction.
        this.listener = listener;
    }

    public void setDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    public interface onDialogClickListener {
        void confirm();
    }
}
