/*
 * Starts the host app: it wires the RePlugin plugin framework into each Application lifecycle
 * callback, keeps a static handle to itself, sets up the shared Retrofit client with a base URL
 * read from manifest meta-data, and starts the Umeng analytics SDK. Android calls
 * attachBaseContext before onCreate, so the plugin framework is configured before anything in
 * onCreate runs.
 */
package com.telnono.smartseed.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginConfig;
import com.telnono.common.base.AbstractApplication;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.http.BaseService;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends AbstractApplication {

    private static Application application;

    /**
     * Called only from attachBaseContext, so these settings are in place before onCreate.
     */
    protected RePluginConfig createPluginConfig() {
        RePluginConfig config = new RePluginConfig();

        //如果found（依赖）的不存在，则使用宿主里面的对应的class
        config.setUseHostClassIfNotFound(true);

        // With verification on, plugins are checked against the certificate signatures added in
        // attachBaseContext.
        config.setVerifySign(true);

        config.setPrintDetailLog(false);

        return config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RePlugin.App.onCreate();

        // Set here rather than in a constructor, so getInstance returns null until onCreate has
        // run; it must be set before initRetrofit, which passes it on.
        application = this;

        initRetrofit();

        UMConfigure.init(application,UMConfigure.DEVICE_TYPE_PHONE,null);

    }

    private void initRetrofit(){
        // The meta-data key is "<packageName>.BASE_URL". For package com.telnono.smartseed it is
        // "com.telnono.smartseed.BASE_URL".
        String baseUrl = MetaDataUtils.getMetaDataInApp(String.format("%1$s.BASE_URL", this.getPackageName()));
        // A missing or empty meta-data value falls back to the built-in URL.
        if(TextUtils.isEmpty(baseUrl)){
            baseUrl = "http://api.example/online/";
        }
         RetrofitClient.init(application, baseUrl, BaseService.class);
    }

    public static Application getInstance(){
        return  application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //RePlugin App必须的初始化过程
        RePlugin.App.attachBaseContext(this, createPluginConfig());

        RePlugin.addCertSignature("9853815403F61DD657167A334262E768");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //RePlugin App必须的步骤
        RePlugin.App.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //RePlugin App必须的步骤
        RePlugin.App.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //RePlugin App必须的步骤
        RePlugin.App.onConfigurationChanged(newConfig);
    }
}
