/*
 * Reserves a strip below every list item and paints it. getItemOffsets adds dividerHeight pixels
 * of bottom spacing to each item, and onDraw fills that gap under each visible child with the
 * divider color.
 */
package com.telnono.smartseed.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration{
    private int dividerHeight;
    private int dividerColor=android.R.color.transparent;
    public void setDividerHeight( int dividerHeight){
        this.dividerHeight=dividerHeight;
    }
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull
                       RecyclerView.State state) {
        Paint paint=new Paint();
        int color= parent.getContext().getResources().getColor(dividerColor);
        paint.setColor(color);
        int childCount = parent.getChildCount();
        for(int i=0;i<childCount;i++){
            View child = parent.getChildAt(i);
            // The strip spans the child's width minus its left and right padding. With
            // dividerHeight 4 and a child ending at y=200, the rect covers y 200 to 204.
            int left=child.getLeft()+child.getPaddingLeft();
            int right=child.getRight()-child.getPaddingRight();
            int top=child.getBottom();
            int bottom=top+dividerHeight;
            c.drawRect(left,top,right,bottom,paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView
            parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With the default height of 0, no space is reserved and the drawn rects are empty.
        outRect.set(0,0,0,dividerHeight);
    }
}
