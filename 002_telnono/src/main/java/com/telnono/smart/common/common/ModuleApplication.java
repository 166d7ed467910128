/*
 * Sets up the process at startup. Crash logging starts only if storage write permission is already
 * granted, and then the Retrofit client is set up with BaseService and a base URL that the
 * manifest can override.
 */
package com.telnono.smart.common.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.ActivityCompat;

import com.blankj.utilcode.util.CrashUtils;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smart.common.http.BaseService;

public class ModuleApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        initCrash();
        initRetrofit();
    }

    private void initRetrofit() {
        //设置 retrofit 基地址，可由 meta-data 中的 <包名>.BASE_URL 覆盖
        String baseUrl = "https://seed-api.example/";
        try {
            Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                // The meta-data name is the package name plus .BASE_URL; for a package a.b it is
                // a.b.BASE_URL, and a missing entry keeps the default.
                baseUrl = bundle.getString(getPackageName() + ".BASE_URL", baseUrl);
            }
        } catch (Exception e) {
            // Any lookup failure keeps the default URL.
            e.printStackTrace();
        }
        RetrofitClient.init(this, baseUrl, BaseService.class);
    }

    private void initCrash() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CrashUtils.init();
    }

}
