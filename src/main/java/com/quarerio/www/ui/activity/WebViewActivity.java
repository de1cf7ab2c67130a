/*
 * Hosts one WebView page opened from intent extras, and lets the page call native code through an
 * object registered as "LYJSInterface". iniView sets up settings, storage, the bridge and both
 * clients before any loadUrl, so the first page already runs with them. Bridge calls arrive off
 * the UI thread. They open native screens (goods details, cart, payment, home), build share
 * dialogs (some after a network lookup of goods data) or save a bundled image to external storage.
 * The title-bar button, the system back key and the page's own back call share one back handler:
 * step back through page history first, then finish.
 */
package com.quarerio.www.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.beanII.GoodsInfo;
import com.quarerio.www.beanII.ResultBean;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.constants.Global;
import com.quarerio.www.systembartint.StatusBarHeightView;
import com.quarerio.www.ui.activity.presenter.DemoPresenterImpl;
import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.ui.ui.pay.PayActivity;
import com.quarerio.www.ui.ui.product_details.ActivityGoodsDetails;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.widget.LoadingDialog;
import com.quarerio.www.widget.MGMShareDialog;
import com.quarerio.www.wxapi.WXShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

public class WebViewActivity extends BaseActivity implements DemoView {

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.ll_no_data)
    LinearLayout mLLNoData;

    @BindView(R.id.error_btn)
    Button errorBtn;

    @BindView(R.id.title_bar)
    LinearLayout title_bar;// 标题栏

    @BindView(R.id.status_bar)
    StatusBarHeightView mStatusView;// 状态栏



    private ValueCallback<Uri[]> mImgUriCallbacl;
    /**
     * Holds the "url" extra read in iniView. It stays empty when only adLink was given and does
     * not follow later navigation, so toInviteFriends tests the starting address.
     */
    private String url = "";


    private WebSettings webSettings;
    DemoPresenterImpl presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initPresenter() {
        // The back arrow from the base layout goes through myOnBackPressed, like the system back
        // key, so it also steps back through page history before closing the screen.
        presenter = new DemoPresenterImpl(this, this);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myOnBackPressed();// 左上角返回按钮的点击事件实现
            }
        });
    }

    @Override
    protected void iniView() {
        mWebView.setVerticalScrollBarEnabled(false);// 设置滚动条不显示
        mWebView.getSettings().setJavaScriptEnabled(true);// 设可以持Js
        mWebView.getSettings().setTextZoom(100);// 设置 textview 不随系统字体变化，设置文字大小固定

        /**
         * 将安卓本地代码 暴露给 html 端
         * 在html端的方法名叫的webViewGoback,
         * 在这个类里面就是与之对应webViewGoback方法，这样就把本地方法暴露给了html端
         */
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(this,""), "LYJSInterface");

        // 加载错误的 重新加载
        errorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry puts the WebView back in place of the error panel before reloading; if the
                // reload fails again, onReceivedError shows the panel once more.
                mLLNoData.setVisibility(View.INVISIBLE);
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });
        // Both clients are field initialisers, so they already exist when iniView runs and every
        // load, the first included, goes through them.
        mWebView.setWebViewClient(baseWebViewClient);
        mWebView.setWebChromeClient(wcc);

        //长按不做处理
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so the WebView's default
                // handling still applies.
                return false;
            }
        });
        /*这是安卓5.0以后的处理方式，安卓5.0以前不用这么处理*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP sub-resources; the setter
            // and constant exist only from API 21, hence the version check.
            mWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setUseWideViewPort(false);// 将视图调整到适合WebView大小，但是有些网页应用比较宽，我们不想布局太乱
        mWebView.getSettings().setLoadWithOverviewMode(false);// 自适应屏幕
        supportLocalStorage();

        // The adLink extra is loaded first; if a "url" extra is also present, its loadUrl below
        // replaces this page.
        if (getIntent().getStringExtra("adLink") != null) {
            ILog.e(getIntent().getStringExtra("adLink"));
            mWebView.loadUrl(getIntent().getStringExtra("adLink"));
        }

        // titleIsShow defaults to true, so the title bar is hidden only when the caller passes
        // false explicitly, and the status bar view is shown in its place.
        if (!getIntent().getBooleanExtra("titleIsShow",true)) {
            title_bar.setVisibility(View.GONE);
            mStatusView.setVisibility(View.VISIBLE);
        }
        // web跳转
        String webUrl = getIntent().getStringExtra("url");
        if (webUrl != null) {
            ILog.e(webUrl);
            // Kept in the field for the invitation-page test in toInviteFriends.
            url = webUrl;
            mWebView.loadUrl(webUrl);
        }
    }

    // 将暴露给 html 端的内容写在这类里面，同样的在写方法的时候注意与对应关系
    class MyJavaScriptInterface {
        Activity context;
        String resWebSite;

        public MyJavaScriptInterface(Activity context, String resWebSite) {
            this.context = context;
            this.resWebSite = resWebSite;
        }

        @JavascriptInterface
        public void webViewGoback() {
            ILog.e("webViewGoback");
            // Bridge methods are called on a WebView background thread, so the history walk and
            // finish are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myOnBackPressed();// H5的返回键点击触发的事件
                }
            });

        }

        @JavascriptInterface
        public void webViewGoCart() {
            Util.startActivity(WebViewActivity.this, ShoppingCartActivity.class);
        }

        @JavascriptInterface
        public void webViewGoGoodsDetails(int contentId) {
            Bundle bundle = new Bundle();
            bundle.putInt("goodsId", contentId);
            Util.startActivity(WebViewActivity.this, ActivityGoodsDetails.class, bundle);
        }

        @JavascriptInterface
        public void webViewGoGoodsDetails(String goodsId) {
            Bundle bundle = new Bundle();
            // Integer.parseInt throws NumberFormatException for text that is not a decimal
            // integer, such as "12a", and then no details screen opens.
            bundle.putInt("goodsId", Integer.parseInt(goodsId));
            Util.startActivity(WebViewActivity.this, ActivityGoodsDetails.class, bundle);
        }

        // 跳转到特定 商品详情
        @JavascriptInterface
        public void toJumpSpecialGoodsDetails(int goodsId) {
            // Defaults actionType and isOpenRemind to 0, which the three-argument version turns
            // into action_type 0 and isOpenRemind false.
            toJumpSpecialGoodsDetails(goodsId, 0, 0);
        }

        // 跳转到特定 商品详情
        @JavascriptInterface
        public void toJumpSpecialGoodsDetails(int goodsId, int actionType) {
            toJumpSpecialGoodsDetails(goodsId, actionType,0);
        }

        // 跳转到特定 商品详情
        @JavascriptInterface
        public void toJumpSpecialGoodsDetails(int goodsId, int actionType, int isOpenRemind) {
            Bundle bundle = new Bundle();
            bundle.putInt("goodsId", goodsId);
            bundle.putInt("action_type", actionType);
            // Only 1 turns the reminder on; 0, 2 or any other value gives false.
            bundle.putBoolean("isOpenRemind", isOpenRemind == 1 ? true : false);
            Util.startActivity(WebViewActivity.this, ActivityGoodsDetails.class, bundle);
        }

        //0元试用
        @JavascriptInterface
        public void onTrial() {
            MGMShareDialog dialog = new MGMShareDialog(WebViewActivity.this);
            dialog.setDialogClickListener(new MGMShareDialog.onDialogClickListener() {
                @Override
                public void wxfriend() {
                    // The share needs the app that the global iwxapi checks for; without it the
                    // user gets a toast and nothing is sent.
                    if (!MyApplicationLike.iwxapi.isWXAppInstalled()) {
                        UIHelper.ToastMessage(WebViewActivity.this, "您未安装微信，无法分享");
                        return;
                    }
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_7_19_activity);
                    // The mini-program path carries the logged-in user's code, so code ABC gives
                    // /pages/index/index?code=ABC. This walks MyApplicationLike.userInfo down to
                    // the user, so that chain must be filled in.
                    WXShareUtils.shareMiniProgram("大牌0元试用，约么？", "/pages/index/index?code="
                            + MyApplicationLike.userInfo.getData().getUser().getCode(), bmp);
                }

                @Override
                public void wxtimeline() {
                }

                @Override
                public void cancel() {
                }
            });
            dialog.show();
        }


        //邀请好友,跳转小程序
        @JavascriptInterface
        public void toInviteFriends() {
            MGMShareDialog dialog = new MGMShareDialog(WebViewActivity.this);
            dialog.setDialogClickListener(new MGMShareDialog.onDialogClickListener() {
                @Override
                public void wxfriend() {
                    if (!MyApplicationLike.iwxapi.isWXAppInstalled()) {
                        UIHelper.ToastMessage(WebViewActivity.this, "您未安装微信，无法分享");
                        return;
                    }

                    // 邀请页面使用单独的分享图
                    if (url.contains("pagesA/invitation")) {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ad_main_page);
                        WXShareUtils.shareMiniProgram("", "/pages/index/index?code="
                                + MyApplicationLike.userInfo.getData().getUser().getCode(), bmp);
                        return;
                    }

                    // 普通的邀请好友分享
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
                    WXShareUtils.shareMiniProgram("", "/pages/index/index?code="
                            + MyApplicationLike.userInfo.getData().getUser().getCode(), bmp);
                }

                @Override
                public void wxtimeline() {
                }

                @Override
                public void cancel() {
                }
            });
            dialog.show();
        }

        // 邀请好友分享
        @JavascriptInterface
        public void toInviteFriends(int activeId) {
            // activeId 0 means a plain invite with the share_logo image and no request; any other
            // value is fetched as a goods id before the dialog is built.
            if (activeId == 0) {
                MGMShareDialog dialog = new MGMShareDialog(WebViewActivity.this);
                dialog.setDialogClickListener(new MGMShareDialog.onDialogClickListener() {
                    @Override
                    public void wxfriend() {
                        if (!MyApplicationLike.iwxapi.isWXAppInstalled()) {
                            UIHelper.ToastMessage(WebViewActivity.this, "您未安装微信，无法分享");
                            return;
                        }

                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
                        WXShareUtils.shareMiniProgram("", "/pages/index/index?code="
                                + MyApplicationLike.userInfo.getData().getUser().getCode(), bmp);
                    }

                    @Override
                    public void wxtimeline() {
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
                return;
            }

            final WebViewActivity mActivity = WebViewActivity.this;
            // 邀请好友入团 需要拉取商品信息
            RxHttpUtils
                    .createApi(ApiServiceII.class)
                    .getGoodsInfo(activeId)
                    .compose(Transformer.<ResultBean<GoodsInfo>>switchSchedulers(new LoadingDialog(mActivity)))
                    .subscribe(new CommonObserver<ResultBean<GoodsInfo>>() {
                        @Override
                        protected void onError(String errorMsg) {
                        }

                        @Override
                        protected void onSuccess(ResultBean<GoodsInfo> data) {
                            // Only result code 200 opens the share dialog; any other code shows
                            // the server's message as a toast and nothing is shared.
                            if (data.getCode() == 200) {
                                final GoodsInfo goodsInfo = data.getResult();
                                MGMShareDialog dialog = new MGMShareDialog(mActivity);
                                dialog.setDialogClickListener(new MGMShareDialog.onDialogClickListener() {
                                    @Override
                                    public void wxfriend() {
                                        if (!MyApplicationLike.iwxapi.isWXAppInstalled()) {
                                            UIHelper.ToastMessage(WebViewActivity.this, "您未安装微信，无法分享");
                                            return;
                                        }

                                        // The share uses the fetched goods id, name and list image
                                        // with the user's code; goodsInfo is final so this later
                                        // click callback can still read it.
                                        WXShareUtils.shareMiniProgramGoods(context, "拼团", goodsInfo.getGoodsId(),
                                                goodsInfo.getGoodsName(), MyApplicationLike.userInfo.getData().getUser().getCode(), goodsInfo.getListImg());
                                    }

                                    @Override
                                    public void wxtimeline() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                                dialog.show();
                            } else {
                                UIHelper.ToastMessage(context, data.getMessage());
                            }
                        }
                    });
        }

        // 群分享商品给好友
        @JavascriptInterface
        public void toInviteFriendsGroup(int isSpecial, int productInfoId, String title, String imgUrl) {
            Bitmap bitmap = null;
            try {
                // get() blocks until Glide has a 100x100 centre-cropped bitmap, which is workable
                // because bridge calls do not run on the UI thread. On ExecutionException or
                // interruption the trace is printed and nothing is shared.
                bitmap = Glide.with(context)
                        .load(imgUrl)
                        .asBitmap() //必须
                        .centerCrop()
                        .into(100, 100)
                        .get();
                // %d takes productInfoId and %s the user code, so 42 and ABC give
                // pagesA/Assemble/Assemble_details?Id=42&code=ABC&ptType=1.
                WXShareUtils.shareMiniProgram(title, String.format("pagesA/Assemble/Assemble_details?Id=%d&code=%s&ptType=1", productInfoId, MyApplicationLike.userInfo.getData().getUser().getCode()), bitmap);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // 群分享商品给好友
        @JavascriptInterface
        public void toInviteFriendsGroup(final int productId, final int groupId) {
            final WebViewActivity mActivity = WebViewActivity.this;
            RxHttpUtils
                    .createApi(ApiServiceII.class)
                    .getGoodsInfo(productId)
                    .compose(Transformer.<ResultBean<GoodsInfo>>switchSchedulers(new LoadingDialog(mActivity)))
                    .subscribe(new CommonObserver<ResultBean<GoodsInfo>>() {
                        @Override
                        protected void onError(String errorMsg) {
                        }

                        @Override
                        protected void onSuccess(ResultBean<GoodsInfo> data) {
                            if (data.getCode() == 200) {
                                final GoodsInfo goodsInfo = data.getResult();
                                MGMShareDialog dialog = new MGMShareDialog(mActivity);
                                dialog.setDialogClickListener(new MGMShareDialog.onDialogClickListener() {
                                    @Override
                                    public void wxfriend() {
                                        if (!MyApplicationLike.iwxapi.isWXAppInstalled()) {
                                            UIHelper.ToastMessage(WebViewActivity.this, "您未安装微信，无法分享");
                                            return;
                                        }
                                        // For example, groupId 7 and user code ABC give
                                        // pagesA/Assemble/Assemble_details?id=7&code=ABC. This
                                        // local url hides the activity's url field inside this
                                        // callback.
                                        String url = "pagesA/Assemble/Assemble_details?id="+groupId+"&code="+ MyApplicationLike.userInfo.getData().getUser().getCode();
                                        // 点击回调在主线程：缩略图异步加载后再分享
                                        WXShareUtils.shareMiniProgram(context, "", url, goodsInfo.getListImg());
                                    }

                                    @Override
                                    public void wxtimeline() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                                dialog.show();
                            } else {
                                UIHelper.ToastMessage(context, data.getMessage());
                            }
                        }
                    });
        }

        // 拉新邀请分享
        @JavascriptInterface
        public void toPullNewUsers() {
            if (!MyApplicationLike.iwxapi.isWXAppInstalled()) {
                UIHelper.ToastMessage(WebViewActivity.this, "您未安装微信，无法分享");
                return;
            }

            // res图片url源 eg: android.resource://[package]/[res type]/[res name]
            Resources resources = context.getResources();
            // Builds a resource URI for the bundled image so Glide can load it through its normal
            // URL path and scale it to 250x200 before sharing, just as remote images are handled.
            String url = "android.resource://" +
                    resources.getResourcePackageName(R.mipmap.ad_home_pull_custom) + '/' +
                    resources.getResourceTypeName(R.mipmap.ad_home_pull_custom) + '/' +
                    resources.getResourceEntryName(R.mipmap.ad_home_pull_custom);

            Bitmap bitmap = null;
            try {
                bitmap = Glide.with(context)
                        .load(url)
                        .asBitmap() //必须
                        .centerCrop()
                        .into(250, 200)
                        .get();

                ILog.w("bitmap  size = " + bitmap.getAllocationByteCount());
                WXShareUtils.shareMiniProgram("", "/pages/index/index?code=" + MyApplicationLike.userInfo.getData().getUser().getCode(), bitmap);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


        }

        // 跳转 加购物车 原生支付
        @JavascriptInterface
        public void toJumpPaying(String orderIds[], int orderGroupId) {
            // An empty array returns without opening payment and without closing this page.
            if (orderIds.length == 0) {
                return;
            }

            Log.d("aaaaaa", Arrays.toString(orderIds) + "\n" + orderGroupId);

            Bundle bundle = new Bundle();
            // PayActivity receives the ids as one JSON array string, e.g. ["12","34"]; the String
            // overloads below pass the page's text through unchanged instead.
            bundle.putString("orderIds", new Gson().toJson(orderIds));
            bundle.putString("page_from", "webview_order_wait_pay");
            // The group id travels as text; the overloads without it pass -1, which arrives as
            // "-1".
            bundle.putString("order_group_id", String.valueOf(orderGroupId));
            Util.startActivity(WebViewActivity.this, PayActivity.class, bundle);// 支付
            // 把本页面 finish 释放掉
            finish();
        }

        // 跳转 加购物车 原生支付
        @JavascriptInterface
        public void toJumpPaying(String orderIds[]) {
            Log.d("aaaaaa", Arrays.toString(orderIds));

            // Delegates with orderGroupId -1, so an empty array still returns early there.
            toJumpPaying(orderIds, -1);
        }

        // 跳转 加购物车 原生支付
        @JavascriptInterface
        public void toJumpPaying(String orderIds) {
            Log.d("aaaaaa", orderIds);

            // Resolves to the (String, int) overload, so the text goes through without any
            // emptiness check.
            toJumpPaying(orderIds, -1);
        }

        // 跳转 加购物车 原生支付
        @JavascriptInterface
        public void toJumpPaying(String orderIds, int orderGroupId) {
            Log.d("aaaaaa", orderIds + "\n" + orderGroupId);

            Bundle bundle = new Bundle();
            bundle.putString("orderIds", orderIds);
            bundle.putString("page_from", "webview_order_wait_pay");
            bundle.putString("order_group_id", String.valueOf(orderGroupId));
            Util.startActivity(WebViewActivity.this, PayActivity.class, bundle);// 支付
            // Finishing after starting PayActivity means back from payment does not return to this
            // page.
            finish();
        }

        // 跳转 到首页
        @JavascriptInterface
        public void toJumpHome() {
            Intent intent = new Intent(mContext, MainActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has everything
            // above it removed, this page included, and gets the intent in onNewIntent instead of
            // being recreated.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("jumpToTab", "1");
            startActivity(intent);
        }

        // 保存图片
        @JavascriptInterface
        public void saveImg() {
            // The saved picture is always the bundled active_save_img resource, never anything
            // taken from the page.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.active_save_img);
            boolean isSaveSuccess = saveImageToGallery(context, bitmap);
            if (isSaveSuccess) {
                UIHelper.ToastMessage(context, "保存图片成功");
            } else {
                UIHelper.ToastMessage(context, "保存图片失败");
            }
        }

        @JavascriptInterface
        public void debug(String content) {
            Log.w("webview", content);
        }

        public void gotoInviteWebPage() {
            //普通vip会员邀请页面
            UserInfoBean.DataBean.UserBean userBean = MyApplicationLike.userInfo.getData().getUser();
            Intent intent = new Intent(context, WebViewActivity.class);
            String userCode = userBean.getCode();
            // Global.mH5SUrl is put before the page path, then the format fills token, user level
            // and user code in that order; type is fixed at 2.
            intent.putExtra("url", String.format(Global.mH5SUrl+"pages/vip_invitation/vip_invitation?token=%s&level=%s&userCode=%s&type=2", MyApplicationLike.token, userBean.getLevel(), userCode));
            context.startActivity(intent);
        }
    }

    WebViewClient baseWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.i("KDFInfoWebView", "onReceivedError" + errorCode);
            // The WebView is hidden, not removed, so the retry button can show it again and
            // reload.
            mWebView.setVisibility(View.INVISIBLE);
            mLLNoData.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link, whatever its host, loads in this same WebView; returning true tells the
            // WebView the navigation has been handled here.
            mWebView.loadUrl(url);
            return true;
        }
    };

    WebChromeClient wcc = new WebChromeClient() {
        private ValueCallback<Uri[]> mImgUriCallbacl;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the header text only when it is non-null, contains no "http"
            // and passes Util.isChineseChar; otherwise the current header text stays.
            if (title != null && !title.contains("http")
                    &&Util.isChineseChar(title)) {
                mTitle.setText(title);
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        }

        // For Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mImgUriCallbacl = filePathCallback;
            return true;
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 开启 h5 的本地存储
     */
    private void supportLocalStorage() {
        // Runs from iniView before any loadUrl, so these storage settings already apply to the
        // first page.
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Web SQL data goes to the cache directory, while geolocation data goes to the app-private
        // "database" directory, which getDir creates if missing.
        String dir = this.getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(dir);
        String databasePath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);
        // Lets script call window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * 系统返回键与页面返回按钮同样处理
     */
    @Override
    public void onBackPressed() {
        myOnBackPressed();
    }

    private void myOnBackPressed() {
        //网页能回退则先回退，否则关闭页面
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // clearCache(true) removes disk files as well as memory cache, and that cache is
            // shared by every WebView in the app; destroy runs before super.onDestroy.
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The presenter's view callbacks are empty, so loading and error signals from it have no
     * visible effect on this screen.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 保存到图库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File storePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy");
        // Images go into a "dearxy" folder at the root of external storage; mkdir creates only
        // that last level, not missing parents.
        if (!storePath.exists()) {
            storePath.mkdir();
        }

        // 获取系统时间毫秒值
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(storePath, fileName);

        boolean isSuccess = false;
        try {
            // Quality 60 of 100. isSuccess takes compress's result, and the media-scanner
            // broadcast below is sent even when compress returned false.
            FileOutputStream fos = new FileOutputStream(file);
            // 保存图片
            isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            // 其次把文件插入到系统图库
            Uri uri = Uri.fromFile(file);
            // The broadcast asks the media scanner to index the new file so gallery apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException while opening, writing, flushing or closing the file returns false.
            return false;
        }

        // Past the try block, the result is whatever compress returned.
        if (isSuccess) {
            return true;
        }
        return false;
    }


}
