/*
 * Connects RegisterActivity to its layout. The constructor looks up each view by id in source,
 * stores it in the activity's field, and routes clicks on the back, get-code and register views to
 * the activity's single onViewClicked through one shared listener. unbind reverses every step and
 * may run only once per binding.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

/**
 * The type parameter lets a subclass of RegisterActivity be bound with this same class.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {

    protected T target;

    private View backView;//iv_back
    private View getCodeView;//bt_get_code
    private View registerView;//bt_register

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
        target.mEtPswd = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'mEtPswd'", EditText.class);
        // The get-code button serves both as a field and as a click source, so it is looked up
        // once and cast afterwards; the message names both uses.
        getCodeView = Utils.findRequiredView(source, R.id.bt_get_code, "field 'mBtGetCode' and method 'onViewClicked'");
        target.mBtGetCode = Utils.castView(getCodeView, R.id.bt_get_code, "field 'mBtGetCode'", Button.class);
        registerView = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // One listener serves all three views, and onViewClicked tells them apart by id.
        // ButterKnife's debouncing listener drops rapid repeat clicks.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        getCodeView.setOnClickListener(listener);
        registerView.setOnClickListener(listener);
        backView.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mIvDate = null;
        target.mEtPhone = null;
        target.mEtYzm = null;
        target.mEtPswd = null;
        target.mBtGetCode = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // back into the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
