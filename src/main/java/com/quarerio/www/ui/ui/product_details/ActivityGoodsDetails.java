/*
 * Runs the product detail page, showing an image banner, prices, sales count, member earnings, a
 * collapsible remark, rich-text content and bottom buy buttons for one GoodsInfo. The activity is
 * the GoodsDetailsView for a PresenterGoodsDetailsImpl that it creates with itself. The
 * presenter's mActionType picks the page mode: 0 is the plain page, 1 and 2 are spike pages with a
 * countdown, and 3 is a group-buy page. Every purchase path goes through showAddGoodsPopupWindow
 * with a click type. That popup keeps the chosen spec ids in selectSku, turns them into a key with
 * getSpecKey, and looks the key up in the goods' spec price map. It then calls the presenter to
 * add to cart, buy, or buy with a group, using p.uuid where one has been set. The shared fields
 * mGoodsInfo, selectSku, goodsPrice and goodsAmount live from initInfo and from each popup until
 * it is dismissed; onPause closes the popup and onDestroy releases the presenter, timer, adapter
 * and RichText.
 */
package com.quarerio.www.ui.ui.product_details;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.beanII.GoodsActionGroupBean;
import com.quarerio.www.beanII.GoodsActionSpikeBean;
import com.quarerio.www.beanII.GoodsInfo;
import com.quarerio.www.ui.activity.BaseActivity;
import com.quarerio.www.ui.activity.MainActivity;
import com.quarerio.www.ui.activity.ShoppingCartActivity;
import com.quarerio.www.utils.CangShuMemberUtils;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.utils.OnTimerChangeListener;
import com.quarerio.www.utils.TimeUtils;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.widget.MGMShareDialog;
import com.quarerio.www.wxapi.WXShareUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhouwei.mzbanner.MZBannerView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页
 */
public class ActivityGoodsDetails extends BaseActivity implements GoodsDetailsView {

