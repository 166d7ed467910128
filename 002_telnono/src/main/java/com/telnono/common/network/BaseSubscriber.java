package com.telnono.common.network;

import com.blankj.utilcode.util.ToastUtils;
import com.telnono.common.helper.ExceptionHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses override onSuccess and onError(BaseException); both do nothing by default.
 */
public class BaseSubscriber<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // BaseException goes to the overridable hook without a toast; any other error is toasted.
        if (e instanceof BaseException) {
            onError((BaseException) e);
        } else {
            ToastUtils.showShort(ExceptionHelper.handleException(e).message);
        }
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    public void onSuccess(T t) {

    }

    public void onError(BaseException e) {
    }

}
