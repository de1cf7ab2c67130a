package com.quarerio.www.ui.ui.found;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 好物圈两页: 0 商品分享, 1 奶酪学堂
 */
public class MGMViewPagerAdapter extends FragmentPagerAdapter {
    private MGMItemFragment[] fragments = {new MGMFirstFragment(), new MGMSecondFragment()};

    public MGMViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
