/*
 * Update prompt dialog that shows styled text with close and download image buttons, configured
 * through chained setters that return the dialog. Each button requests dismissal before calling
 * its optional listener with the clicked view.
 */
package com.telnono.smartseed.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.smartseed.R;

public class UpdateDialog extends AppCompatDialog {
    private TextView contentView;
    private ImageView closeButton,downloadButton;
    private ButtonClickListener closeListener,downloadListener;

    public UpdateDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_update);
        // The lookups follow setContentView so the views come from the dialog_update layout. The
        // setters assume these fields are non-null.
        contentView = findViewById(R.id.tv_update_content);
        closeButton = findViewById(R.id.iv_update_close);
        downloadButton= findViewById(R.id.iv_update_download);
        closeButton.setOnClickListener(view -> onCloseClick(view));
        downloadButton.setOnClickListener(view -> onDownloadClick(view));
    }

    private void onCloseClick(View view) {
        dismiss();
        if (closeListener != null) {
            closeListener.onClick(view);
        }
    }

    private void onDownloadClick(View view) {
        dismiss();
        if (downloadListener != null) {
            downloadListener.onClick(view);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Takes Spanned rather than String, so formatting such as bold or colored text in the content
     * is kept.
     */
    public UpdateDialog setContent(Spanned content) {
        contentView.setText(content);
        return this;
    }

    public UpdateDialog setOutsideDismissible(boolean outsideDismissible) {
        // An outside touch cancels only a cancelable dialog, so true also lets the back key cancel.
        setCancelable(false);
        // This must run after setCancelable(false). In the reverse order, setCancelable(false)
        // would switch off the cancelation that a true value here turns back on. With false, the
        // dialog can only be closed through its buttons.
        setCanceledOnTouchOutside(outsideDismissible);
        return this;
    }

    public UpdateDialog setDownloadListener(ButtonClickListener listener) {
        downloadListener = listener;
        return this;
    }

    public UpdateDialog setCloseListener(ButtonClickListener listener) {
        closeListener = listener;
        return this;
    }

    public interface ButtonClickListener {
        void onClick(View view);
    }
}
