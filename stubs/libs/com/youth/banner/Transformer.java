// Stand-in for banner 1.x's Transformer (com.youth.banner): page-change animations.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    /** Plain slide: pages move with the finger, unchanged. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };
}
