/*
 * Connects the views of the goods-details activity's layout to the activity's fields and to its
 * click handler, and later disconnects them. The constructor looks up each view id under a root
 * view, stores most of the views on the activity, and gives thirteen of them a debouncing listener
 * that forwards to the activity's single onClick. ButterKnife's Utils throws if a required id is
 * absent or its view has the wrong type, so the layout must hold every id listed here. unbind
 * reverses the work: it clears the activity fields and detaches the listeners, and it works only
 * once per instance.
 */
package com.quarerio.www.ui.ui.product_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerio.www.R;
import com.zhouwei.mzbanner.MZBannerView;

public class ActivityGoodsDetails_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind, which treats null here as the sign that the
   * bindings were already cleared.
   */
  private ActivityGoodsDetails target;

  /**
   * Each view that gets a click listener is also kept here, not only on the activity. unbind nulls
   * the activity fields before it detaches the listeners, and the rl_show_message row has no
   * activity field at all.
   */
  private View ivBackView;
  private View ivShoppingCartView;
  private View tvGoToUpgradeView;
  private View ivGoToUpgradeView;
  private View rlSkuSelectView;
  private View llGoodsAddCartView;
  private View tvPriceShareView;
  private View tvCommissionView;
  private View tvSpikeRemindView;
  private View tvGroupBottom1View;
  private View tvGroupBottom2View;
  private View memberBuyNowView;
  private View rlShowMessageView;

  @UiThread
  public ActivityGoodsDetails_ViewBinding(ActivityGoodsDetails target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGoodsDetails_ViewBinding(final ActivityGoodsDetails target, View source) {
    // Every id below is searched under source, in a fixed order. The first missing or mistyped
    // view aborts construction with an exception whose message includes the quoted description
    // string. Activity fields assigned before that point stay assigned.
    this.target = target;

    // Reused temporary for views that need both a typed field and a listener. Each is looked up
    // untyped first, then cast for the activity field, kept for unbind, and given its listener.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the view against the class given here. If the layout puts some other widget
    // type under iv_back, binding stops with an exception rather than a later ClassCastException.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a further click that arrives while an earlier one is still
    // being dispatched, and otherwise calls doClick. Every listener in this constructor passes the
    // clicked view to the same target.onClick, so that method must tell the buttons apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "field 'mIvShoppingCart' and method 'onClick'");
    target.mIvShoppingCart = Utils.castView(view, R.id.iv_shopping_cart, "field 'mIvShoppingCart'", ImageView.class);
    ivShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner is typed as the third-party MZBannerView. A plain view with this id in the layout
    // would fail the type check.
    target.mMzBannerView = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mMzBannerView'", MZBannerView.class);
    target.mTvImgPosition = Utils.findRequiredViewAsType(source, R.id.tv_img_position, "field 'mTvImgPosition'", TextView.class);
    target.mTvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'mTvPriceFirst'", TextView.class);
    target.mTvSoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_sold_number, "field 'mTvSoldNumber'", TextView.class);
    target.mTvPriceSecond = Utils.findRequiredViewAsType(source, R.id.tv_price_second, "field 'mTvPriceSecond'", TextView.class);
    target.mTvMemberFirst = Utils.findRequiredViewAsType(source, R.id.tv_member_first, "field 'mTvMemberFirst'", TextView.class);
    target.mTvMemberSecond = Utils.findRequiredViewAsType(source, R.id.tv_member_second, "field 'mTvMemberSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_upgrade, "field 'mTvGoToUpgrade' and method 'onClick'");
    target.mTvGoToUpgrade = Utils.castView(view, R.id.tv_go_to_upgrade, "field 'mTvGoToUpgrade'", TextView.class);
    tvGoToUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_to_upgrade, "field 'mIvGoToUpgrade' and method 'onClick'");
    target.mIvGoToUpgrade = Utils.castView(view, R.id.iv_go_to_upgrade, "field 'mIvGoToUpgrade'", ImageView.class);
    ivGoToUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsMessage = Utils.findRequiredViewAsType(source, R.id.tv_goods_message, "field 'mTvGoodsMessage'", TextView.class);
    target.mTvSkuSelect = Utils.findRequiredViewAsType(source, R.id.tv_sku_select, "field 'mTvSkuSelect'", TextView.class);
    target.mIvSpecificationSelect = Utils.findRequiredViewAsType(source, R.id.iv_specification_select, "field 'mIvSpecificationSelect'", ImageView.class);
    // The whole rl_sku_select layout receives the click, as a RelativeLayout, so taps anywhere
    // inside it reach onClick.
    view = Utils.findRequiredView(source, R.id.rl_sku_select, "field 'mRlSkuSelect' and method 'onClick'");
    target.mRlSkuSelect = Utils.castView(view, R.id.rl_sku_select, "field 'mRlSkuSelect'", RelativeLayout.class);
    rlSkuSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRichText = Utils.findRequiredViewAsType(source, R.id.tv_rich_text, "field 'mTvRichText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_add_cart, "field 'mLlGoodsAddCart' and method 'onClick'");
    target.mLlGoodsAddCart = Utils.castView(view, R.id.ll_goods_add_cart, "field 'mLlGoodsAddCart'", LinearLayout.class);
    llGoodsAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_share, "field 'mTvPriceShare' and method 'onClick'");
    target.mTvPriceShare = Utils.castView(view, R.id.tv_price_share, "field 'mTvPriceShare'", TextView.class);
    tvPriceShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commission, "field 'mTvCommission' and method 'onClick'");
    target.mTvCommission = Utils.castView(view, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    tvCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'mBtnBuyNow'", Button.class);
    target.mTvNoCount = Utils.findRequiredViewAsType(source, R.id.tv_no_count, "field 'mTvNoCount'", TextView.class);
    // Bound as the support library's NestedScrollView, so the view with id sv must be that class
    // or a subclass.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", NestedScrollView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    // The spike and group views are all required lookups. The layout must contain every one of
    // them, even if a given page shows only one price variant.
    target.tvPriceFirstSpike = Utils.findRequiredViewAsType(source, R.id.tv_price_first_spike, "field 'tvPriceFirstSpike'", TextView.class);
    target.tvPriceSecondSpike = Utils.findRequiredViewAsType(source, R.id.tv_price_second_spike, "field 'tvPriceSecondSpike'", TextView.class);
    target.btnSpikeType = Utils.findRequiredViewAsType(source, R.id.btn_spike_type, "field 'btnSpikeType'", Button.class);
    target.tvSpikeTime = Utils.findRequiredViewAsType(source, R.id.tv_spike_time, "field 'tvSpikeTime'", TextView.class);
    target.tvSpikeType = Utils.findRequiredViewAsType(source, R.id.tv_spike_type, "field 'tvSpikeType'", TextView.class);
    target.tvSpikeHour = Utils.findRequiredViewAsType(source, R.id.tv_spike_hour, "field 'tvSpikeHour'", TextView.class);
    target.tvSpikeMinute = Utils.findRequiredViewAsType(source, R.id.tv_spike_minute, "field 'tvSpikeMinute'", TextView.class);
    target.tvSpikeSecond = Utils.findRequiredViewAsType(source, R.id.tv_spike_second, "field 'tvSpikeSecond'", TextView.class);
    target.llSpikeReady = Utils.findRequiredViewAsType(source, R.id.ll_spike_ready, "field 'llSpikeReady'", LinearLayout.class);
    target.tvPriceFirstGroup = Utils.findRequiredViewAsType(source, R.id.tv_price_first_group, "field 'tvPriceFirstGroup'", TextView.class);
    target.tvPriceSecondGroup = Utils.findRequiredViewAsType(source, R.id.tv_price_second_group, "field 'tvPriceSecondGroup'", TextView.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.rvCurrentGroup = Utils.findRequiredViewAsType(source, R.id.rv_current_group, "field 'rvCurrentGroup'", RecyclerView.class);
    target.llCurrentGroup = Utils.findRequiredViewAsType(source, R.id.ll_current_group, "field 'llCurrentGroup'", LinearLayout.class);
    target.llGroupCreate = Utils.findRequiredViewAsType(source, R.id.ll_group_create, "field 'llGroupCreate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_spike_remind, "field 'tvSpikeRemind' and method 'onClick'");
    target.tvSpikeRemind = Utils.castView(view, R.id.tv_spike_remind, "field 'tvSpikeRemind'", TextView.class);
    tvSpikeRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_bottom_1, "field 'tvGroupBottom1' and method 'onClick'");
    target.tvGroupBottom1 = Utils.castView(view, R.id.tv_group_bottom_1, "field 'tvGroupBottom1'", TextView.class);
    tvGroupBottom1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_bottom_2, "field 'tvGroupBottom2' and method 'onClick'");
    target.tvGroupBottom2 = Utils.castView(view, R.id.tv_group_bottom_2, "field 'tvGroupBottom2'", TextView.class);
    tvGroupBottom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGroupBottom = Utils.findRequiredViewAsType(source, R.id.ll_group_bottom, "field 'llGroupBottom'", LinearLayout.class);
    target.llRlSpikeLeft = Utils.findRequiredViewAsType(source, R.id.ll_rl_spike_left, "field 'llRlSpikeLeft'", RelativeLayout.class);
    target.llRlSpikeRight = Utils.findRequiredViewAsType(source, R.id.ll_rl_spike_right, "field 'llRlSpikeRight'", RelativeLayout.class);
    target.tvGroupMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_member_number, "field 'tvGroupMemberNumber'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // The id btn_buy_now_member differs from the field name memberBuyNow. Only the id and the
    // quoted description tie the two together, so a rename must change both.
    view = Utils.findRequiredView(source, R.id.btn_buy_now_member, "field 'memberBuyNow' and method 'onClick'");
    target.memberBuyNow = Utils.castView(view, R.id.btn_buy_now_member, "field 'memberBuyNow'", Button.class);
    memberBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShowMessage = Utils.findRequiredViewAsType(source, R.id.iv_goods_message_show, "field 'mShowMessage'", ImageView.class);
    // rl_show_message is bound for its click only. The activity keeps no field for it, so the
    // description names just the method, and rlShowMessageView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.rl_show_message, "method 'onClick'");
    rlShowMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodsDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so the instance counts as unbound even if a
    // later line throws.
    this.target = null;

    // After these assignments, activity code that reads any bound field gets null. Nothing here
    // stops such reads, so callers must not touch the views after unbind.
    target.rlTitle = null;
    target.ivBack = null;
    target.mIvShoppingCart = null;
    target.mMzBannerView = null;
    target.mTvImgPosition = null;
    target.mTvPriceFirst = null;
    target.mTvSoldNumber = null;
    target.mTvPriceSecond = null;
    target.mTvMemberFirst = null;
    target.mTvMemberSecond = null;
    target.mTvGoToUpgrade = null;
    target.mIvGoToUpgrade = null;
    target.mTvGoodsName = null;
    target.mTvGoodsMessage = null;
    target.mTvSkuSelect = null;
    target.mIvSpecificationSelect = null;
    target.mRlSkuSelect = null;
    target.mTvRichText = null;
    target.mLlGoodsAddCart = null;
    target.mTvPriceShare = null;
    target.mTvCommission = null;
    target.mBtnBuyNow = null;
    target.mTvNoCount = null;
    target.mScrollView = null;
    target.rlNormal = null;
    target.tvPriceFirstSpike = null;
    target.tvPriceSecondSpike = null;
    target.btnSpikeType = null;
    target.tvSpikeTime = null;
    target.tvSpikeType = null;
    target.tvSpikeHour = null;
    target.tvSpikeMinute = null;
    target.tvSpikeSecond = null;
    target.llSpikeReady = null;
    target.tvPriceFirstGroup = null;
    target.tvPriceSecondGroup = null;
    target.rlGroup = null;
    target.llNormal = null;
    target.rvCurrentGroup = null;
    target.llCurrentGroup = null;
    target.llGroupCreate = null;
    target.tvSpikeRemind = null;
    target.tvGroupBottom1 = null;
    target.tvGroupBottom2 = null;
    target.llGroupBottom = null;
    target.llRlSpikeLeft = null;
    target.llRlSpikeRight = null;
    target.tvGroupMemberNumber = null;
    target.ivImg = null;
    target.llNoData = null;
    target.memberBuyNow = null;
    target.mShowMessage = null;

    // Each anonymous listener holds the activity through the captured target. Setting null drops
    // that reference from the view, and then the kept view reference is released too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShoppingCartView.setOnClickListener(null);
    ivShoppingCartView = null;
    tvGoToUpgradeView.setOnClickListener(null);
    tvGoToUpgradeView = null;
    ivGoToUpgradeView.setOnClickListener(null);
    ivGoToUpgradeView = null;
    rlSkuSelectView.setOnClickListener(null);
    rlSkuSelectView = null;
    llGoodsAddCartView.setOnClickListener(null);
    llGoodsAddCartView = null;
    tvPriceShareView.setOnClickListener(null);
    tvPriceShareView = null;
    tvCommissionView.setOnClickListener(null);
    tvCommissionView = null;
    tvSpikeRemindView.setOnClickListener(null);
    tvSpikeRemindView = null;
    tvGroupBottom1View.setOnClickListener(null);
    tvGroupBottom1View = null;
    tvGroupBottom2View.setOnClickListener(null);
    tvGroupBottom2View = null;
    memberBuyNowView.setOnClickListener(null);
    memberBuyNowView = null;
    rlShowMessageView.setOnClickListener(null);
    rlShowMessageView = null;
  }
}
