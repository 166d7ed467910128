/*
 * Supplies a fixed list of page views to a ViewPager, one page per view. getCount is the list
 * size, so position % pageCount always equals position for the positions a pager requests.
 * instantiateItem detaches a view from any former parent before adding it to the container.
 * destroyItem removes a view only when there are more than loopThreshold views.
 */
package com.telnono.smartseed.activity.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<View> views;
    private int pageCount;
    /**
     * With three or fewer views, destroyItem leaves pages attached. instantiateItem still copes,
     * because it removes a view from its current parent first.
     */
    private final int loopThreshold = 3;

    public BannerPagerAdapter(List<View> views) {
        super();
        this.views = views;
        this.pageCount = views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.views.size() > loopThreshold) {
            View view = views.get(position % pageCount);
            container.removeView(view);
        }
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so it is detached from wherever it sits before being
        // added to this container.
        ViewGroup parent = (ViewGroup) views.get(position % pageCount).getParent();
        if (parent != null) {
            parent.removeView(views.get(position % pageCount));
        }
        container.addView(views.get(position % pageCount));
        return views.get(position % pageCount);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
