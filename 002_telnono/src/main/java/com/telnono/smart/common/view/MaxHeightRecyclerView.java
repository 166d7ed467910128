/*
 * A RecyclerView that never measures taller than a maximum height, taken from the max_height XML
 * attribute or from setMaxHeight(). The constructors that receive attributes read that attribute
 * once in initialize(). onMeasure then replaces the parent's height constraint with an AT_MOST
 * spec whenever the maximum is positive, and a value of zero or less leaves the parent's spec
 * untouched.
 */
package com.telnono.smart.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.telnono.smart.common.R;

/**
 * 设置最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * This constructor skips attribute reading, so there is no cap until setMaxHeight() is called.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The current value, 0, is the default, so leaving the attribute out means no cap;
        // match_parent or wrap_content come back negative and also mean no cap.
        mMaxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_max_height, mMaxHeight);
        a.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a cap of 600px and a parent offering exactly 800px, the list is measured at most
        // 600px and can be shorter when its content is.
        super.onMeasure(widthMeasureSpec, (mMaxHeight > 0)
                ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                : heightMeasureSpec);
    }
}
