/*
 * Shows a progress bar with a cancel control in a dialog that is 60% of the screen width. The
 * constructor inflates and wires the views. After that, callers push values through setProgress
 * and may register a callback that runs before the dialog closes on cancel.
 */
package com.telnono.smartseed.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ScreenUtils;
import com.telnono.smartseed.R;

public class CancelableProgressDialog extends AppCompatDialog {
    private ProgressBar progressBar;
    private View cancelView;
    private OnCancelListener cancelListener;
    public CancelableProgressDialog(Context context) {
        this(context,R.style.LoadingDialog);
    }
    public CancelableProgressDialog(Context context, int theme){
        super(context,theme);
        // The layout must be installed before initView, because findViewById only resolves views
        // inside content the dialog already holds.
        setContentView(R.layout.dialog_progress);
        initView();
    }
    private void initView(){
        setCanceledOnTouchOutside(false);

        progressBar= findViewById(R.id.pb_dialog_progress);
        cancelView= findViewById(R.id.tv_cancle);
        cancelView.setOnClickListener(view -> onCancelClick(view));
        WindowManager.LayoutParams params=getWindow().getAttributes();
        // The width is 60% of the screen width, truncated to an int: a 1080-pixel-wide screen
        // gives 648.
        params.width= (int) (ScreenUtils.getScreenWidth()*0.6);
        getWindow().setAttributes(params);
    }

    private void onCancelClick(View view){
        if(cancelListener!=null){
            cancelListener.onCancel();
        }
        dismiss();
    }
    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }
    /**
     * This takes the class's own listener type, so it is an overload beside Dialog's
     * setOnCancelListener, not a replacement. A back-key cancel does not reach this listener; only
     * the cancel view does.
     */
    public void setOnCancelListener(OnCancelListener listener){
        cancelListener=listener;
    }
    public interface OnCancelListener{
        void onCancel();
    }
}
