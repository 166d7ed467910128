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

        TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);

        tv_tip.setText(tip);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationOk();
            }
        });
    }
    
    /**
     * Runs on OK click. It is empty here and does not dismiss, so a subclass that overrides it
     * must close the dialog itself.
     */
    public void locationOk() {
        
    }
}
