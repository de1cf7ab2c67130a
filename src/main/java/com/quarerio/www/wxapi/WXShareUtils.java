package com.quarerio.www.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.constants.Global;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享: 小程序和网页, 分享给好友
 */
public class WXShareUtils {
    // 小程序原始 id (gh_ 开头)
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    private static final int THUMB_SIZE = 200;

    public static void shareMiniProgram(String title, String path, Bitmap thumb) {
        WXMediaMessage msg = miniProgramMessage(title, path);
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        send(msg);
    }

    public static void shareMiniProgram(String title, String path, byte[] thumbData) {
        WXMediaMessage msg = miniProgramMessage(title, path);
        msg.thumbData = thumbData;
        send(msg);
    }

    /**
     * 缩略图从网址异步加载后再分享
     */
    public static void shareMiniProgram(Context context, String title, String path, String thumbUrl) {
        sendWithThumb(context, thumbUrl, miniProgramMessage(title, path));
    }

    /**
     * 分享商品; 拼团分享到拼团详情页
     */
    public static void shareMiniProgramGoods(Context context, String tag, int goodsId, String goodsName, String userCode, String imgUrl) {
        String title = goodsName;
        String path;
        if (TextUtils.isEmpty(tag)) {
            path = String.format("/pages/goodsDetail/goodsDetail?goodsId=%d&code=%s", goodsId, userCode);
        } else {
            title = "【" + tag + "】" + goodsName;
            path = String.format("pagesA/Assemble/Assemble_details?Id=%d&code=%s&ptType=1", goodsId, userCode);
        }
        sendWithThumb(context, imgUrl, miniProgramMessage(title, path));
    }

    public static void shareWebpage(String url, String title, String description, String imageUrl) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        sendWithThumb(MyApplicationLike.getApplicationLike(), imageUrl, msg);
    }

    private static WXMediaMessage miniProgramMessage(String title, String path) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        // 低版本微信打开的网页
        object.webpageUrl = Global.mH5SUrl;
        object.userName = MINI_PROGRAM_ID;
        object.path = path;
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        return msg;
    }

    // 图片取不到时不带缩略图分享
    private static void sendWithThumb(Context context, String imgUrl, final WXMediaMessage msg) {
        Glide.with(context).load(imgUrl).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                msg.setThumbImage(resource);
                send(msg);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                send(msg);
            }
        });
    }

    private static void send(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApplicationLike.iwxapi.sendReq(req);
    }
}
