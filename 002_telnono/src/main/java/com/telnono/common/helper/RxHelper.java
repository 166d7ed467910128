package com.telnono.common.helper;

import com.telnono.common.network.BaseException;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.Optional;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reusable transformers for thread switching, lifecycle binding and unwrapping BaseResponse.
 */
public class RxHelper {
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return rxSchedulerHelper(null);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(LifecycleProvider provider) {
        return rxSchedulerHelper(provider, null);
    }

    /**
     * Work subscribes and disposes on the io pool and delivers on the main thread. With no
     * provider the stream is never auto-disposed. A null event binds to the provider's own
     * lifecycle rather than to a fixed event.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(LifecycleProvider provider, Object event) {
        return observable -> {
            observable = observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            if (provider == null) {
                return observable;
            } else {
                return observable.compose(event == null ? provider.bindToLifecycle() : provider.bindUntilEvent(event));
            }
        };
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return observable -> observable.flatMap(result -> {
            // 0 is the server's success code; anything else becomes a BaseException
            if (result.getCode() == 0) {
                // RxJava 2 rejects null items, so null data reaches the subscriber as an error
                // rather than as a value.
                return Observable.create(e -> {
                    try {
                        e.onNext(result.getData());
                        e.onComplete();
                    } catch (Exception ex) {
                        e.onError(ex);
                    }
                });
            }
            return Observable.error(new BaseException(result.getCode(), result.getMessage()));
        });
    }

    public static <T> ObservableTransformer<BaseResponse<T>, Optional<T>> handleResultIncludeNull() {
        return observable -> observable.flatMap(result -> {
            // 0 is the server's success code; anything else becomes a BaseException
            if (result.getCode() == 0) {
                // Emits Optional<T> rather than T; use this variant when data may be null, which
                // handleResult turns into an error.
                return Observable.create(e -> {
                    try {
                        e.onNext(result.transform());
                        e.onComplete();
                    } catch (Exception ex) {
                        e.onError(ex);
                    }
                });
            }
            return Observable.error(new BaseException(result.getCode(), result.getMessage()));
        });
    }
}
