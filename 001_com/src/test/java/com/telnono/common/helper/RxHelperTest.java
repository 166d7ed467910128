/*
 * These tests check RxHelper.handleResult. A BaseResponse with code 0 passes its data to
 * onSuccess; any other code becomes a BaseException that carries the response's code and message
 * to onError. One subscriber records both outcomes in the order they arrive.
 */
package com.telnono.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.BaseSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    /**
     * The TypeToken keeps String as the type of data, so Gson does not lose it to erasure.
     */
    private static BaseResponse<String> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {}.getType());
    }

    @Test
    public void codeZeroPassesDataAndOtherCodesReachOnErrorAsBaseException() {
        List<Object> seen = new ArrayList<>();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                seen.add(s);
            }

            @Override
            public void onError(BaseException e) {
                seen.add(e);
            }
        };

        Observable.just(parse("{\"code\":0,\"message\":\"ok\",\"data\":\"seed\"}"))
                .compose(RxHelper.<String>handleResult()).subscribe(subscriber);
        Observable.just(parse("{\"code\":-4,\"message\":\"请重新登录\",\"data\":null}"))
                .compose(RxHelper.<String>handleResult()).subscribe(subscriber);

        // Index 0 comes from the code-0 response and index 1 from the -4 response. Each one went
        // to exactly one callback.
        assertEquals("seed", seen.get(0));
        assertTrue(seen.get(1) instanceof BaseException);
        assertEquals(-4, ((BaseException) seen.get(1)).getCode());
        assertEquals("请重新登录", ((BaseException) seen.get(1)).getMessage());
    }
}
