/*
 * Connects RentalDetailsActivity to its layout. It looks up the title and the back arrow in
 * source, stores the title in the activity's field, and makes back clicks call back(). unbind
 * clears both and throws if it is called a second time.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class RentalDetailsActivity_ViewBinding<T extends RentalDetailsActivity> implements Unbinder {

    protected T target;

    private View backView;//iv_back

    @UiThread
    public RentalDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The back arrow is used only as a click source, so its reference is held here rather than
        // in the activity.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        // A debouncing listener drops rapid repeat taps before they reach back().
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;

        // Removing the listener means the view no longer holds a path back to the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
