package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.telnono.smartseed.R;

public class SysQrActivity_ViewBinding<T extends SysQrActivity> implements Unbinder {

    protected T target;

    private View backView;//iv_back
    private View inputView;//tv_input_serial

    @UiThread
    public SysQrActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mZxingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZxingView'", ZXingView.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        inputView = Utils.findRequiredView(source, R.id.tv_input_serial, "method 'onViewClicked'");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        backView.setOnClickListener(listener);
        inputView.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mZxingView = null;

        backView.setOnClickListener(null);
        backView = null;
        inputView.setOnClickListener(null);
        inputView = null;

        this.target = null;
    }
}