    /**
     * Request code for opening the shopping cart from the title icon; onActivityResult matches it
     * to refresh the cart icon.
     */
    private static final int GO_TO_SHOPING_CART = 101;
    @BindView(R.id.vp_banner)
    MZBannerView mMzBannerView;
    @BindView(R.id.tv_img_position)
    TextView mTvImgPosition;
    @BindView(R.id.tv_price_first)
    TextView mTvPriceFirst;
    @BindView(R.id.tv_price_second)
    TextView mTvPriceSecond;
    @BindView(R.id.tv_sold_number)
    TextView mTvSoldNumber;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_message)
    TextView mTvGoodsMessage;
    @BindView(R.id.iv_goods_message_show)
    ImageView mShowMessage;
    @BindView(R.id.tv_sku_select)
    TextView mTvSkuSelect;
    @BindView(R.id.iv_go_to_upgrade)
    ImageView mIvGoToUpgrade;
    @BindView(R.id.tv_go_to_upgrade)
    TextView mTvGoToUpgrade;
    @BindView(R.id.tv_member_first)
    TextView mTvMemberFirst;
    @BindView(R.id.tv_member_second)
    TextView mTvMemberSecond;
    @BindView(R.id.tv_price_share)
    TextView mTvPriceShare;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.btn_buy_now)
    Button mBtnBuyNow;
    @BindView(R.id.btn_buy_now_member)
    Button memberBuyNow;
    @BindView(R.id.tv_rich_text)
    TextView mTvRichText;
    @BindView(R.id.ll_goods_add_cart)
    LinearLayout mLlGoodsAddCart;
    @BindView(R.id.tv_no_count)
    TextView mTvNoCount;
    @BindView(R.id.rl_sku_select)
    RelativeLayout mRlSkuSelect;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sv)
    NestedScrollView mScrollView;
    /**
     * Stays true while the title bar is in its scrolled, white style, so the scroll listener swaps
     * the drawables only once per move away from the top.
     */
    boolean titleChanged = false;
    @BindView(R.id.iv_shopping_cart)
    ImageView mIvShoppingCart;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.ll_spike_ready)
    LinearLayout llSpikeReady;
    @BindView(R.id.btn_spike_type)
    Button btnSpikeType;
    @BindView(R.id.ll_current_group)
    LinearLayout llCurrentGroup;
    @BindView(R.id.ll_group_create)
    LinearLayout llGroupCreate;
    @BindView(R.id.tv_group_member_number)
    TextView tvGroupMemberNumber;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.tv_price_first_spike)
    TextView tvPriceFirstSpike;
    @BindView(R.id.tv_price_second_spike)
    TextView tvPriceSecondSpike;
    @BindView(R.id.tv_price_first_group)
    TextView tvPriceFirstGroup;
    @BindView(R.id.tv_price_second_group)
    TextView tvPriceSecondGroup;
    @BindView(R.id.rv_current_group)
    RecyclerView rvCurrentGroup;
    @BindView(R.id.ll_group_bottom)
    LinearLayout llGroupBottom;
    @BindView(R.id.tv_spike_type)
    TextView tvSpikeType;
    @BindView(R.id.tv_spike_remind)
    TextView tvSpikeRemind;
    @BindView(R.id.ll_rl_spike_left)
    RelativeLayout llRlSpikeLeft;
    @BindView(R.id.ll_rl_spike_right)
    RelativeLayout llRlSpikeRight;
    @BindView(R.id.tv_spike_hour)
    TextView tvSpikeHour;
    @BindView(R.id.tv_spike_minute)
    TextView tvSpikeMinute;
    @BindView(R.id.tv_spike_second)
    TextView tvSpikeSecond;
    @BindView(R.id.tv_spike_time)
    TextView tvSpikeTime;
    @BindView(R.id.iv_specification_select)
    ImageView mIvSpecificationSelect;
    /**
     * True while the page sits at the top with a transparent title bar; selectShoppingIcon uses it
     * to choose between the dark and white cart icon sets.
     */
    private boolean isTopToSelectShoppingCartIcon;
    @BindView(R.id.tv_group_bottom_1)
    TextView tvGroupBottom1;
    @BindView(R.id.tv_group_bottom_2)
    TextView tvGroupBottom2;
    /**
     * Presenter for this page; besides calling it, the activity reads and writes its mActionType
     * and uuid fields directly.
     */
    PresenterGoodsDetailsImpl p;
    /**
     * The spec popup currently on screen; showAddGoodsPopupWindow builds a new one each time, and
     * finishWindow dismisses it.
     */
    private PopupWindow mWindow;
    /**
     * Full line count of the remark, read in setGoodsContent before the view is capped to three
     * lines, and used as the max line count when the remark is expanded.
     */
    private int messageLine;
    /**
     * Null until initInfo runs, which is why the click paths that need goods data return early
     * when it is null.
     */
    private GoodsInfo mGoodsInfo;
    /**
     * True when the remark is expanded; setGoodsContent sets it false after collapsing a non-empty
     * remark, so the first tap expands it.
     */
    private boolean isShowMessage = true;
    /**
     * Spec group name to chosen spec id for the open popup; built from the default SKU when the
     * popup opens and set back to null when it is dismissed.
     */
    private Map<String, Integer> selectSku;
    /**
     * SKU entry for the last resolved spec key: the default one from initInfo, then whatever the
     * popup buttons resolve.
     */
    private SkuGoodsBean mCustomSkuGoodsInfo;
    /**
     * Quantity chosen in the popup, passed to every presenter purchase call.
     */
    int goodsAmount = 1;
    /**
     * Unit price of the SKU shown in the popup; quantity changes multiply this value, so it must
     * be updated whenever the SKU changes.
     */
    private double goodsPrice;
    /**
     * Adapter for the open-group list, kept so onDestroy can release it.
     */
    private GroupListRecyclerViewAdapter adapter;
    /**
     * Share dialog, created on first use in clickShareBuy and reused after that.
     */
    MGMShareDialog dialog;

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view.
        p = new PresenterGoodsDetailsImpl(this);
    }

    /**
     * Sets the cart icon for the top-of-page state first, then swaps title bar colours and icons
     * as the scroll view leaves or returns to the top.
     */
    @Override
    protected void iniView() {
        isTopToSelectShoppingCartIcon = true;
        selectShoppingIcon(MyApplicationLike.shoppingCartSize > 0);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any positive vertical offset counts as scrolled and gives a white bar with dark
                // icons.
                if (scrollY > 0) {
                    // Without this guard, every scroll event past the top would reload the same
                    // drawables.
                    if (titleChanged) {
                        return;
                    }
                    isTopToSelectShoppingCartIcon = false;
                    rlTitle.setBackgroundColor(Color.WHITE);
                    ivBack.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.arrow_left_black));
                    // The global cart size picks the empty or non-empty icon; 0 gives the no-goods
                    // variant.
                    if (MyApplicationLike.shoppingCartSize == 0) {
                        mIvShoppingCart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.shopping_cart_no_goods_white));
                    } else {
                        mIvShoppingCart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.shopping_cart_white));
                    }
                    titleChanged = true;


                } else {
                    // At offset 0 the bar goes back to transparent with light icons and the guard
                    // is reset, so the next scroll down switches it again.
                    isTopToSelectShoppingCartIcon = true;
                    rlTitle.setBackgroundColor(Color.TRANSPARENT);
                    ivBack.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.back_left));
                    if (MyApplicationLike.shoppingCartSize == 0) {
                        mIvShoppingCart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.shopping_cart_no_goods));
                    } else {
                        mIvShoppingCart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.shopping_cart));
                    }
                    titleChanged = false;
                }
            }
        });
    }

    @Override
    public void initInfo(GoodsInfo mGoodsInfo) {
        // Stored before anything else because setExtendAction and setBottomButton read the field
        // rather than the argument.
        this.mGoodsInfo = mGoodsInfo;
        // Default SKU entry, looked up by the goods' default spec key; null when the key is not in
        // the map.
        mCustomSkuGoodsInfo = mGoodsInfo.getSpecGoodsPrice().get(mGoodsInfo.getSpecKey());
        // Activity modes (1, 2, 3) fill their extra price, countdown or group sections before the
        // shared sections are drawn.
        if (p.mActionType != 0) {
            setExtendAction(mGoodsInfo.getExtend(), mGoodsInfo);
        }
        setImgList(mGoodsInfo.getImgList());
        setPriceAndSalesSum(mGoodsInfo.getShopPrice(), mGoodsInfo.getMarketPrice(), mGoodsInfo.getSalesSum());
        // getIsUpLevel 0 shows the normal price block; setBottomButton uses the same flag to pick
        // the share and commission texts over the member buy button.
        if (mGoodsInfo.getIsUpLevel() == 0) {
            llNormal.setVisibility(View.VISIBLE);
        }
        setMemberMoney(mGoodsInfo.getYongJin(), mGoodsInfo.getNextPrice());
        setGoodsContent(mGoodsInfo.getGoodsName(), mGoodsInfo.getGoodsRemark());
        setRichText(mGoodsInfo.getGoodsContent());
        setBottomButton(mGoodsInfo.getStoreCount(), mGoodsInfo.getSharePrice(), mGoodsInfo.getYongJin());
    }

    @Override
    public void setExtendAction(Map<String, Object> extend, GoodsInfo goodsInfo) {
        GoodsActionSpikeBean extendSpikeBean;
        switch (p.mActionType) {
            // Mode 1: a running spike, with a red "立即购买" button and a countdown to the end time.
            case 1:
                tvSpikeRemind.setText("立即购买");
                tvSpikeRemind.setBackgroundResource(R.drawable.bg_red_gradient);
                String extend1 = new Gson().toJson(extend);
                extendSpikeBean = new Gson().fromJson(extend1, GoodsActionSpikeBean.class);
                String shopPrice1 = mGoodsInfo.getActivityPrice();
                // Price spans: the currency sign at 18sp, the middle at 27sp, and the last two
                // characters at 18sp, all bold. For "￥12.50" (length 6), "￥" is 0–1, "12." is 1–4
                // and "50" is 4–6.
                SpannableString spannableString = new SpannableString("\uffe5" + shopPrice1);
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString.setSpan(new AbsoluteSizeSpan(27, true), 1, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPriceFirstSpike.setText(spannableString);
                String shopPrice2 = mGoodsInfo.getMarketPrice();
                // Market price, struck through in full.
                SpannableString spannableString2 = new SpannableString("\uffe5" + shopPrice2);
                spannableString2.setSpan(new StrikethroughSpan(), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPriceSecondSpike.setText(spannableString2);
                btnSpikeType.setText("限时秒杀");
                // Spike hour, minute and second, formatted with the "HH:mm" pattern for the label.
                String spikeTime = TimeUtils.getSpikeTime(extendSpikeBean.getHour(), extendSpikeBean.getMinute(), extendSpikeBean.getSecond(), "HH:mm");
                String day;
                // If the current time is at or past the spike time, the time is labelled "明天".
                // For example, with a spike at 10:30 it shows 明天 at 14:30 and 今天 at 10:10.
                if (TimeUtils.isSpikeTimePassed(extendSpikeBean)) {
                    day = "明天";
                } else {
                    day = "今天";
                }
                // Gives text such as "今天10:30结束"; the countdown digits are filled separately by
                // setLaveTime.
                tvSpikeTime.setText(day + spikeTime + "结束");
                setLaveTime(extendSpikeBean);
                tvSpikeType.setText("距离结束");
                break;
            // Mode 2: a spike that has not started yet; the button text here comes from
            // refreshUiByPageType, and a click sets a reminder instead of opening the buy popup.
            case 2:
                tvSpikeRemind.setBackgroundResource(R.drawable.bg_yellow_gradient);
                String extend2 = new Gson().toJson(extend);
                extendSpikeBean = new Gson().fromJson(extend2, GoodsActionSpikeBean.class);
                String shopPrice3 = mGoodsInfo.getActivityPrice();
                SpannableString spannableString3 = new SpannableString("\uffe5" + shopPrice3);
                spannableString3.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString3.setSpan(new AbsoluteSizeSpan(27, true), 1, spannableString3.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString3.setSpan(new AbsoluteSizeSpan(18, true), spannableString3.length() - 2, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPriceFirstSpike.setText(spannableString3);
                String shopPrice4 = mGoodsInfo.getMarketPrice();
                SpannableString spannableString4 = new SpannableString("\uffe5" + shopPrice4);
                spannableString4.setSpan(new StrikethroughSpan(), 0, spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPriceSecondSpike.setText(spannableString4);
                btnSpikeType.setText("限时秒杀");
                String spikeTime2 = TimeUtils.getSpikeTime(extendSpikeBean.getHour(), extendSpikeBean.getMinute(), extendSpikeBean.getSecond(), "HH:mm");
                String day2;
                // Same rule as type 1, but the label here reads as a start time ("开始").
                if (TimeUtils.isSpikeTimePassed(extendSpikeBean)) {
                    day2 = "明天";
                } else {
                    day2 = "今天";
                }
                // Same label layout as mode 1, built as day + time + "开始".
                tvSpikeTime.setText(day2 + spikeTime2 + "开始");
                setLaveTime(extendSpikeBean);
                tvSpikeType.setText("距离开始");
                break;
            // Mode 3: group buy, with the group size, the open groups others can join, and two
            // bottom buttons for a solo buy or a new group.
            case 3:
                String extend3 = new Gson().toJson(extend);
                GoodsActionGroupBean extendBean = new Gson().fromJson(extend3, GoodsActionGroupBean.class);
                String shopPrice5 = String.valueOf(mGoodsInfo.getActivityPrice());
                // Same three-size bold price layout as the spike modes, using the activity price.
                SpannableString spannableString5 = new SpannableString("\uffe5" + shopPrice5);
                spannableString5.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString5.setSpan(new AbsoluteSizeSpan(27, true), 1, spannableString5.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString5.setSpan(new AbsoluteSizeSpan(18, true), spannableString5.length() - 2, spannableString5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString5.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPriceFirstGroup.setText(spannableString5);
                String shopPrice6 = mGoodsInfo.getMarketPrice();
                SpannableString spannableString6 = new SpannableString("\uffe5" + shopPrice6);
                spannableString6.setSpan(new StrikethroughSpan(), 0, spannableString6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPriceSecondGroup.setText(spannableString6);
                tvGroupMemberNumber.setText(extendBean.getGroupNum() + "人团");
                List<GoodsActionGroupBean.groupBean> oldList = extendBean.getList();
                List<GoodsActionGroupBean.groupBean> newList = new ArrayList<>();
                // Logged-in user id, used to drop the user's own groups; it stays null when logged
                // out, so no group matches it and the whole list is kept.
                String currentUserId = null;
                if (MyApplicationLike.isLogin && MyApplicationLike.userInfo != null) {
                    currentUserId = MyApplicationLike.userInfo.getData().getUser().getUser_id();
                }
                for (int i = 0; i < oldList.size(); i++) {
                    GoodsActionGroupBean.groupBean group = oldList.get(i);
                    // The numeric owner id is turned into a String so it can be compared with the
                    // user's String id.
                    if (!String.valueOf(group.getUserId()).equals(currentUserId)) {
                        newList.add(group);
                    }
                }
                extendBean.setList(newList);
                // With no joinable groups left after filtering, the list section is hidden instead
                // of showing an empty list.
                if (extendBean.getList() == null || extendBean.getList().size() == 0) {
                    llCurrentGroup.setVisibility(View.GONE);
                } else {
                    llCurrentGroup.setVisibility(View.VISIBLE);
                    setGroupListData(extendBean);
                }
                // Left button shows the shop price for a solo buy, right button the activity price
                // for a new group; onClick maps them to popup types 4 and 2.
                tvGroupBottom1.setText(String.format("￥%s\n单独购买", mGoodsInfo.getShopPrice()));
                tvGroupBottom2.setText(String.format("￥%s\n我要开团", mGoodsInfo.getActivityPrice()));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new adapter for the group list each time and replaces the field. A join click
     * checks that the group is not the user's own, stores the group's uuid in the presenter, and
     * opens the popup as type 2, which in mode 3 leads to buyNowWithGroup.
     */
    private void setGroupListData(GoodsActionGroupBean extendBean) {
        adapter = new GroupListRecyclerViewAdapter(this, extendBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCurrentGroup.setLayoutManager(layoutManager);
        rvCurrentGroup.setAdapter(adapter);
        adapter.setOnAddGroupBtnClickListener(new OnItemBtnClickListener<GoodsActionGroupBean>() {
            @Override
            public void onBtnClick(View view, int position, GoodsActionGroupBean item) {
                int owner = item.getList().get(position).getUserId();
                // Skipped when no user info is loaded, in which case any group can be joined from
                // here.
                if (MyApplicationLike.userInfo != null
                        && MyApplicationLike.userInfo.getData().getUser().getUser_id().equals(String.valueOf(owner))) {
                    UIHelper.ToastMessage(ActivityGoodsDetails.this, "不能参加自己的团");
                    return;
                }
                String uuid = item.getList().get(position).getGroupUuid();
                p.uuid = uuid;
                showAddGoodsPopupWindow(2);
            }
        });
    }

    /**
     * Starts the shared TimeUtils countdown for a spike. When it runs out, the page switches to
     * mode 1 and reloads the goods, so a mode-2 page that reaches its start time turns into a
     * running spike.
     */
    private void setLaveTime(GoodsActionSpikeBean goodsActionSpikeBean) {
        TimeUtils.startTimeLave(goodsActionSpikeBean, new OnTimerChangeListener() {
            @Override
            public void timerStopByOver() {
                p.mActionType = 1;
                p.getGoodsInfo();
            }

            @Override
            public void timerChange(int hour, int minute, int second) {
                Log.w("aaaaaa", String.format("time:%d:%d:%d", hour, minute, second));
                // Two-digit padding by prefixing "00" and keeping the last two characters: 5 gives
                // "005" and then "05", 12 gives "0012" and then "12". A value of 100 or more keeps
                // only its last two digits.
                String hourTool = "00" + hour;
                String hourString = hourTool.substring(hourTool.length() - 2);
                String minuteTool = "00" + minute;
                String minuteString = minuteTool.substring(minuteTool.length() - 2);
                String secondTool = "00" + second;
                String secondString = secondTool.substring(secondTool.length() - 2);
                //若不是主线程，则拦截更新UI操作
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) return;
                tvSpikeHour.setText(hourString);
                tvSpikeMinute.setText(minuteString);
                tvSpikeSecond.setText(secondString);
            }
        });
    }

    @Override
    public void setImgList(final List<String> imgs) {
        /**设置图片轮播的监听*/
        mMzBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page positions start at 0, so one is added for the counter; page 0 of 4 shows
                // "1/4".
                int pos = position + 1;
                if (mTvImgPosition != null) {
                    mTvImgPosition.setText(new StringBuffer(String.valueOf(pos))
                            .append("/")
                            .append(String.valueOf(imgs.size())).toString());
                } else {
                    Log.e("WRONG", "mMzBannerView  onPageSelected  but  mTvImgPosition =" + mTvImgPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each banner page's holder gets the current goods info.
        mMzBannerView.setPages(imgs, () -> new GoodsImgViewHolder(mGoodsInfo));
        mMzBannerView.start();
        //设置图片数量
        mTvImgPosition.setText(new StringBuffer("1/").append(imgs.size()).toString());
    }

    @Override
    public void setPriceAndSalesSum(String shopPrice, String marketPrice, int salesSum) {
        //主现价和原价
        String shopPrice1 = "\uffe5" + shopPrice;
        SpannableString spannableString = new SpannableString(shopPrice1);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(27, true), 1, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPriceFirst.setText(spannableString);
        // Reuses the parameter to hold the display string with the currency sign.
        marketPrice = "\uffe5" + marketPrice;
        SpannableString spannableString2 = new SpannableString(marketPrice);
        spannableString2.setSpan(new StrikethroughSpan(), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPriceSecond.setText(spannableString2);
        //销售总数量
        mTvSoldNumber.setText("已售：" + salesSum);
    }

    @Override
    public void setMemberMoney(String yongJin, String nextPrice) {
        //会员说明
        mTvMemberFirst.setText("预估赚￥" + yongJin);
        if (TextUtils.isEmpty(nextPrice)) {
            mTvMemberSecond.setText("");
        } else {
            mTvMemberSecond.setText("￥" + nextPrice);
        }
    }

    @Override
    public void setGoodsContent(String goodsName, String goodsRemark) {
        //设置标题
        mTvGoodsName.setText(goodsName);
        //文案 - 选择显示
        if (TextUtils.isEmpty(goodsRemark)) {
            mTvGoodsMessage.setVisibility(View.GONE);
        } else {
            mTvGoodsMessage.setVisibility(View.VISIBLE);
            mTvGoodsMessage.setText(goodsRemark);
            messageLine = mTvGoodsMessage.getLineCount();
            mTvGoodsMessage.setMaxLines(3);
            mTvGoodsMessage.setEllipsize(TextUtils.TruncateAt.END);
            isShowMessage = false;
        }
    }

    @Override
    public void setSpecGoodsInfo(String s) {
        String text = "";
        if (s != null) {
            text = "已选：" + s;
        } else {
            text = "已选：";
        }
        mTvSkuSelect.setText(text);
    }

    @Override
    public void setRichText(String goodsContent) {
        // Loads the HTML-like content with images, tied to this activity so RichText.clear in
        // onDestroy can release it.
        RichText.from(goodsContent).bind(this).noImage(false).into(mTvRichText);
    }

    @Override
    public void setBottomButton(int storeCount, String sharePrice, String yongJin) {
        if (storeCount == 0) {
            mBtnBuyNow.setVisibility(View.VISIBLE);
            mTvNoCount.setVisibility(View.VISIBLE);
        } else {
            mBtnBuyNow.setVisibility(View.GONE);
            mTvNoCount.setVisibility(View.GONE);
            if (mGoodsInfo == null || mGoodsInfo.getIsUpLevel() == 0) {
                //共享
                mTvPriceShare.setText("分享赚\n最高￥" + sharePrice);
                //立即购买
                mTvCommission.setText("自购省\n￥" + (TextUtils.isEmpty(yongJin) ? "" : yongJin));
            } else {
                memberBuyNow.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_goods_add_cart, R.id.tv_go_to_upgrade,
            R.id.iv_go_to_upgrade, R.id.iv_back, R.id.iv_shopping_cart, R.id.tv_group_bottom_1,
            R.id.tv_group_bottom_2, R.id.tv_spike_remind, R.id.rl_show_message, R.id.rl_sku_select, R.id.tv_commission, R.id.tv_price_share, R.id.btn_buy_now_member})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_goods_add_cart:
                clickAddGoodsToCart();
                break;

            case R.id.tv_go_to_upgrade:
            case R.id.iv_go_to_upgrade:
                clickUpgrade();
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shopping_cart:
                // The cart opens only after the login and full-state check passes; the result
                // comes back through GO_TO_SHOPING_CART.
                if (CangShuMemberUtils.isLoginAndFullState(this)) {
                    Util.startActivityForResult(this, ShoppingCartActivity.class, GO_TO_SHOPING_CART);
                }
                break;

            case R.id.tv_group_bottom_1:
                // Solo buy in group mode: uuid is cleared and type 4 makes the popup use the
                // normal price.
                p.uuid = null;
                showAddGoodsPopupWindow(4);
                break;
            case R.id.tv_group_bottom_2:
                // Starting a new group sends uuid "0", while joining an existing group sends that
                // group's uuid from setGroupListData.
                p.uuid = "0";
                showAddGoodsPopupWindow(2);
                break;
            case R.id.tv_spike_remind:
                // Before a spike starts (mode 2) this button sets a reminder through the
                // presenter; in other modes it opens the buy popup.
                if (p.mActionType == 2) {
                    p.remindUser();
                } else {
                    showAddGoodsPopupWindow(2);
                }
                break;

            case R.id.rl_sku_select:
                clickShowSkuSelector();
                break;

            case R.id.rl_show_message:
                // Toggles the remark between three lines with an ellipsis and its recorded full
                // line count, switching the arrow icon to match.
                if (isShowMessage) {
                    mTvGoodsMessage.setMaxLines(3);
                    mTvGoodsMessage.setEllipsize(TextUtils.TruncateAt.END);
                    mShowMessage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.arrow_down));
                } else {
                    mTvGoodsMessage.setEllipsize(null);
                    mTvGoodsMessage.setMaxLines(messageLine);
                    mShowMessage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.arrow_up));
                }
                isShowMessage = !isShowMessage;
                break;

            case R.id.tv_commission:
                clickBuy();
                break;

            case R.id.tv_price_share:
                clickShareBuy();
                break;

            case R.id.btn_buy_now_member:
                showAddGoodsPopupWindow(4);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void clickUpgrade() {
        //升级
        Intent mainActivity = new Intent(mContext, MainActivity.class);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainActivity.putExtra("jumpToTab", "3");
        startActivity(mainActivity);
        finish();
    }

    @Override
    public void clickShowSkuSelector() {
        //商品规格
        if (mGoodsInfo == null) return;
        if (mGoodsInfo.getStoreCount() == 0) {
            UIHelper.ToastMessage(this, "库存不足，无法购买！");
            return;
        }
        showAddGoodsPopupWindow(3);
    }

    @Override
    public void clickAddGoodsToCart() {
        // Type 1 labels the popup button for adding to the cart and sends it through
        // addGoodsToCart.
        showAddGoodsPopupWindow(1);
    }

    /**
     * 分享购买按钮
     **/
    @Override
    public void clickShareBuy() {
        // Requires login, because the share payload below reads the user's code from the global
        // user info.
        if (!CangShuMemberUtils.isLoginAndFullState(mContext)) return;
        if (mGoodsInfo == null) return;
        // Dialog and listener are set up once; later calls only show it again when hidden.
        if (dialog == null) {
            dialog = new MGMShareDialog(this);
            dialog.setDialogClickListener(new MGMShareDialog.onDialogClickListener() {
                @Override
                public void wxfriend() {
                    // A toast stops the share when the WeChat app is not installed.
                    if (!MyApplicationLike.iwxapi.isWXAppInstalled()) {
                        UIHelper.ToastMessage(ActivityGoodsDetails.this, "您未安装微信，无法分享");
                        return;
                    }
                    List<String> imgs = mGoodsInfo.getImgList();
                    String imgUrl = mGoodsInfo.getListImg();
                    // Shares the goods as a mini program card with the goods id, the name, the
                    // user's code and the list image.
                    WXShareUtils.shareMiniProgramGoods(ActivityGoodsDetails.this, "",
                            mGoodsInfo.getGoodsId(), mGoodsInfo.getGoodsName(),
                            MyApplicationLike.userInfo.getData().getUser().getCode(), imgUrl);
                }

                @Override
                public void wxtimeline() {

                }

                @Override
                public void cancel() {
                }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void clickBuy() {
        //自购返佣 -- 直接购买
        showAddGoodsPopupWindow(2);
    }

    @Override
    public void showAddGoodsPopupWindow(int clickType) {
        if (mGoodsInfo == null) return;
        String sku = mGoodsInfo.getSpecKey();
        String shopPrice = mGoodsInfo.getShopPrice();
        // Activity pages start from the activity price unless the click is type 4, which always
        // uses the shop price.
        if (p.mActionType != 0 && clickType != 4) {
            shopPrice = mGoodsInfo.getActivityPrice();
        }
        // When the default SKU is in the price map, its own price replaces the goods-level one.
        shopPrice = getDefaultPrice(clickType, sku, mGoodsInfo.getSpecGoodsPrice(), shopPrice);
        // The price string must be numeric; anything else makes parseDouble throw
        // NumberFormatException.
        goodsPrice = Double.parseDouble(shopPrice);
        goodsAmount = 1;

        //根据默认sku得到每组规格的选中项
        if (!TextUtils.isEmpty(sku) && !(mGoodsInfo.getSpecGoodsPrice() == null) && !(mGoodsInfo.getSpecGoodsPrice().size() == 0)) {
            // The default SKU is a "_"-joined id list, so "12_34" becomes ["12", "34"].
            selectSku = getSkuMap(sku.split("_"));
        }
        View view = LayoutInflater.from(this).inflate(R.layout.sku_select, null);
        //得到屏幕宽和高
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        // Full width and 0.618 of the screen height, cut to an int: a 1920-pixel-high screen gives
        // 1186.
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (int) (size.y * 0.618), true);
        ImageView mIvGoodsImg = view.findViewById(R.id.iv_goods_img);
        TextView tvGoodsNumber = view.findViewById(R.id.tv_goods_number);
        TextView mTvGoodsPrice = view.findViewById(R.id.tv_goods_price);
        RecyclerView rvSku = view.findViewById(R.id.rv_sku);
        Button btnBuy = view.findViewById(R.id.btn_buy);
        Button btnAddShoppingCart = view.findViewById(R.id.btn_add_shopping_cart);
        //获取SPU标题Image
        String listImg = mGoodsInfo.getListImg();
        // Starts with the goods' list image at 200×200; choosing a SKU replaces it with that SKU's
        // image.
        Glide.with(this).load(listImg).fitCenter().override(200, 200).into(mIvGoodsImg);
        //商品编码
        tvGoodsNumber.setText("");
        //价格显示
        shopPrice = "￥" + Util.formatStrTwoComma(shopPrice);
        // Only the currency sign and the last two characters get a 14sp span here; the rest keeps
        // the layout's text size.
        SpannableString spannableString = new SpannableString(shopPrice);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
        mTvGoodsPrice.setText(spannableString);
        //规格
        rvSku.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        PopupWindowRvAdapter mRvSpecAdapter = new PopupWindowRvAdapter(this, mGoodsInfo.getFilterSpec(), sku);
        mRvSpecAdapter.addOnTagClickListener(new OnTagClickListener() {
            @Override
            public void tagClick(int level, String keyName, int specId, GoodsSpecificationBean bean) {
                if (selectSku != null && selectSku.containsKey(keyName)) {
                    selectSku.put(keyName, specId);
                }
                String mSkuKey = getSpecKey();
                SkuGoodsBean mSkuModel = mGoodsInfo.getSpecGoodsPrice().get(mSkuKey);
                if (mSkuModel != null) {
                    double price = 0;
                    if (p.mActionType != 0 && clickType != 4) {
                        price = mSkuModel.getActivityPrice();
                    } else {
                        price = mSkuModel.getPrice();
                    }
                    // Stores the unit price before multiplying, so a later quantity change starts
                    // from the unit price and not a total.
                    goodsPrice = price;
                    price = price * goodsAmount;
                    String priceAll = String.valueOf(price);
                    priceAll = Util.formatStrTwoComma(priceAll);
                    priceAll = "￥" + priceAll;
                    SpannableString spannableString = new SpannableString(priceAll);
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                    mTvGoodsPrice.setText(spannableString);
                    GlideUtil.loadImageView(ActivityGoodsDetails.this, mSkuModel.getSpecImg(), mIvGoodsImg);
                }
            }

            @Override
            public void goodsNumber(int number) {
                // goodsAmount starts at 1 with each popup, as the quantity row does, and goes to
                // the presenter calls on the buy buttons.
                goodsAmount = number;
                // Total is the stored unit price times the new quantity: 25.5 × 2 gives 51.0,
                // which becomes "51.0" before formatting.
                double price = goodsPrice * goodsAmount;
                String priceAll = String.valueOf(price);
                priceAll = Util.formatStrTwoComma(priceAll);
                priceAll = "￥" + priceAll;
                SpannableString spannableString = new SpannableString(priceAll);
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数是字号，第二个参数是是否根据系统字体大小
                mTvGoodsPrice.setText(spannableString);
            }
        });
        rvSku.setAdapter(mRvSpecAdapter);
        //返回等事件监听
        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (mWindow != null && mWindow.isShowing()) {
                mWindow.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Types 1, 2 and 4 only relabel the single button; any other type, such as 3, keeps its
        // default label and shows the separate add-to-cart button.
        if (clickType == 1) {
            //加入购物车
            btnBuy.setText("加入购物车");
        } else if (clickType == 2) {
            //自购
            btnBuy.setText("立即购买");
        } else if (clickType == 4) {
            btnBuy.setText("立即购买");
        } else {
            btnAddShoppingCart.setVisibility(View.VISIBLE);
        }
        btnBuy.setOnClickListener(
                v -> {
                    // Resolves the current selection to a SKU. An unmatched key gives item id 0
                    // and a bare "已选：" label on the page.
                    String skuKey = getSpecKey();
                    mCustomSkuGoodsInfo = mGoodsInfo.getSpecGoodsPrice().get(skuKey);
                    int selectItemId = 0;
                    if (mCustomSkuGoodsInfo != null) {
                        selectItemId = mCustomSkuGoodsInfo.getItemId();
                        setSpecGoodsInfo(mCustomSkuGoodsInfo.getKeyName());
                    } else {
                        setSpecGoodsInfo(null);
                    }
                    // Type 1 adds to the cart. Otherwise mode 3 buys with the group uuid stored
                    // earlier, and every other mode buys directly.
                    if (clickType == 1) {
                        //加入购物车
                        p.addGoodsToCart(mGoodsInfo.getGoodsId(), goodsAmount, selectItemId);
                    } else if (p.mActionType == 3) {
                        //开团后的加入：拼团购买
                        p.buyNowWithGroup(goodsAmount, selectItemId);
                    } else {
                        //自购
                        p.buyNow(mGoodsInfo.getGoodsId(), goodsAmount, selectItemId);
                    }
                }
        );
        btnAddShoppingCart.setOnClickListener(
                v -> {
                    // Same SKU resolution as the main button, but this button always adds to the
                    // cart.
                    String skuKey = getSpecKey();
                    mCustomSkuGoodsInfo = mGoodsInfo.getSpecGoodsPrice().get(skuKey);
                    int selectItemId = 0;
                    if (mCustomSkuGoodsInfo != null) {
                        selectItemId = mCustomSkuGoodsInfo.getItemId();
                        setSpecGoodsInfo(mCustomSkuGoodsInfo.getKeyName());
                    } else {
                        setSpecGoodsInfo(null);
                    }
                    p.addGoodsToCart(mGoodsInfo.getGoodsId(), goodsAmount, selectItemId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        // Shown anchored to the bottom of the activity window, with the rest of the page dimmed to
        // 40% opacity.
        mWindow.setFocusable(true);
        mWindow.showAtLocation(ivBack, Gravity.BOTTOM, 0, 0);
        bgAlpha(0.4f);
        //dismiss时设置透明度
        mWindow.setOnDismissListener(() -> {
            Glide.clear(mIvGoodsImg);
            selectSku = null;
            bgAlpha(1.0f);
        });
    }

    /**
     * 获取默认选中规格的价格
     *
     * @param clickType            1:加入购物车;2:立即购买;3:选择规格;4:按原价购买
     * @param sku                  sku
     * @param specGoodsPriceMap    规格与价格的对应表
     * @param originalDefaultPrice 默认规格的价格
     * @return 价格
     */
    private String getDefaultPrice(int clickType, String sku, Map<String, SkuGoodsBean> specGoodsPriceMap, String originalDefaultPrice) {
        // With no default SKU, no price map, or a SKU missing from the map, the caller's price is
        // kept.
        if (TextUtils.isEmpty(sku) || specGoodsPriceMap == null) {
            return originalDefaultPrice;
        }
        SkuGoodsBean skuGoodsBean = specGoodsPriceMap.get(sku);
        if (skuGoodsBean == null) {
            return originalDefaultPrice;
        }

        // Type 4 always uses the SKU's normal price, even on activity pages.
        if (clickType == 4) {
            return String.valueOf(skuGoodsBean.getPrice());
        }
        // Activity modes 1–3 use the SKU's activity price and mode 0 the normal price. The double
        // goes through String.valueOf, so 25.5 becomes "25.5".
        if (p.mActionType == 2
                || p.mActionType == 1
                || p.mActionType == 3) {
            return String.valueOf(skuGoodsBean.getActivityPrice());
        } else {
            return String.valueOf(skuGoodsBean.getPrice());
        }
    }

    private void bgAlpha(float alpha) {
        // Changes the alpha of the whole activity window: 0.4 dims it behind the popup, 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void refreshUiByPageType(int actionType, Boolean isRemindClick) {
        switch (actionType) {
            default:
            case 0:
                break;
            case 3:
                mRlSkuSelect.setVisibility(View.GONE);
                rlGroup.setVisibility(View.VISIBLE);
                llCurrentGroup.setVisibility(View.VISIBLE);
                llGroupCreate.setVisibility(View.VISIBLE);
                llGroupBottom.setVisibility(View.VISIBLE);
                llNormal.setVisibility(View.GONE);
                break;
            case 1:
                mRlSkuSelect.setVisibility(View.GONE);
                llSpikeReady.setVisibility(View.VISIBLE);
                tvSpikeRemind.setVisibility(View.VISIBLE);
                llRlSpikeLeft.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_red_gradient));
                llRlSpikeRight.setBackgroundColor(Color.argb(255, 255, 135, 110));
                llNormal.setVisibility(View.GONE);
                tvSpikeHour.setBackgroundResource(R.drawable.bg_red_spike_time);
                tvSpikeMinute.setBackgroundResource(R.drawable.bg_red_spike_time);
                tvSpikeSecond.setBackgroundResource(R.drawable.bg_red_spike_time);
                break;
            case 2:
                mRlSkuSelect.setVisibility(View.GONE);
                llSpikeReady.setVisibility(View.VISIBLE);
                tvSpikeRemind.setVisibility(View.VISIBLE);
                llRlSpikeLeft.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_blue_spike_ready));
                llRlSpikeRight.setBackgroundColor(Color.argb(255, 104, 188, 253));
                llNormal.setVisibility(View.GONE);
                tvSpikeHour.setBackgroundResource(R.drawable.bg_blue_spike_time);
                tvSpikeMinute.setBackgroundResource(R.drawable.bg_blue_spike_time);
                tvSpikeSecond.setBackgroundResource(R.drawable.bg_blue_spike_time);
                // The remind button text follows whether a reminder was already added.
                tvSpikeRemind.setText(isRemindClick ? "已添加提醒" : "设置提醒");
                break;
        }
    }

    @Override
    public void finishWindow() {
        // Dismisses the popup only if it is showing; onPause calls it, and dismissing also
        // restores the window alpha.
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    @Override
    public void selectShoppingIcon(boolean hadGoods) {
        if (hadGoods) {
            if (isTopToSelectShoppingCartIcon) {
                mIvShoppingCart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.shopping_cart));
            } else {
                mIvShoppingCart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.shopping_cart_white));
            }
        } else {
            if (isTopToSelectShoppingCartIcon) {
                mIvShoppingCart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.shopping_cart_no_goods));
            } else {
                mIvShoppingCart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.shopping_cart_no_goods_white));
            }
        }
    }

    @Override
    public void showErrorLayout(int msgId) {
        // Any load error shows the no-data layout with the empty-goods image.
        llNoData.setVisibility(View.VISIBLE);
        ivImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.cangshu_no_goods));
    }

    /**
     * Left empty, so error texts and loading states passed from the view interface show nothing on
     * this page.
     */
    @Override
    public void showError(String msg) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_details;
    }

    /**
     * 根据sku中的规格id，找出每组规格中选中的id
     *
     * @param sku 规格id数组
     * @return 规格组名与选中id的对应表
     */
    private Map<String, Integer> getSkuMap(String[] sku) {
        List<String> skuList = Arrays.asList(sku);
        List<SpecificationFilterBean> filterSpecList = mGoodsInfo.getFilterSpec();
        Map<String, Integer> skuMap = new HashMap<>();
        for (SpecificationFilterBean spec : filterSpecList) {
            String keyName = spec.getName();
            List<GoodsSpecificationBean> itemList = spec.getItemname();
            for (GoodsSpecificationBean item : itemList) {
                int id = item.getId();
                // Ids are compared as strings because the SKU parts come from splitting a string.
                if (skuList.contains(String.valueOf(id))) {
                    skuMap.put(keyName, id);
                    break;
                }
            }
        }
        return skuMap;
    }

    /**
     * 根据map规格获取，规格的拼接结果以进行匹配
     */
    private String getSpecKey() {
        if (selectSku == null) {
            return "";
        }
        List<Integer> list = new ArrayList(selectSku.values());
        Collections.sort(list);
        StringBuffer value = new StringBuffer();
        for (Integer item : list) {
            // The first id goes in with no separator; each later id is preceded by "_".
            if (TextUtils.isEmpty(value)) {
                value.append(item);
            } else {
                value.append("_");
                value.append(item);
            }
        }
        return value.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Stops banner auto-play and closes any open popup when the page leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMzBannerView.pause();
        finishWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the cart sets the empty-cart icon whatever the result code was.
        if (requestCode == GO_TO_SHOPING_CART) {
            selectShoppingIcon(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
        if (p != null) {
            p.destroy();
            p = null;
        }
        TimeUtils.stopTimer();
        if (adapter != null) {
            adapter.destroy();
        }
    }
}
