/*
 * Binds a SelectCropDialog to the views under a source view and later releases them. The
 * constructor looks up four required views by ID and stores them in the dialog's fields. It also
 * puts debounced click listeners on three views: one calls clean, and the other two call
 * onViewClicked. unbind reverses all of this. It must run at most once after the constructor,
 * because a second call throws.
 */
package com.telnono.smart.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnono.smart.common.R;

public class SelectCropDialog_ViewBinding<T extends SelectCropDialog> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it back to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131493087;
    private View view2131493086;
    private View view2131493088;

    @UiThread
    public SelectCropDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the ID is absent or the view has another type. The
        // quoted text names the field in that failure message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mRvCropList = Utils.findRequiredViewAsType(source, R.id.rv_crop,
                "field 'mRvCropList'", MaxHeightRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view2131493087 = Utils.findRequiredView(source, R.id.btn_clean, "method 'clean'");
        view2131493087.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clean();
            }
        });
        // Cancel and complete both call the same handler and pass the clicked view, so the dialog
        // must tell them apart by the view's ID.
        view2131493086 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131493086.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131493088 = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
        view2131493088.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind lands here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvNum = null;
        target.mRvCropList = null;
        target.mRefreshLayout = null;

        // Each listener refers to target. Clearing the listeners stops the views from keeping the
        // dialog reachable after unbind.
        view2131493087.setOnClickListener(null);
        view2131493087 = null;
        view2131493086.setOnClickListener(null);
        view2131493086 = null;
        view2131493088.setOnClickListener(null);
        view2131493088 = null;

        this.target = null;
    }
}
