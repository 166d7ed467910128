/*
 * A dialog built from the dialog_crop_notice layout that shows a text message and closes when its
 * close icon is tapped. The content view is looked up in the constructor, so either setContent
 * overload works right after construction; both return the dialog so show() can be chained.
 */
package com.telnono.smart.common.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.Spanned;
import android.widget.TextView;

import com.telnono.smart.common.R;

/**
 * desc :通知
 *
 */
public class NoticeDialog extends AppCompatDialog {

    private TextView mTvContent;

    public NoticeDialog(Context context) {
        this(context, R.style.Theme_dialog);
    }

    public NoticeDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_crop_notice);
        findViewById(R.id.iv_notice_close).setOnClickListener(v -> dismiss());

        mTvContent = findViewById(R.id.tv_notice_content);
    }


    public NoticeDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public NoticeDialog setContent(Spanned content) {
        mTvContent.setText(content);
        return this;
    }


}
