/*
 * Builds the two-page pager for the goods circle. New fragment instances are created in fixed
 * order: MGMFirstFragment at position 0 and MGMSecondFragment at position 1.
 */
package com.quarerio.www.ui.ui.found;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quarerio.www.ui.activity.adapter.MyFragmentAdapter;

import java.util.Arrays;

/**
 * 好物圈两页: 0 商品分享, 1 奶酪学堂
 */
public class MGMViewPagerAdapter extends MyFragmentAdapter {

    public MGMViewPagerAdapter(FragmentManager fm) {
        super(fm, Arrays.<Fragment>asList(new MGMFirstFragment(), new MGMSecondFragment()));
    }
}
