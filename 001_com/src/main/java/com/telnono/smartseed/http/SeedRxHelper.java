/*
 * Three RxJava transformers turn a BaseResponse stream into either its payload or a BaseException
 * error, and all three run the same code check. Code -4 logs the user out, but the later non-zero
 * check still fails the stream with the server message. Code -5 shows the token dialog and fails
 * with no message text. Any other non-zero code fails with the server message, and only 0 goes on.
 * The three differ in what they emit: the first list item, the whole response, or its data.
 */
package com.telnono.smartseed.http;

import com.telnono.common.helper.RxHelper;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.BaseResponse;
import com.telnono.smartseed.manager.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class SeedRxHelper extends RxHelper {

    /**
     * 统一转换服务数据和流RxJava2转换, 只取列表第一项
     */
    public static <T> ObservableTransformer<BaseResponse<List<T>>, T> handleResultWithList() {
        // Besides a bad code, a null or empty list also fails, with code 0 and the server message.
        // Example: data [a, b] emits a and then completes.
        return upstream -> upstream
                .flatMap(response -> {
                    int code = response.getCode();
                    String message = response.getMessage();
                    List<T> data = response.getData();
                    // -4: 退出登录; -5: 提示 token 失效
                    if (code == -4) {
                        // No return here, so -4 falls through to the code != 0 check and still
                        // ends as an error.
                        UserManager.getInstance().logout();
                    }
                    if (code == -5) {
                        UserManager.showTokenInvalidDialog();
                        return Observable.error(new BaseException(code, null));
                    }
                    if (code != 0) {
                        return Observable.error(new BaseException(code, response.getMessage()));
                    }
                    if (data == null || data.size() == 0) {
                        return Observable.error(new BaseException(code, message));
                    }
                    // Emits exactly one item and completes, and the catch turns any exception
                    // raised while emitting into onError.
                    return Observable.create(emitter -> {
                        try {
                            emitter.onNext(data.get(0));
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    });
                });
    }

    /**
     * 统一转换服务数据和流RxJava2转换
     * 但无data中的result字段
     */
    public static <T> ObservableTransformer<BaseResponse, BaseResponse> handleResultCode() {
        return upstream -> upstream
                .flatMap(response -> {
                    int code = response.getCode();
                    String message = response.getMessage();
                    // -4: 退出登录; -5: 提示 token 失效
                    if (code == -4) {
                        UserManager.getInstance().logout();
                    }
                    if (code == -5) {
                        UserManager.showTokenInvalidDialog();
                        return Observable.error(new BaseException(code, null));
                    }
                    if (code != 0) {
                        return Observable.error(new BaseException(code, message));
                    }
                    // Once the code is 0, emits the response itself, for calls whose reply has no
                    // typed data.
                    return Observable.create(emitter -> {
                        emitter.onNext(response);
                        emitter.onComplete();
                    });
                });
    }

    /**
     * 统一转换服务数据和流RxJava2转换
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> seedHandleResult() {
        return upstream -> upstream
                .flatMap(response -> {
                    int code = response.getCode();
                    String message = response.getMessage();
                    // -4: 退出登录; -5: 提示 token 失效
                    if (code == -4) {
                        UserManager.getInstance().logout();
                    }
                    if (code == -5) {
                        UserManager.showTokenInvalidDialog();
                        // Passes an empty message where the other two transformers pass null;
                        // either way, no server text goes with a -5 error.
                        return Observable.error(new BaseException(code, ""));
                    }
                    if (code != 0) {
                        return Observable.error(new BaseException(code, message));
                    }
                    return Observable.create(emitter -> {
                        try {
                            // A null data ends as a NullPointerException error, because RxJava 2
                            // emitters reject null items.
                            emitter.onNext(response.getData());
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    });
                });
    }

}
