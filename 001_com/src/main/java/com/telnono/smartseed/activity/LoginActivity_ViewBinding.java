/*
 * Connects LoginActivity's annotated fields to views in the given view tree. Clicks on login and
 * register go to onViewClicked, the code button goes to getCode, and the forget-password text goes
 * to forgetPsw. Each listener filters repeated clicks. unbind clears the fields and listeners and
 * may run only once.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {

    /**
     * Non-null from the constructor until unbind; null means the bindings have already been
     * cleared.
     */
    protected T target;

    /**
     * The four clicked views are kept only so unbind can detach their listeners.
     */
    private View loginView;//bt_login
    private View registerView;//tv_register
    private View getCodeView;//bt_get_code
    private View forgetPswView;//tv_forget_psw

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPswd = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'mEtPswd'", EditText.class);
        // Looked up once, then cast for the field and given the listener.
        loginView = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
        target.mBtLogin = Utils.castView(loginView, R.id.bt_login, "field 'mBtLogin'", Button.class);
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        registerView = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
        target.mTvRegister = Utils.castView(registerView, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlverifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verify_code, "field 'mLlverifyCode'", LinearLayout.class);
        getCodeView = Utils.findRequiredView(source, R.id.bt_get_code, "field 'mBtGetCode' and method 'getCode'");
        target.mBtGetCode = Utils.castView(getCodeView, R.id.bt_get_code, "field 'mBtGetCode'", Button.class);
        // This button calls getCode directly instead of onViewClicked, which has no case for
        // bt_get_code.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode();
            }
        });
        target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
        // The forget-password text has only a method binding, so no field in the activity is set.
        forgetPswView = Utils.findRequiredView(source, R.id.tv_forget_psw, "method 'forgetPsw'");
        forgetPswView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPsw();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtPhone = null;
        target.mEtPswd = null;
        target.mBtLogin = null;
        target.mTvRegister = null;
        target.mLlverifyCode = null;
        target.mBtGetCode = null;
        target.mEtYzm = null;



        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous classes.
        loginView.setOnClickListener(null);
        loginView = null;

        registerView.setOnClickListener(null);
        registerView = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;

        forgetPswView.setOnClickListener(null);
        forgetPswView = null;

        this.target = null;
    }
}
