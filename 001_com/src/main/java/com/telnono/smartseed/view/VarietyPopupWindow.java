/*
 * Small popup that sizes itself to a single name label and closes when the user touches outside
 * it. setName updates the label after construction.
 */
package com.telnono.smartseed.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnono.smartseed.R;

public class VarietyPopupWindow extends PopupWindow {
    private final TextView nameView;
    public VarietyPopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background lets the popup detect outside touches and be dismissed by them on
        // older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_variety, null, false);
        nameView = contentView.findViewById(R.id.tv_name);
        setContentView(contentView);
    }
    public void setName(String name){
        // Skips the update when the inflated layout has no tv_name view.
        if(nameView!=null){
            nameView.setText(name);
        }
    }
}
