/*
 * Hosts the four-page home screen and keeps its pager and bottom tab bar showing the same page. A
 * broadcast receiver turns in-app actions into navigation, APK installation, a return to login, or
 * hiding and showing the tab bar. An OkHttp WebSocket reports login status and is rebuilt three
 * seconds after each failure. onCreate binds the views, sets up the pager, registers the receiver
 * and opens the socket, in that order. onDestroy unregisters the receiver and releases the socket
 * and the HTTP client.
 */
package com.telnono.smartseed.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.google.gson.Gson;
import com.telnono.common.network.BaseResponse;
import com.telnono.smartseed.R;
import com.telnono.smartseed.adapter.MainPagerAdapter;
import com.telnono.smartseed.activity.service.CropConfigActivity;
import com.telnono.smartseed.activity.service.CropManagerActivity;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.base.BaseFragment;
import com.telnono.smartseed.http.HttpAction;
import com.telnono.smartseed.manager.UserManager;
import com.telnono.smartseed.view.NoSlideViewPager;
import com.telnono.smartseed.view.NoticeDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the downloaded APK's path from the download broadcast until onActivityResult, so the
     * install can resume after the user grants the install permission.
     */
    private String apkPath;

    @BindView(R.id.viewpager)
    NoSlideViewPager mViewpager;
    @BindView(R.id.rb_first)
    RadioButton mRbFirst;
    @BindView(R.id.rb_service)
    RadioButton mRbService;
    @BindView(R.id.rb_market)
    RadioButton mRbMarket;
    @BindView(R.id.rb_about)
    RadioButton mRbAbout;
    @BindView(R.id.rg_bar)
    RadioGroup mRgBar;
    private MainPagerAdapter pagerAdapter;

    /**
     * Replaced on each reconnect and closed in onDestroy.
     */
    private WebSocket webSocket;
    /**
     * Created on the first connect and reused by later reconnects, so they share its threads and
     * connection pool.
     */
    private OkHttpClient httpClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must exist before initViewPager, which hands it to the pager.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        initViewPager();

        // The receiver handles only these six actions; any other action falls through the switch
        // and does nothing.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telnono.seedcount.add.crop");
        filter.addAction("ACTION_APP_DOWNLOAD_SUCCESS");
        filter.addAction("com.telnono.seedcount.add.crop.breed");
        filter.addAction("ACRION_LOGIN_TIME_OUT");
        filter.addAction("ACTION_HIDE_TAB");
        filter.addAction("ACTION_SHOW_TAB");
        // From API 33 the receiver is registered as not exported, so it receives only this app's
        // own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 a dynamic receiver is exported; the signature permission keeps other apps' broadcasts out.
            registerReceiver(receiver, filter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }

        // Runs after the views are bound, because onFailure posts reconnects through mViewpager.
        connectSocket();
    }

    private void initViewPager() {
        mRgBar.setOnCheckedChangeListener(this);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setCurrentItem(0);//设置默认第一项
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mViewpager.setOffscreenPageLimit(3);//设置预加载
        mRbFirst.setChecked(true);
        // Maps the page index to the RadioGroup child at the same index, so the button order must
        // match the page order and each child must be a RadioButton or the cast fails.
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRgBar.getChildAt(position)).setChecked(true);
            }
        });
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.telnono.seedcount.add.crop":
                    startActivity(new Intent(mContext, CropManagerActivity.class));
                    break;
                // Passes the crop name and type on to the configuration screen; a missing type
                // becomes 0.
                case "com.telnono.seedcount.add.crop.breed":
                    String cropName = intent.getStringExtra("crop_name");
                    int cropType = intent.getIntExtra("crop_type", 0);
                    Intent breedIntent = new Intent(mContext, CropConfigActivity.class);
                    breedIntent.putExtra("crop_type", cropType);
                    breedIntent.putExtra("crop_name", cropName);
                    startActivity(breedIntent);
                    break;
                case "ACTION_APP_DOWNLOAD_SUCCESS":
                    apkPath = intent.getStringExtra("KEY_FILE_PATH");
                    boolean hasPermission = true;
                    // From API 26 installing an APK needs the user's unknown-sources grant.
                    // Without it, this app's settings page opens with request code 11000 and
                    // onActivityResult retries the install. Before API 26 the install starts at
                    // once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        hasPermission = getPackageManager().canRequestPackageInstalls();
                    }
                    if (!hasPermission) {
                        Uri packageUri = Uri.parse("package:" + AppUtils.getAppPackageName());
                        Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        startActivityForResult(settingsIntent, 11000);
                    } else {
                        AppUtils.installApp(apkPath);
                    }
                    break;
                case "ACRION_LOGIN_TIME_OUT":
                    //登录过期广播
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    // Clearing the task leaves the login screen as the only activity, so back
                    // cannot return to this screen.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                    break;
                case "ACTION_HIDE_TAB":
                    // GONE also drops the bar from layout, so the pager can take its space.
                    mRgBar.setVisibility(View.GONE);
                    break;
                case "ACTION_SHOW_TAB":
                    mRgBar.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each tab button to page 0 through 3; passing false switches pages without a smooth
        // scroll.
        switch (checkedId) {
            case R.id.rb_first:
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.rb_service:
                mViewpager.setCurrentItem(1, false);
                break;
            case R.id.rb_market:
                mViewpager.setCurrentItem(2, false);
                break;
            case R.id.rb_about:
                mViewpager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only on page 2: each fragment in the manager that is a BaseFragment may consume the back
        // press, and the first one that returns true stops the exit dialog.
        if (mViewpager.getCurrentItem() == 2) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
                    return;
                }
            }
        }
        // The dialog cannot be dismissed by touching outside it; confirming calls exitApp and
        // cancelling runs an empty handler.
        new NoticeDialog(mContext).setDismissible(false)
                .setContent(getString(R.string.confirm_exit))
                .setConfirmListener(this::exitApp)
                .setCancelListener(MainActivity::onExitCancel)
                .show();
    }

    /**
     * Calls the inherited back handling directly, because the overridden onBackPressed would only
     * show the dialog again.
     */
    private void exitApp(View v) {
        super.onBackPressed();
    }

    private static void onExitCancel(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries with the stored path whatever resultCode the settings screen returns.
        if (requestCode == 11000) {
            AppUtils.installApp(apkPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
        // Closes the socket with normal-closure code 1000, then releases the client's cache,
        // dispatcher threads and pooled connections; any exception is printed so teardown does not
        // crash.
        try {
            if (webSocket != null) {
                webSocket.close(1000, "app is closed");
            }
            if (httpClient.cache() != null)
                httpClient.cache().close();
            httpClient.dispatcher().executorService().shutdown();
            httpClient.connectionPool().evictAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectSocket() {
        // Reads the base URL from app meta-data under the package name plus ".BASE_URL"; for
        // example, package com.telnono.smartseed gives the key com.telnono.smartseed.BASE_URL. A
        // null or empty value falls back to the built-in default, and HttpAction.LOGGIN_STATUS is
        // appended to either one.
        final String baseURL = MetaDataUtils.getMetaDataInApp(String.format("%1$s.BASE_URL", getPackageName()));
        String url = TextUtils.isEmpty(baseURL) ? "http://seed-server.example/online/" : baseURL;
        Request request = new Request.Builder().url(url + HttpAction.LOGGIN_STATUS)
                .build();
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        // OkHttp calls these listener methods on its own threads, so UI work is posted with
        // runOnUiThread.
        webSocket = httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The first frame sent is the current user's token; this expects a logged-in user.
                webSocket.send(UserManager.getInstance().getUser().getToken());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Code -4 logs the user out and -5 shows the token-invalid dialog; any other code
                // is ignored.
                BaseResponse baseResponse = new Gson().fromJson(text, BaseResponse.class);
                if (baseResponse.getCode() == -4) {
                    MainActivity.this.runOnUiThread(this::logout);
                } else if (baseResponse.getCode() == -5) {
                    MainActivity.this.runOnUiThread(this::showTokenInvalidDialog);
                }
            }

            private void logout() {
                UserManager.getInstance().logout();
            }

            private void showTokenInvalidDialog() {
                UserManager.showTokenInvalidDialog();
            }

            private void reconnect() {
                connectSocket();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Waits 3000 ms before calling connectSocket again, posting through the pager so
                // the reconnect runs on the main thread; once the pager field is null, no
                // reconnect is scheduled.
                if (mViewpager != null) {
                    mViewpager.postDelayed(this::reconnect, 3000);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Only onFailure reconnects; a normal close just passes through to the base
                // listener.
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);

            }
        });
    }
}
