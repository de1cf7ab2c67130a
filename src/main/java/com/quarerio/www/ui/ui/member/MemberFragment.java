/*
 * Shows the logged-in user's membership page: avatar, phone text, level name, level-specific
 * banner and upgrade images, an expiry warning and a two-tab pager of member goods. initData
 * builds a PresenterMemberFragmentImpl with this fragment as its MemberFragmentView and asks it
 * for member info. The single callback, initUserInfo, fills the header and only then attaches the
 * goods pager adapter. mUserId records whose data was last loaded so that onResume can reload. The
 * tab strip built in initView is bound to the same ViewPager, so tab taps and swipes move
 * together.
 */
package com.quarerio.www.ui.ui.member;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.beanII.DataBean;
import com.quarerio.www.beanII.VipGoodsListBean;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.ui.fragment.BaseFragment;
import com.quarerio.www.utils.CangShuMemberUtils;
import com.quarerio.www.utils.DensityUtils;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.utils.MyScrollView;
import com.quarerio.www.utils.PhoneUtil;
import com.quarerio.www.utils.Util;
import com.quarerio.www.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MemberFragment extends BaseFragment implements MemberFragmentView {
    /**
     * This is the scroll container that onClick scrolls to bring the goods section into view.
     */
    @BindView(R.id.msv)
    MyScrollView scrollView;
    @BindView(R.id.iv_member_icon)
    CircleImageView mIvMemberIcon;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_member_level)
    TextView mTvMemberLevel;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    /**
     * This is the entry for buying a membership; initUserInfo shows it only for level 1.
     */
    @BindView(R.id.ll_jump_to_buy_member)
    LinearLayout mLlAd;
    @BindView(R.id.tv_member_time_desc)
    TextView mTvMemberTimeDesc;
    @BindView(R.id.tv_member_recharge)
    TextView mTvMemberRecharge;
    @BindView(R.id.ll_member_time)
    LinearLayout llMemberTime;
    @BindView(R.id.tv_member_level_rate)
    TextView mTvMemberLevelRate;
    @BindView(R.id.pb_member_rate)
    ProgressBar mPbMemberRate;
    @BindView(R.id.btn_member_rate_info)
    Button mBtnMemberRateInfo;
    @BindView(R.id.ll_make_money)
    LinearLayout llMakeMoney;
    @BindView(R.id.rl_value_member)
    RelativeLayout mRlValueMember;
    @BindView(R.id.iv_current_level)
    ImageView mIvCurrentLevel;
    @BindView(R.id.iv_upgrade_level)
    ImageView mIvUpgradeLevel;
    @BindView(R.id.vp_goods)
    ViewPager mVp;
    @BindView(R.id.nts)
    MagicIndicator mNts;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    /**
     * This is the goods section container; its top offset is the scroll target for every click
     * handled in onClick.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * A fresh presenter replaces this one on each initData call.
     */
    private PresenterMemberFragment presenter;
    /**
     * Holds the user id from the last initData call. It stays null until a load happens while
     * userInfo is set, and it keeps its old value when a later load finds no user info.
     */
    private String mUserId;

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.member_fragment, container, false);
        return view;
    }

    @Override
    public void initView(View view) {
        // mTitle and mRightTv come from BaseFragment; the right text opens the learn-more screen.
        mTitle.setText("奶酪计划");
        mRightTv.setText("了解详情");
        mRightTv.setOnClickListener((v)->{
            Util.startActivity(getActivity(),ActivityMemberLeanMore.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Adjust mode spreads the two fixed titles across the full indicator width.
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This count must match GoodsViewPagerAdapter.getCount, which is also 2, so that
                // each tab has a page.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.argb(0xff, 0x66, 0x66, 0x66));
                colorTransitionPagerTitleView.setSelectedColor(Color.argb(0xff, 0xf7, 0x2e, 0x3e));
                // Index 0 titles the first pager page, and every other index titles the second.
                colorTransitionPagerTitleView.setText(index == 0 ? "全年会员包" : "单月会员包");
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A tap only changes the pager page; the indicator follows through the
                        // ViewPagerHelper.bind call below.
                        mVp.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 35dp width set next, not at the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(DensityUtils.dip2px(getContext(), 35));
                linePagerIndicator.setLineHeight(DensityUtils.dip2px(getContext(), 3));
                linePagerIndicator.setColors(getResources().getColor(R.color.goods_price_red));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        mNts.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swipes also move
        // the tab line.
        ViewPagerHelper.bind(mNts, mVp);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, after the bound views exist, because initUserInfo writes into them.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the logged-in user differs from the one captured by the last initData,
        // so switching account refreshes the page. Either may be missing while no user info is
        // loaded.
        String userId=MyApplicationLike.userInfo==null?null:MyApplicationLike.userInfo.getData().getUser().getUser_id();
        // TextUtils.equals treats two nulls as equal, so nothing reloads while no user has ever
        // been loaded. On the first resume after onViewCreated, the ids already match, so data is
        // not fetched twice; a change from user A to user B triggers one reload.
        if(!TextUtils.equals(mUserId,userId))
            initData();
    }

    private void initData(){
        // When no user info is present, mUserId keeps its old value, but the presenter is still
        // built and queried.
        if(MyApplicationLike.userInfo!=null)
            mUserId=MyApplicationLike.userInfo.getData().getUser().getUser_id();
        presenter=new PresenterMemberFragmentImpl(this);
        presenter.getMemberInfo();
    }



    /**
     * All three bound views perform the same action: they jump down to the goods section.
     */
    @OnClick({R.id.ll_jump_to_buy_member, R.id.ll_make_money, R.id.tv_member_recharge})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_jump_to_buy_member:
            case R.id.ll_make_money:
            case R.id.tv_member_recharge:
                // scrollTo is absolute, and ll.getTop() is measured from ll's parent. The offset
                // therefore lands on ll only while that parent is the scrolled content.
                scrollView.scrollTo(0,ll.getTop());
                break;
        }
        // Click tracking runs after the switch for every id routed here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //初始化用户信息
    @Override
    public void initUserInfo(UserInfoBean.DataBean dataBean) {
        //头像
        GlideUtil.loadImageView(getContext(),dataBean.getUser().getHead_pic(),mIvMemberIcon);
        //电话
        mTvMemberName.setText(PhoneUtil.getPhoneStr(dataBean.getUser().getMobile()));
        //会员等级
        mTvMemberLevel.setText(dataBean.getLevel_name());
        // The level arrives as a string; parseInt throws NumberFormatException on a null or
        // non-numeric value before any of the views below change.
        int level=Integer.parseInt(dataBean.getUser().getLevel());
        // Levels 1 to 4 each choose a banner. Only level 1 shows the buy entry and hides the
        // make-money row; levels 1 to 3 also set the current and next level images.
        switch (level){
            case 1:
                mIvAd.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_msg));
                mLlAd.setVisibility(View.VISIBLE);
                llMakeMoney.setVisibility(View.GONE);
                mRlValueMember.setVisibility(View.VISIBLE);
                mIvCurrentLevel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_value_level_1));
                mIvUpgradeLevel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_value_level_2_right));
                break;
            case 2:
                mIvAd.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_level_2));
                mLlAd.setVisibility(View.GONE);
                llMakeMoney.setVisibility(View.VISIBLE);
                mRlValueMember.setVisibility(View.VISIBLE);
                mIvCurrentLevel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_value_level_2_left));
                mIvUpgradeLevel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_value_level_3_right));
                break;
            case 3:
                mIvAd.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_level_3));
                mLlAd.setVisibility(View.GONE);
                llMakeMoney.setVisibility(View.VISIBLE);
                mRlValueMember.setVisibility(View.VISIBLE);
                mIvCurrentLevel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_value_level_3_left));
                mIvUpgradeLevel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_value_level_4));
                break;
            // Level 4 hides the comparison block and leaves its two images as they were.
            case 4:
                mIvAd.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.member_level_4));
                mLlAd.setVisibility(View.GONE);
                llMakeMoney.setVisibility(View.VISIBLE);
                mRlValueMember.setVisibility(View.GONE);
                break;
            // Any other level leaves the banner and the toggled views as the layout or an earlier
            // call left them.
            default:
                break;
        }


        //计算剩余时间，还有多久到期
        int expireTime=Integer.parseInt(dataBean.getUser().getLevel_expire_time());
        int i=CangShuMemberUtils.getMemberTimeOver(expireTime);
        // Any value of 7 or less, including zero or a negative result, shows the warning row. For
        // example, 3 puts 3 into the tip, while 8 hides the row.
        if(i<=7){
            String tips=String.format("会员权益还有%d天到期",i);
            mTvMemberTimeDesc.setText(tips);
            llMemberTime.setVisibility(View.VISIBLE);
        }else
            llMemberTime.setVisibility(View.GONE);

        // A new adapter instance is attached on every initUserInfo call, so the goods pager is set
        // up only after a user-info load completes.
        mVp.setAdapter(new GoodsViewPagerAdapter(getChildFragmentManager()));
        getVipGoodsData();
    }

    /**
     * Requests goods list 1 from ApiServiceII, with the library's switchSchedulers transformer
     * applied before subscribing.
     */
    private void getVipGoodsData(){
        RxHttpUtils.createApi(ApiServiceII.class)
                .getVipGoodsList(1)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<DataBean<VipGoodsListBean>>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(DataBean<VipGoodsListBean> vipGoodsListBeanDataBean) {
                        int code=vipGoodsListBeanDataBean.getCode();
                    }
                });
    }
}
