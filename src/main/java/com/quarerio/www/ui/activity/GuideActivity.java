/*
 * Runs the introduction pager: three guide fragments in a ViewPager, with a dot that slides under
 * the current page. An entry button animates in only on the last page, and tapping it opens
 * MainActivity and closes the guide. Setup also stores false under the isFirstOpen preference.
 * When the activity is launched with any extras, setup also starts MainActivity straight away.
 */
package com.quarerio.www.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.ui.activity.adapter.MyFragmentAdapter;
import com.quarerio.www.ui.fragment.Guide1Fragment;
import com.quarerio.www.ui.fragment.Guide2Fragment;
import com.quarerio.www.ui.fragment.Guide4Fragment;
import com.quarerio.www.utils.DeviceUtil;
import com.quarerio.www.utils.ScreenUtil;
import com.quarerio.www.utils.Util;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pages in display order. The last index decides when the entry button is shown.
     */
    private ArrayList<Fragment> mArrayListFragment = new ArrayList();
    /**
     * Page the indicator dot currently sits under, used as the start point of its next slide.
     */
    private int currIndex = 0;
    private boolean modeAllSupport;
    private int offset = 0;
    /**
     * Records which pages were seen. Only pages 0 and 1 are seeded, so page 2 maps to null and the
     * check in onPageSelected skips it.
     */
    private SparseArray<Boolean> posSparseArrayShowed = new SparseArray();

    protected void iniView() {
        this.modeAllSupport = TextUtils.isEmpty(DeviceUtil.getChannelName(this)) || !"vivo".equalsIgnoreCase(DeviceUtil.getChannelName(this));
        initView();
        // Looked up after initView has set the page listener. This works because the listener
        // reads it only when a page is selected later.
        this.experienceLayout = findViewById(R.id.experienceLayout);
        this.textViewExp = findViewById(R.id.textview_exp);
        this.experienceLayout.setOnClickListener(this);
        handleMineWebViewActivityJumping();
        if (Util.getSharedPreferences(this.mContext, "isFirstOpen", true)) {
            Util.saveSharedPreferences(this.mContext, "isFirstOpen", false);
        }
    }

    protected void onResume() {
        super.onResume();
    }

    protected void initPresenter() {
    }

    protected void initView() {
        this.guide_spot1 = findViewById(R.id.guide_spot1);
        Guide1Fragment guideLoadingFragment1 = new Guide1Fragment();
        Guide2Fragment guideLoadingFragment2 = new Guide2Fragment();
        Guide4Fragment guideLoadingFragment4 = new Guide4Fragment();
        this.mArrayListFragment.add(guideLoadingFragment1);
        this.mArrayListFragment.add(guideLoadingFragment2);
        this.mArrayListFragment.add(guideLoadingFragment4);
        MyFragmentAdapter adpter = new MyFragmentAdapter(getSupportFragmentManager(), this.mArrayListFragment);
        this.pager = findViewById(R.id.my_pager);
        this.pager.setAdapter(adpter);
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still created.
        this.pager.setOffscreenPageLimit(0);
        this.posSparseArrayShowed.put(0, Boolean.valueOf(true));
        this.posSparseArrayShowed.put(1, Boolean.valueOf(false));
        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int one = (GuideActivity.this.offset * 3);
            int two = (this.one * 2);

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageSelected(int position) {
                if (GuideActivity.this.posSparseArrayShowed.get(position) != null && !GuideActivity.this.posSparseArrayShowed.get(position).booleanValue()) {
                    GuideActivity.this.posSparseArrayShowed.put(position, Boolean.valueOf(true));
                }
                // On the last page, the button is animated in and made visible once the animation
                // ends. On any other page it is animated out, but only if it is currently visible.
                if (position == GuideActivity.this.mArrayListFragment.size() - 1) {
                    Animation animation = AnimationUtils.loadAnimation(GuideActivity.this.mContext, R.anim.a2);
                    animation.setDuration(200);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            // Only if the user is still on the last page.
                            if (GuideActivity.this.pager.getCurrentItem() == GuideActivity.this.mArrayListFragment.size() - 1) {
                                GuideActivity.this.experienceLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    GuideActivity.this.experienceLayout.startAnimation(animation);
                } else if (GuideActivity.this.experienceLayout.getVisibility() == View.VISIBLE) {

                    Animation animation = AnimationUtils.loadAnimation(GuideActivity.this.mContext, R.anim.a1);
                    animation.setDuration(200);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            // INVISIBLE keeps the button's space in the layout, so the pager does
                            // not shift when the button hides.
                            GuideActivity.this.experienceLayout.setVisibility(View.INVISIBLE);
                        }
                    });
                    GuideActivity.this.experienceLayout.startAnimation(animation);
                }
                // Slide the page indicator from the previous page to the selected one
                Animation animation2 = new TranslateAnimation(
                        ScreenUtil.dpToPx(23.0F) * currIndex,
                        ScreenUtil.dpToPx(23.0F) * position,
                        0.0F, 0.0F);
                // Updated only after the animation is built, so the slide starts from the old
                // page. For example, moving from page 0 to page 2 slides the dot from 0 to the
                // pixel width of 46 dp.
                currIndex = position;
                animation2.setDuration(150);
                // Keeps the dot at its end position instead of letting it jump back when the
                // animation finishes.
                animation2.setFillAfter(true);
                GuideActivity.this.guide_spot1.startAnimation(animation2);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    private ImageView guide_spot1;
    private ViewPager pager;
    private RelativeLayout experienceLayout;
    private TextView textViewExp;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the entry button leads on, and finishing here keeps Back from returning to the
        // guide. The click is reported to analytics whichever view it came from.
        if (v == this.experienceLayout) {
            Util.startActivity(this, MainActivity.class);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Starts MainActivity whenever extras are present, whatever they hold. The guide itself is not
     * finished here.
     */
    private void handleMineWebViewActivityJumping() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getString("ACTION");
            Util.startActivity(this, MainActivity.class);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.guide_main;
    }
}
