/*
 * Shows a cancelable dialog with a caller-supplied tip line and two buttons from the dialog_delect
 * layout. Cancel calls cancel(), while OK only calls onConfirm(), so the confirm action comes from
 * a subclass that overrides it.
 */
package com.telnono.smart.common.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.telnono.smart.common.R;

/**
 * 删除Dialog
 */
public class DelectDialog extends Dialog {

    public DelectDialog(@NonNull Context context, String tip) {
        super(context, R.style.custom_dialog);

        setContentView(R.layout.dialog_delect);
        setCancelable(true);

        TextView tvTip = findViewById(R.id.tv_tip);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);

        tvTip.setText(tip);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }
    
    /**
     * Empty here, and the OK listener calls only this method without closing the dialog, so an
     * override must call dismiss() itself if the dialog should go away.
     */
    public void onConfirm() {
        
    }
}
