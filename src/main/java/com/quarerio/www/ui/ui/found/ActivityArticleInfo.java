/*
 * Shows one article with its like and share counts, their icons, and its rich content.
 * initPresenter builds PresenterArticleInfoImpl with this activity as its view, and iniView asks
 * that presenter for the article details. iniView relies on initPresenter having already run,
 * because it uses p. setData fills in the counts, icons and content, and addFans, share and
 * refreshState update the counts and icons afterward. Tapping the like row goes straight to the
 * presenter. Tapping the share row opens a share dialog, or the login screen if the user is not
 * logged in.
 */
package com.quarerio.www.ui.ui.found;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.beanII.ArticleDetailsBean;
import com.quarerio.www.ui.activity.BaseActivity;
import com.quarerio.www.ui.activity.LoginBeforeActivity;
import com.quarerio.www.utils.Util;
import com.quarerio.www.widget.MGMShareDialog;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容详情
 */
public class ActivityArticleInfo extends BaseActivity implements ArticleInfoView {
    /**
     * Null until initPresenter runs; every click and load goes through it.
     */
    PresenterArticleInfo p;
    @BindView(R.id.tv_article_number)
    TextView tvArticleNumber;
    @BindView(R.id.iv_is_share)
    ImageView ivArticleShared;
    @BindView(R.id.iv_article_touched)
    ImageView ivArticleTouched;
    @BindView(R.id.tv_share_number)
    TextView tvShareNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_approval)
    LinearLayout llApproval;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Created on the first share tap by a logged-in user and reused for later taps.
     */
    MGMShareDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article_info;
    }

    @Override
    protected void initPresenter() {
        p = new PresenterArticleInfoImpl(this);
    }

    @Override
    protected void iniView() {
        p.getArticleDetails();
    }

    /**
     * Sets the new like count and always switches to the liked icon; only refreshState can show
     * the unliked one.
     */
    @Override
    public void addFans(int collectTime) {
        tvArticleNumber.setText(collectTime + "");
        ivArticleTouched.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.approval));
    }

    @Override
    public void share(int forwardTime) {
        tvShareNumber.setText(forwardTime + "");
        ivArticleShared.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.share_red));
    }

    @Override
    public void setData(ArticleDetailsBean v) {
        tvTitle.setText("内容详情");

        tvArticleNumber.setText(v.getCollectTime() + "");
        tvShareNumber.setText(v.getForwardTime() + "");

        // Any nonzero flag counts as set: isCollect 1 shows the approval icon and isForWord 0
        // shows share_black.
        refreshState(v.getIsCollect(), v.getIsForWord());

        OnImageLongClickListener listener = new OnImageLongClickListener() {
            @Override
            public boolean imageLongClicked(List<String> imageUrls, int clickedImageIndex) {
                // The viewer opens at the pressed image, so a long press on the third image passes
                // index 2. The image numbers are shown, and downloading is enabled under the
                // pictureviewer path.
                PictureConfig config = new PictureConfig.Builder()
                        .setListData((ArrayList<String>) imageUrls)
                        .setPosition(clickedImageIndex)
                        .setDownloadPath("pictureviewer")
                        .setIsShowNumber(true)
                        .needDownload(true)
                        .setPlacrHolder(R.mipmap.default_fenlei_item)
                        .build();
                ImagePagerActivity.startActivity(mContext, config);
                return true;
            }
        };
        // Renders the article's rich content into the text view. Images in it are shown as part of
        // the text, and a long press on one opens the picture viewer.
        RichText.from(v.getContent()).imageLongClick(listener).into(tvContent);
    }

    @Override
    public void refreshState(int isCollect, int isForWord) {
        if (isCollect == 0) {
            ivArticleTouched.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.unapproval));
        } else {
            ivArticleTouched.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.approval));
        }
        if (isForWord == 0) {
            ivArticleShared.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.share_black));
        } else {
            ivArticleShared.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.share_red));
        }

    }

    @OnClick({R.id.ll_approval, R.id.ll_share})
    public void click(View view) {
        // Both rows share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_approval:
                p.approval();
                break;
            case R.id.ll_share:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        // Sharing requires login: a user who is not logged in goes to LoginBeforeActivity, and no
        // dialog is created or shown.
        if (!MyApplicationLike.isLogin) {
            Util.startActivity(this, LoginBeforeActivity.class);
            return;
        }

         if (dialog == null) {
            dialog = new MGMShareDialog(this);
        }
        // The listener is set again on every tap. Only the friend option reaches the presenter;
        // the timeline and cancel callbacks have empty bodies.
        dialog.setDialogClickListener(new MGMShareDialog.onDialogClickListener() {
            @Override
            public void wxfriend() {
                p.shareDialog();
            }

            @Override
            public void wxtimeline() {
            }

            @Override
            public void cancel() {
            }
        });
        // Stops an already visible dialog from being shown a second time.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
