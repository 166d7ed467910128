// Stand-in for dialoglib's LDialog (com.liys.dialoglib), which no registry serves: a Dialog showing
// a layout, with its mask, gravity, background, width, animation and click ids set through chained
// calls.
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class LDialog extends Dialog {
    private final View view;

    public LDialog(Context context, int layoutId) {
        super(context);
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Sets up the window: no title, the layout as content. Called first. */
    public LDialog with() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        return this;
    }

    /** Mask: how dark the screen behind gets, 0 to 1. */
    public LDialog setMaskValue(float maskValue) {
        getWindow().setDimAmount(maskValue);
        return this;
    }

    public LDialog setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    /** Background colour of the window. */
    public LDialog setBgColor(int color) {
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    /** Width in pixels. */
    public LDialog setWidthPX(int width) {
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /** Show and hide animation style. */
    public LDialog setAnimationsStyle(int animationStyle) {
        getWindow().setWindowAnimations(animationStyle);
        return this;
    }

    public LDialog setOnClickListener(DialogOnClickListener listener, int... ids) {
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(v -> listener.onClick(v, this));
        }
        return this;
    }

    public View getView(int id) {
        return view.findViewById(id);
    }

    public interface DialogOnClickListener {
        void onClick(View v, LDialog dialog);
    }
}
