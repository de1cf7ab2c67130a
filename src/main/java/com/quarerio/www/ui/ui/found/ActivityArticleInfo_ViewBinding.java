/*
 * Connects ActivityArticleInfo's BindView fields to views in its layout and sends taps on the like
 * and share rows to the activity's click method. The one-argument constructor binds against the
 * activity window's decor view. The two-argument constructor finds each view by id and fails if a
 * required view is missing or has the wrong type. unbind clears every field and both click
 * listeners, and it may run only once.
 */
package com.quarerio.www.ui.ui.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;

public class ActivityArticleInfo_ViewBinding implements Unbinder {
    private ActivityArticleInfo target;

    /**
     * Keep the two clickable rows so that unbind can remove their listeners.
     */
    private View view2131296508;
    private View view2131296550;

    @UiThread
    public ActivityArticleInfo_ViewBinding(ActivityArticleInfo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleInfo_ViewBinding(final ActivityArticleInfo target, View source) {
        this.target = target;

        View view;
        target.tvArticleNumber = Utils.findRequiredViewAsType(source, R.id.tv_article_number, "field 'tvArticleNumber'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_approval, "field 'llApproval' and method 'click'");
        target.llApproval = Utils.castView(view, R.id.ll_approval, "field 'llApproval'", LinearLayout.class);
        view2131296508 = view;
        // The debouncing listener lets a quick burst of taps reach click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvShareNumber = Utils.findRequiredViewAsType(source, R.id.tv_share_number, "field 'tvShareNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'click'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        view2131296550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivArticleTouched = Utils.findRequiredViewAsType(source, R.id.iv_article_touched, "field 'ivArticleTouched'", ImageView.class);
        target.ivArticleShared = Utils.findRequiredViewAsType(source, R.id.iv_is_share, "field 'ivArticleShared'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityArticleInfo target = this.target;
        // Throws on a second unbind, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvArticleNumber = null;
        target.tvTitle = null;
        target.llApproval = null;
        target.tvShareNumber = null;
        target.llShare = null;
        target.tvContent = null;
        target.ivArticleTouched = null;
        target.ivArticleShared = null;

        // Removing the listeners drops their references to the activity along with the views.
        view2131296508.setOnClickListener(null);
        view2131296508 = null;
        view2131296550.setOnClickListener(null);
        view2131296550 = null;
    }
}
