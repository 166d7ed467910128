/*
 * Binds the market fragment's WebView and back icon from the source view and routes debounced taps
 * on the icon to the fragment's back method. unbind clears both fields, removes the click listener
 * and nulls the target, so a second call throws.
 */
package com.telnono.smartseed.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class FragmentMarket_ViewBinding<T extends FragmentMarket> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View ivBackView;

    @UiThread
    public FragmentMarket_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        // Looked up once as a plain view, then cast for the field, since this view serves both the
        // field and the click.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mWebview = null;
        target.mIvBack = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
