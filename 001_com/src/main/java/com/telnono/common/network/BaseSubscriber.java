/*
 * Observer base for network calls that passes each item to onSuccess and sorts errors: a
 * BaseException goes to the onError(BaseException) hook, anything else is shown as a short toast
 * with ExceptionHelper's message.
 */
package com.telnono.common.network;

import com.blankj.utilcode.util.ToastUtils;
import com.telnono.common.helper.ExceptionHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 基本的订阅类，主要用于网络数据加载
 *
 * @param <T>
 * @Note 主要功能：进行错误统一管理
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
        if (e instanceof BaseException) {
            onError((BaseException) e);
        } else {
            ToastUtils.showShort(ExceptionHelper.handleException(e).message);
        }
        // The stack trace is printed in both branches.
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
