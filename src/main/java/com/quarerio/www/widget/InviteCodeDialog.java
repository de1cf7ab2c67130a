package com.quarerio.www.widget;

import android.content.Context;
import android.widget.ImageView;

import com.quarerio.www.R;
import com.quarerio.www.utils.GlideUtil;

/**
 * 邀请人确认：头像 + 提示
 */
public class InviteCodeDialog extends HintDialog {

    public InviteCodeDialog(Context context, String message, String headPic) {
        super(context, R.layout.dialog_invite_code, message);
        GlideUtil.loadImageView(context, headPic, (ImageView) findViewById(R.id.iv_head));
    }
}
