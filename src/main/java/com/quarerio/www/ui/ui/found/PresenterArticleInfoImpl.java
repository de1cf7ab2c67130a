/*
 * Presenter for the article details screen: it reads the article id and thumbnail from the hosting
 * activity's intent, loads the details, and handles likes and WeChat mini program shares.
 * getArticleDetails has to succeed before the other actions can use the details, since its
 * response is what fills mData. Likes and shares are sent to the server and, on code 200, the
 * matching count in mData is raised by one and pushed to the view instead of reloading. The view
 * is cast to ActivityArticleInfo, Context and Activity, so it has to be that activity.
 */
package com.quarerio.www.ui.ui.found;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.beanII.ArticleDetailsBean;
import com.quarerio.www.beanII.ResultBean;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.utils.CangShuMemberUtils;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.widget.LoadingDialog;
import com.quarerio.www.wxapi.WXShareUtils;

class PresenterArticleInfoImpl implements PresenterArticleInfo {

    private final ArticleInfoView mView;
    // 文章id
    private final int mArticleId;
    // 当前文章信息
    private ArticleDetailsBean mData;
    // 缩略图
    private final String mThumb;

    /**
     * Both extras are read once here; a missing article_id becomes 0 and a missing thumb stays
     * null.
     */
    public PresenterArticleInfoImpl(ArticleInfoView view) {
        mView = view;
        mArticleId = ((ActivityArticleInfo) mView).getIntent().getIntExtra("article_id", 0);
        mThumb = ((ActivityArticleInfo) mView).getIntent().getStringExtra("thumb");
    }

    /**
     * 点赞
     */
    @Override
    public void approval() {
        // When the member check fails, the like request is not sent at all.
        if (!CangShuMemberUtils.isLoginAndFullState((Context) mView)) return;

        // Only this request gives a LoadingDialog to the scheduler switch; the other requests in
        // this class pass none.
        RxHttpUtils.createApi(ApiServiceII.class).articleApproval(mArticleId)
                .compose(Transformer.<ResultBean<String>>switchSchedulers(new LoadingDialog((Activity) mView)))
                .subscribe(new CommonObserver<ResultBean<String>>() {
                    // Network errors are ignored here and in the other requests of this class;
                    // only a reply with a non-200 code reaches the user, as a toast of its
                    // message.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(ResultBean<String> bean) {
                        if (200 == bean.getCode()) {
                            // The like count is raised locally by one instead of reloaded, and only
                            // once the details have loaded.
                            if (mData != null) {
                                mData.setCollectTime(mData.getCollectTime() + 1);

                                // The view receives the new total, e.g. 41 likes become 42.
                                mView.addFans(mData.getCollectTime());
                            }
                        } else {
                            UIHelper.ToastMessage((Context) mView, bean.getMessage());
                        }
                    }
                });

    }

    /**
     * 分享
     */
    @Override
    public void share() {

        // Only the server count is handled here; the WeChat, member and details checks are done by
        // shareDialog, which calls this.
        RxHttpUtils.createApi(ApiServiceII.class).shareArticle(mArticleId)
                .compose(Transformer.<ResultBean<String>>switchSchedulers()).subscribe(new CommonObserver<ResultBean<String>>() {
            @Override
            protected void onError(String errorMsg) {
            }

            @Override
            protected void onSuccess(ResultBean<String> bean) {
                if (200 == bean.getCode()) {
                    // The forward count is raised locally in the same way: a stored 5 becomes 6
                    // and the view is given 6.
                    mData.setForwardTime(mData.getForwardTime() + 1);
                    mView.share(mData.getForwardTime());
                } else {
                    UIHelper.ToastMessage((Context) mView, bean.getMessage());
                }
            }
        });
    }

    /**
     * 获取详情数据
     */
    @Override
    public void getArticleDetails() {

        RxHttpUtils.createApi(ApiServiceII.class).getArticleDetails(mArticleId)
                .compose(Transformer.<ResultBean<ArticleDetailsBean>>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean<ArticleDetailsBean>>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(ResultBean<ArticleDetailsBean> bean) {
                        if (200 == bean.getCode()) {
                            mView.setData(bean.getResult());
                            // mData is set only here: until then approval skips its count and
                            // shareDialog does nothing.
                            mData = bean.getResult();
                        } else {
                            // On a non-200 code, mData and the view keep whatever they already
                            // held.
                            UIHelper.ToastMessage((Context) mView, bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 分享
     */
    @Override
    public void shareDialog() {
        // The checks run in order: WeChat installed, then member state, then loaded details; the
        // first one that fails ends the call, and only the WeChat check shows a message.
        if (!MyApplicationLike.iwxapi.isWXAppInstalled()) {
            UIHelper.ToastMessage((Context) mView, "您未安装微信，无法分享");
            return;
        }
        if (!CangShuMemberUtils.isLoginAndFullState((Context) mView)) return;
        // The share is built from the details, so nothing is shared before they have loaded.
        if (mData == null) return;

        // The share count request is sent before the WeChat share starts and does not wait for it.
        share();
        // The id goes in as a number and the other values as text, e.g. id 7 gives a query that
        // starts id=7&title=; the user code comes from the logged-in user info.
        String path = String.format("/pagesA/findarticle/findarticle?id=%d&title=%s&time=%s&thumb=%s&code=%s", mArticleId, mData.getTitle(), mData.getPublishTime(), mThumb, MyApplicationLike.userInfo.getData().getUser().getCode());
        // With no thumbnail url (null or empty), an empty byte array is passed as the image;
        // otherwise the activity and the url go to the other overload.
        if (TextUtils.isEmpty(mThumb)) {
            WXShareUtils.shareMiniProgram(mData.getTitle(), path, new byte[0]);
        } else {
            WXShareUtils.shareMiniProgram((ActivityArticleInfo) mView, mData.getTitle(), path, mThumb);
        }
    }
}
