/*
 * Draws a row of dot image views, one per page, in the given container. The dot for the current
 * page uses the selected drawable. populate rebuilds every dot and sets selectedIndex.
 * setSelectedIndex then replaces the old and new dots in place, relying on the index saved by the
 * previous call. populate must therefore run before setSelectedIndex.
 */
package com.telnono.smartseed.activity.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnono.smartseed.app.MyApplication;

public class PageIndicator {

    private Context context;
    private ViewGroup container;
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private int selectedIndex;

    public PageIndicator(Context context, ViewGroup container,
                         Drawable selectedDrawable, Drawable unselectedDrawable) {
        this.context = context;
        this.container = container;
        this.selectedDrawable = selectedDrawable;
        this.unselectedDrawable = unselectedDrawable;
    }


    /**
     * For example, populate(3, 1) adds an unselected dot, a selected dot and an unselected dot,
     * tagged 0, 1 and 2. A count of 1 or less leaves the container empty.
     */
    public void populate(int count, int selected) {
        selectedIndex = selected;
        container.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView imageView = createDot(i == selected);
                imageView.setTag(i);
                container.addView(imageView);
            }
        }
    }


    private ImageView createDot(boolean active) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(
                active ? selectedDrawable : unselectedDrawable);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 2dp on the left, top and right and 4dp at the bottom, each converted to
        // pixels through the application context.
        layoutParams.setMargins(com.liys.dialoglib.DensityUtils.dp2px(MyApplication.getInstance(),2.0F),
                com.liys.dialoglib.DensityUtils.dp2px(MyApplication.getInstance(),2.0F),
                com.liys.dialoglib.DensityUtils.dp2px(MyApplication.getInstance(),2.0F), com.liys.dialoglib.DensityUtils.dp2px(MyApplication.getInstance(),4.0F));
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public void setSelectedIndex(int i) {
        // Indexes at or beyond the dot count are ignored. When populate drew no dots, every call
        // returns here.
        if (i >= container.getChildCount()) {
            return;
        }

        // The old selected dot is swapped for a plain one, then the dot at i for a selected one.
        // If i equals the old index, the second swap wins and that dot ends up selected.
        container.removeViewAt(selectedIndex);
        container.addView(createDot(false), selectedIndex);
        selectedIndex = i;
        container.removeViewAt(i);
        container.addView(createDot(true), i);
    }

}
