/*
 * Serves a fixed list of fragments to a view pager, where page index is the list index and the
 * page count is the list size.
 */
package com.quarerio.www.ui.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment适配器(引导页, 好物圈)
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance from the list is returned each time; no new fragment is
        // created here.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
