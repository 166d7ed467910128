package com.telnono.smartseed;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.telnono.common.network.RetrofitClient;
import com.telnono.server.ApiServer;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.entity.Login;
import com.telnono.smartseed.manager.UserManager;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.UUID;

/**
 * Shared by the host's tests: a fresh API stand-in, and a user registered and logged in through
 * the app's own BaseService, stored by UserManager as LoginActivity stores it.
 */
public final class TestSupport {

    public static final String PASSWORD = "seed12345";

    private TestSupport() {
    }

    public static void startServer() throws Exception {
        ApiServer.start();
        // ButterKnife's click debounce is re-armed by a main-looper post, which a previous test's reset looper may have dropped.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    /** A click as a user makes it: ButterKnife lets the next click through once the main looper has run. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static BaseService api() {
        return RetrofitClient.getApi();
    }

    public static UserInfo login(String phone) {
        api().getCode("{\"mobile\":\"" + phone + "\"}").blockingFirst();
        Login register = new Login(phone, EncryptUtils.encryptMD5ToString(PASSWORD));
        register.setYzm(ApiServer.latestCode(phone));
        api().register(new Gson().toJson(register)).blockingFirst();
        UserInfo user = api().loginNew(phone, EncryptUtils.encryptMD5ToString(PASSWORD), "",
                UUID.randomUUID().toString()).blockingFirst().getData();
        UserManager.getInstance().saveUser(user);
        return user;
    }

    /** Lets the app's io-thread requests finish and runs what they post to the main thread. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** ToastUtils shows its text in its own view, so ShadowToast's text is null: the latest toast's message. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
