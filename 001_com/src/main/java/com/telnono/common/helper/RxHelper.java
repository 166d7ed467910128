/*
 * Reusable RxJava transformers: one moves subscription work to the io scheduler and delivery to
 * the Android main thread, optionally tied to a lifecycle provider. The other two unwrap a
 * BaseResponse, turning a non-zero code into a BaseException error and otherwise emitting the
 * payload.
 */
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
 * Rx的帮助类
 */

public class RxHelper {

    /**
     * 通用线程转换
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return rxSchedulerHelper(null);
    }

    /**
     * 通用线程转换,并自动绑定所在Activity或者Fragment
     *
     * @param provider
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(final LifecycleProvider provider) {
        return rxSchedulerHelper(provider, null);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(final LifecycleProvider provider, final Object event) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Without a provider the stream is only moved between threads and not bound to any
            // lifecycle, so it runs until it completes or is disposed.
            if (provider == null) {
                return observable;
            }

            // With no event, bindToLifecycle lets the provider pick the matching end event;
            // otherwise the stream ends when the given event occurs.
            return observable.compose(event == null ? provider.bindToLifecycle() :
                    provider.bindUntilEvent(event));
        };
    }

    /**
     * 服务器数据统一处理
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(tBaseResponse -> {
            // Code 0 is the only success value; any other code, for example 401 with its message,
            // becomes a BaseException error and no data is emitted.
            if (tBaseResponse.getCode() != 0) {
                return Observable.error(new BaseException(tBaseResponse.getCode(), tBaseResponse.getMessage()));
            }
            // Wrapped in create so an exception thrown while reading or emitting the payload
            // reaches the subscriber as onError.
            return Observable.create(emitter -> {
                try {
                    //注意：这里不会判断为null的情况，可能会出现NullPointException
                    emitter.onNext(tBaseResponse.getData());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            });
        });
    }

    /**
     * 特殊情况：当服务器返回String数据可能没有时，需要进行特殊处理
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<BaseResponse<T>, Optional<T>> handleResultIncludeNull() {
        return upstream -> upstream.flatMap(tBaseResponse -> {
            if (tBaseResponse.getCode() != 0) {
                return Observable.error(new BaseException(tBaseResponse.getCode(), tBaseResponse.getMessage()));
            }
            return Observable.create(emitter -> {
                try {
                    //注意：这里不会判断为null的情况，可能会出现NullPointException
                    emitter.onNext(tBaseResponse.transform());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            });
        });
    }
}
