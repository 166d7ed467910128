/*
 * Message dialog with cancel and confirm buttons, configured through chained setters that each
 * return the dialog. Either button first requests dismissal and then calls its optional listener
 * with the clicked view, so the listener runs after the dialog is already closing.
 */
package com.telnono.smartseed.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.telnono.smartseed.R;

public class NoticeDialog extends AppCompatDialog {
    private TextView contentView, cancelButton, confirmButton;
    private ButtonClickListener cancelListener, confirmListener;

    public NoticeDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public NoticeDialog(Context context, int theme) {
        super(context, theme);
        // The layout is installed before the lookups so the three TextViews resolve. Every setter
        // relies on these fields being assigned here.
        setContentView(R.layout.dialog_notice);
        contentView = findViewById(R.id.tv_notice_content);
        cancelButton = findViewById(R.id.tv_notice_cancle);
        confirmButton = findViewById(R.id.tv_notice_confirm);
        cancelButton.setOnClickListener(view -> onCancelClick(view));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    private void onCancelClick(View view) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
    }

    private void onConfirmClick(View view) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public NoticeDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * Passing false blocks cancelation by the back key and by outside touches, which leaves the
     * two buttons as the only way to close the dialog.
     */
    public NoticeDialog setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        return this;
    }

    public NoticeDialog setCancelButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public NoticeDialog setConfirmListener(ButtonClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public NoticeDialog setCancelListener(ButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public interface ButtonClickListener {
        void onClick(View view);
    }
}
