// Stand-in for dialoglib's dialog (com.liys.dialoglib), which no registry serves, under the
// shortened names its callers use: a Dialog showing a layout, with its mask, gravity, background,
// width, animation and click ids set through chained calls.
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class b extends Dialog {
    private final View view;

    public b(Context context, int layoutId) {
        super(context);
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Sets up the window: no title, the layout as content. Called first. */
    public b a() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        return this;
    }

    /** Mask: how dark the screen behind gets, 0 to 1. */
    public b a(float maskValue) {
        getWindow().setDimAmount(maskValue);
        return this;
    }

    public b b(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    /** Background colour of the window. */
    public b c(int color) {
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    /** Width in pixels. */
    public b d(int width) {
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /** Show and hide animation style. */
    public b a(int animationStyle) {
        getWindow().setWindowAnimations(animationStyle);
        return this;
    }

    public b a(DialogOnClickListener listener, int... ids) {
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(v -> listener.onClick(v, this));
        }
        return this;
    }

    public View e(int id) {
        return view.findViewById(id);
    }

    public interface DialogOnClickListener {
        void onClick(View v, b dialog);
    }
}
