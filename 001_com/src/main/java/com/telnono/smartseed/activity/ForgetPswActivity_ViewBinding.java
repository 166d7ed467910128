/*
 * Connects ForgetPswActivity's annotated fields to views in the given view tree and sends clicks
 * on the get-code, save and back views to its onViewClicked. The constructor does the lookups and
 * registers the listeners. unbind reverses all of this and can succeed only once.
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

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {

    /**
     * Non-null from the constructor until unbind; null means the bindings have already been
     * cleared.
     */
    protected T target;

    /**
     * The clicked views are kept so unbind can remove their listeners; the back view has no field
     * of its own in the activity.
     */
    private View getCodeView;//bt_get_code
    private View saveView;//bt_save
    private View backView;//iv_back

    @UiThread
    public ForgetPswActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
        target.mEtPswd = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'mEtPswd'", EditText.class);
        // Looked up once and used twice: cast for the field and given the click listener.
        getCodeView = Utils.findRequiredView(source, R.id.bt_get_code, "field 'mBtGetCode' and method 'onViewClicked'");
        target.mBtGetCode = Utils.castView(getCodeView, R.id.bt_get_code, "field 'mBtGetCode'", Button.class);
        // ButterKnife's debouncing listener drops a click that arrives while another click is
        // still being handled, so fast double taps do not run onViewClicked twice.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        saveView = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onViewClicked'");
        target.mBtSave = Utils.castView(saveView, R.id.bt_save, "field 'mBtSave'", Button.class);
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back has only a method binding, so the view is not cast or stored in the activity.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mIvDate = null;
        target.mEtPhone = null;
        target.mEtYzm = null;
        target.mEtPswd = null;
        target.mBtGetCode = null;
        target.mBtSave = null;



        // Removing the listeners stops the views from holding references to the activity through
        // the anonymous classes.
        getCodeView.setOnClickListener(null);
        getCodeView = null;

        saveView.setOnClickListener(null);
        saveView = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
