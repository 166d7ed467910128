package com.telnono.smartseed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnono.common.network.RetrofitClient;
import com.telnono.server.ApiServer;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.entity.Login;
import com.telnono.smartseed.manager.UserManager;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.UUID;

/**
 * Shared by the host's tests: a fresh API stand-in, and a user registered and logged in through
 * the app's own BaseService from this device, stored by UserManager (and SP "PSW") as LoginActivity stores it.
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
        register(phone);
        UserInfo user = api().loginNew(phone, EncryptUtils.encryptMD5ToString(PASSWORD), "",
                deviceId()).blockingFirst().getData();
        UserManager.getInstance().saveUser(user);
        SPUtils.getInstance().put("PSW", EncryptUtils.encryptMD5ToString(PASSWORD));
        return user;
    }

    /** Registers the phone with PASSWORD through a verification code, without logging in. */
    public static void register(String phone) {
        api().getCode("{\"mobile\":\"" + phone + "\"}").blockingFirst();
        Login register = new Login(phone, EncryptUtils.encryptMD5ToString(PASSWORD));
        register.setYzm(ApiServer.latestCode(phone));
        api().register(new Gson().toJson(register)).blockingFirst();
    }

    /** The stand-in's answer code to a login from this device (LoginActivity's SP "UUID"). */
    public static int loginCode(String phone, String password) {
        return api().loginNew(phone, EncryptUtils.encryptMD5ToString(password), "", deviceId())
                .blockingFirst().getCode();
    }

    /** This device's id as LoginActivity keeps it in SP "UUID". */
    private static String deviceId() {
        String uuid = SPUtils.getInstance().getString("UUID");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SPUtils.getInstance().put("UUID", uuid);
        }
        return uuid;
    }

    /** The latest toast's text; utilcode's ToastUtils shows it in the toast's own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Lets the app's io-thread requests finish and runs what they post to the main thread. Run the main looper
     * after each ButterKnife click too (before the next click and before a test ends): its debounce flag is
     * static and comes back only when the main looper runs, else every later ButterKnife click is dropped.
     */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
