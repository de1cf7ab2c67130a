/*
 * Connects MemberFragment's annotated fields and its onClick method to the views under a layout
 * root for ButterKnife, and disconnects them in unbind. The constructor looks up each view by id,
 * checks its type and stores it in the fragment. For the three clickable views, it also keeps a
 * local reference and attaches a debouncing listener that forwards to onClick. unbind reverses all
 * of this once: it clears the stored target, nulls every field and removes the three listeners, so
 * a second call throws.
 */
package com.quarerio.www.ui.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;
import com.quarerio.www.utils.MyScrollView;
import com.quarerio.www.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field also records whether the binding has already been
   * cleared.
   */
  private MemberFragment target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove the listeners it
   * attached.
   */
  private View mLlAdView;

  private View mTvMemberRechargeView;

  private View mLlMakeMoneyView;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    // A reused temporary for views that need both a field assignment and a click listener.
    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and the
    // quoted string names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'scrollView'", MyScrollView.class);
    target.mIvMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'mIvMemberIcon'", CircleImageView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'mTvMemberLevel'", TextView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    // The lookup and the cast are done separately so the same view can be saved for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_jump_to_buy_member, "field 'mLlAd' and method 'onClick'");
    target.mLlAd = Utils.castView(view, R.id.ll_jump_to_buy_member, "field 'mLlAd'", LinearLayout.class);
    mLlAdView = view;
    // ButterKnife's debouncer drops further clicks until a posted reset runs, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMemberTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_member_time_desc, "field 'mTvMemberTimeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_member_recharge, "field 'mTvMemberRecharge' and method 'onClick'");
    target.mTvMemberRecharge = Utils.castView(view, R.id.tv_member_recharge, "field 'mTvMemberRecharge'", TextView.class);
    mTvMemberRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMemberTime = Utils.findRequiredViewAsType(source, R.id.ll_member_time, "field 'llMemberTime'", LinearLayout.class);
    target.mTvMemberLevelRate = Utils.findRequiredViewAsType(source, R.id.tv_member_level_rate, "field 'mTvMemberLevelRate'", TextView.class);
    target.mPbMemberRate = Utils.findRequiredViewAsType(source, R.id.pb_member_rate, "field 'mPbMemberRate'", ProgressBar.class);
    target.mBtnMemberRateInfo = Utils.findRequiredViewAsType(source, R.id.btn_member_rate_info, "field 'mBtnMemberRateInfo'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_make_money, "field 'llMakeMoney' and method 'onClick'");
    target.llMakeMoney = Utils.castView(view, R.id.ll_make_money, "field 'llMakeMoney'", LinearLayout.class);
    mLlMakeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlValueMember = Utils.findRequiredViewAsType(source, R.id.rl_value_member, "field 'mRlValueMember'", RelativeLayout.class);
    target.mIvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.iv_current_level, "field 'mIvCurrentLevel'", ImageView.class);
    target.mIvUpgradeLevel = Utils.findRequiredViewAsType(source, R.id.iv_upgrade_level, "field 'mIvUpgradeLevel'", ImageView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'mVp'", ViewPager.class);
    target.mNts = Utils.findRequiredViewAsType(source, R.id.nts, "field 'mNts'", MagicIndicator.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    // After this line, every @BindView field of the fragment is set, so its code may use them.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // A second unbind call fails here instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.scrollView = null;
    target.mIvMemberIcon = null;
    target.mTvMemberName = null;
    target.mTvMemberLevel = null;
    target.mIvAd = null;
    target.mLlAd = null;
    target.mTvMemberTimeDesc = null;
    target.mTvMemberRecharge = null;
    target.llMemberTime = null;
    target.mTvMemberLevelRate = null;
    target.mPbMemberRate = null;
    target.mBtnMemberRateInfo = null;
    target.llMakeMoney = null;
    target.mRlValueMember = null;
    target.mIvCurrentLevel = null;
    target.mIvUpgradeLevel = null;
    target.mVp = null;
    target.mNts = null;
    target.mSrl = null;
    target.ll = null;

    // The listeners capture the fragment; removing them stops the views from holding the fragment
    // after unbinding.
    mLlAdView.setOnClickListener(null);
    mLlAdView = null;
    mTvMemberRechargeView.setOnClickListener(null);
    mTvMemberRechargeView = null;
    mLlMakeMoneyView.setOnClickListener(null);
    mLlMakeMoneyView = null;
  }
}
