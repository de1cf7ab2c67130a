package com.quarerio.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;

import com.quarerio.www.R;
import com.quarerio.www.mInterface.OnIdcardEditFinishListener;

/**
 * 填写真实姓名和身份证号
 */
public class IdCardDialog extends Dialog {
    private OnIdcardEditFinishListener listener;

    public IdCardDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_id_card);
        EditText etName = findViewById(R.id.et_name);
        EditText etIdCard = findViewById(R.id.et_id_card);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onFinish(etName.getText().toString().trim(), etIdCard.getText().toString().trim());
            }
        });
    }

    public void setOnIdcardFinishListener(OnIdcardEditFinishListener listener) {
        this.listener = listener;
    }
}
