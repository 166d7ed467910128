/*
 * Confirmation dialog that shows a caller-supplied message with cancel and OK buttons. Cancel
 * closes the dialog, while OK only calls the overridable onConfirm hook.
 */
package com.telnono.smartseed.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.telnono.smartseed.R;

public class DeleteDialog extends Dialog {
    public DeleteDialog(@NonNull Context context,String content) {
        super(context,R.style.custom_dialog);
        setContentView(R.layout.dialog_delect);
        setCancelable(true);
        TextView tvTip= findViewById(R.id.tv_tip);
        TextView tvCancel= findViewById(R.id.tv_cancel);
        TextView tvOk= findViewById(R.id.tv_ok);
        tvTip.setText(content);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
            }
        });
    }

    /**
     * Empty by default, so OK does nothing unless a subclass overrides this. The dialog also stays
     * open after OK unless the override dismisses it.
     */
    public void onConfirm() {
    }
}
