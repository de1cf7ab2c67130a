package com.quarerio.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.quarerio.www.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_loading);
        setCanceledOnTouchOutside(false);
    }
}
