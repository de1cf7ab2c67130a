package com.quarerio.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.ui.activity.MainActivity;

/**
 * 版本更新提示，确认后显示下载进度（0~100）
 */
public class UpdateDialog extends Dialog implements MainActivity.DataCallBack {
    private onDialogClickListener listener;
    private ProgressBar pbProgress;
    private TextView tvProgress;

    public UpdateDialog(Context context, boolean isForce, String title, String content, String bottomContent) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        ((TextView) findViewById(R.id.tv_bottom_content)).setText(bottomContent);
        pbProgress = findViewById(R.id.pb_progress);
        tvProgress = findViewById(R.id.tv_progress);
        View btnCancel = findViewById(R.id.btn_cancel);
        // 强制更新不能取消
        btnCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            findViewById(R.id.ll_buttons).setVisibility(View.GONE);
            pbProgress.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
            requestSuccess(0);
            if (listener != null) {
                listener.confirm();
            }
        });
    }

    public void setDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestSuccess(int result) {
        pbProgress.setProgress(result);
        tvProgress.setText("已下载 " + result + "%");
        if (result >= 100) {
            dismiss();
        }
    }

    public interface onDialogClickListener {
        void confirm();

        void cancel();
    }
}
