/*
 * Subscribes to a request stream and shows a LoadingDialog while it runs if a Context was given,
 * hiding it on completion or on error. Errors go on to BaseSubscriber's handling after the dialog
 * is dismissed, and the BaseException overload shows the message as a short toast. Every received
 * item is passed to the base class and then logged as JSON through fastjson.
 */
package com.telnono.smart.common.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.BaseSubscriber;
import com.telnono.smart.common.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

public class CommonSubscriber<T> extends BaseSubscriber<T> {

    private LoadingDialog mLoading;
    private Context mContext;
    private boolean mCancelable;

    /**
     * With no Context, onSubscribe shows no dialog, so the only visible output is toasts and logs.
     */
    public CommonSubscriber() {
        this(null);
    }

    public CommonSubscriber(Context context) {
        this(context, true);
    }

    public CommonSubscriber(Context context, boolean cancelable) {
        mContext = context;
        mCancelable = cancelable;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The dialog is created once and reused if this subscriber subscribes again. cancelable
        // only governs taps outside the dialog.
        if (mContext != null) {
            if (mLoading == null) {
                mLoading = new LoadingDialog(mContext);
            }
            mLoading.show();
            mLoading.setCanceledOnTouchOutside(mCancelable);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        super.onError(e);
    }

    @Override
    public void onError(BaseException e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onComplete() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onNext(T o) {
        super.onNext(o);
        // Serialization runs on every item, after super.onNext has returned.
        LogUtils.v("--------resp=" + JSON.toJSONString(o));
    }
}
