/*
 * Feeds the member screen's two-page goods pager. It creates two goods fragments once, when the
 * adapter is built, and returns them again on every getItem call.
 */
package com.quarerio.www.ui.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GoodsViewPagerAdapter extends FragmentPagerAdapter{
    /**
     * The fragment adds one to the index it receives, so these two pages request goods lists 2 and
     * 3.
     */
    private MemberGoodsViewPagerFragment mFragment1=MemberGoodsViewPagerFragment.getInstance(1);
    private MemberGoodsViewPagerFragment mFragment2=MemberGoodsViewPagerFragment.getInstance(2);
    public GoodsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        switch (position){
            case 0:
                f=mFragment1;
                break;
            case 1:
                f=mFragment2;
                break;
            // Positions other than 0 and 1 fall back to the first page; getCount keeps normal
            // paging to those two.
            default:
                f=mFragment1;
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
