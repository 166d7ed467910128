/*
 * Spinner dialog built in code rather than from a layout: a ProgressBar with 15dp padding on a
 * white rounded background becomes the whole content view.
 */
package com.telnono.smartseed.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v7.app.AppCompatDialog;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SizeUtils;
import com.telnono.smartseed.R;

public class LoadingDialog extends AppCompatDialog {
    public LoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        ProgressBar progressBar = new ProgressBar(context);
        // dp2px converts to pixels, so on a screen with density 3 this is 45 pixels on every side.
        int padding = SizeUtils.dp2px(15);
        progressBar.setPadding(padding, padding, padding, padding);
        progressBar.setBackgroundResource(R.drawable.shape_white_corners_bg);
        // The tint setters exist only from Lollipop on, so older versions keep the default spinner
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(context.getResources().getColorStateList(R.color.theme_blue));
            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }
        setContentView(progressBar);
    }
}
