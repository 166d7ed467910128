/*
 * Subscriber for server calls that ties an optional loading dialog to the life of the call and
 * shows BaseException messages as short toasts. The dialog is used only when the subscriber is
 * built with a non-null Context. It appears on subscribe and is hidden by whichever of onNext,
 * onError or onComplete comes first.
 */
package com.telnono.smartseed.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.BaseSubscriber;
import com.telnono.smartseed.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * Subscriber that can show a LoadingDialog while the call runs and toasts server error messages.
 */
public class SeedSubscriber<T> extends BaseSubscriber<T> {

    private LoadingDialog mLoading;
    private Context mContext;
    private boolean mShowLoading;

    public SeedSubscriber() {
        this(null, false);
    }

    public SeedSubscriber(Context context) {
        // The loading flag follows the context: a null context gives no dialog, so no dialog is
        // ever built without a Context.
        this(context, context != null);
    }

    private SeedSubscriber(Context context, boolean showLoading) {
        mContext = context;
        mShowLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mShowLoading) {
            // Created on the first subscribe and reused if this subscriber is subscribed again.
            if (mLoading == null) {
                mLoading = new LoadingDialog(mContext);
            }
            mLoading.show();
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
        // An error with no message text shows nothing.
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        super.onNext(t);
        // Logs the item as JSON at verbose level after it has been handed to super.onNext.
        LogUtils.v("--------resp=" + JSON.toJSONString(t));
    }

}
