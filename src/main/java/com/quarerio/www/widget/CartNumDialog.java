/*
 * Dialog for editing a cart quantity. Every value read from or written to the field is clamped to
 * the range 1 to maxNum. The minus and plus buttons step the current value, and confirm passes the
 * clamped number to the listener after dismissing.
 */
package com.quarerio.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

import com.quarerio.www.R;

/**
 * 修改购物车数量，范围 1 ~ maxNum
 */
public class CartNumDialog extends Dialog {
    private onDialogClickListener listener;
    private EditText etNum;
    private int maxNum;

    public CartNumDialog(Context context, int goodsNum, int maxNum) {
        super(context);
        this.maxNum = maxNum;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cart_num);
        etNum = findViewById(R.id.et_num);
        // The starting quantity is clamped too, so an out-of-range goodsNum is shown as 1 or
        // maxNum.
        setNum(goodsNum);
        findViewById(R.id.btn_cut).setOnClickListener(v -> setNum(getNum() - 1));
        findViewById(R.id.btn_add).setOnClickListener(v -> setNum(getNum() + 1));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // The number is read before dismiss so the listener gets the value the user saw.
            int num = getNum();
            dismiss();
            if (listener != null) {
                listener.confirm(num);
            }
        });
    }

    private int getNum() {
        String s = etNum.getText().toString().trim();
        // An empty field counts as 1. Text that is not an int makes parseInt throw
        // NumberFormatException.
        int num = TextUtils.isEmpty(s) ? 1 : Integer.parseInt(s);
        // Example: with maxNum 5, "8" reads as 5 and "0" reads as 1. The outer max also gives 1
        // when maxNum is below 1.
        return Math.max(1, Math.min(num, maxNum));
    }

    private void setNum(int num) {
        etNum.setText(String.valueOf(Math.max(1, Math.min(num, maxNum))));
        // Keeps the cursor after the last digit once the text is replaced.
        etNum.setSelection(etNum.length());
    }

    public void setDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    public interface onDialogClickListener {
        void confirm(int goodsNum);
    }
}
