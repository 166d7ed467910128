/*
 * Builds a loading dialog whose only content is an indeterminate ProgressBar created in code,
 * padded 15dp on every side over a rounded white background.
 */
package com.telnono.smart.common.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v7.app.AppCompatDialog;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SizeUtils;
import com.telnono.smart.common.R;

/**
 * desc : loading
 *
 */
public class LoadingDialog extends AppCompatDialog {

    public LoadingDialog(Context context) {
        this(context, R.style.Theme_dialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);

        ProgressBar progressBarCompat = new ProgressBar(context);
        // dp2px converts 15dp to pixels for the current screen density, so the padding scales with
        // the screen.
        int padding = SizeUtils.dp2px(15);
        progressBarCompat.setPadding(padding, padding, padding, padding);
        // 圆角背景
        progressBarCompat.setBackgroundResource(R.drawable.shape_white_corners_bg);
        // loading 图样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The indeterminate tint setters exist only from API 21, so on older devices the
            // spinner keeps its theme's default color.
            progressBarCompat.setIndeterminateTintList(context.getResources().getColorStateList(R.color.theme_blue));
            progressBarCompat.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }

        setContentView(progressBarCompat);
    }
}
