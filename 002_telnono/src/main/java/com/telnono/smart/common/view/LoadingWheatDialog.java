/*
 * Shows a dialog whose only content is a TextView with the given message, drawn in theme blue on a
 * rounded white background.
 */
package com.telnono.smart.common.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telnono.smart.common.R;

/**
 * desc : loading
 *
 */
public class LoadingWheatDialog extends AppCompatDialog {

    public LoadingWheatDialog(Context context, String text) {
        this(context, R.style.Theme_dialog, text);
    }

    public LoadingWheatDialog(Context context, int theme, String text) {
        super(context, theme);

        TextView textView = new TextView(context);
        int padding = SizeUtils.dp2px(15);
        // Horizontal padding is the 15dp value plus 20 raw pixels, e.g. where 15dp is 45px the
        // text gets 65px left and right and 45px top and bottom.
        textView.setPadding(padding + 20, padding, padding + 20, padding);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.theme_blue));
        // 圆角背景
        textView.setBackgroundResource(R.drawable.shape_white_corners_bg);

        setContentView(textView);
    }
}
