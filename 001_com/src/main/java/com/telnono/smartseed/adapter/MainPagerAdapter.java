/*
 * Supplies the four fragments of the main ViewPager (home, service, market and about), which are
 * built once in the constructor and returned by index from getItem. FragmentPagerAdapter calls
 * getItem only when no fragment for a position is attached yet, and its destroyItem detaches
 * rather than removes, so the same instances are reused. destroyItem logs the position before
 * calling the base class, and instantiateItem only delegates.
 */
package com.telnono.smartseed.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.telnono.smartseed.fragments.FragmentFrist;
import com.telnono.smartseed.fragments.FragmentMarket;
import com.telnono.smartseed.fragments.FragmentService;
import com.telnono.smartseed.fragments.FragmentUs;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must match the cases in getItem, since any other position gets no fragment.
     */
    private final int pageCount = 4;

    private FragmentFrist homeFragment;
    private FragmentService serviceFragment;
    private FragmentMarket marketFragment;
    private FragmentUs aboutFragment;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        homeFragment = new FragmentFrist();
        serviceFragment = new FragmentService();
        marketFragment = new FragmentMarket();
        aboutFragment = new FragmentUs();
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside 0 to 3 leaves this null.
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = homeFragment;
                break;
            case 1:
                fragment = serviceFragment;
                break;
            case 2:
                fragment = marketFragment;
                break;
            case 3:
                fragment = aboutFragment;
                break;
        }
        return  fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtils.v("-------------position Destory" + position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
