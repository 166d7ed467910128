/*
 * Checks a server for newer versions of the host app or of RePlugin plugins, downloads the package
 * once storage permission is granted, then installs and launches plugins or hands the host package
 * on by broadcast. checkVersionWithNotice sends the installed version code; the reply goes to
 * showSelfUpdateDialog for the host package or to checkPluginUpdate for a plugin, and both
 * download paths go through downloadWithPermission, downloadFile and a DownloadCallback. The
 * singleton holds one downloadSubscription and one progressDialog, and each new download replaces
 * them, so cancel and error handling act on the latest download. A plugin that is up to date, or
 * whose check fails, is launched directly.
 */
package com.telnono.smartseed.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.DownloadListener;
import com.telnono.common.network.RetrofitClient;
import com.telnono.common.utils.DownloadUtils;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.AppModule;
import com.telnono.smartseed.paths.AppConstants.Paths;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.VersionApi;
import com.telnono.smartseed.view.CancelableProgressDialog;
import com.telnono.smartseed.view.NoticeDialog;
import com.telnono.smartseed.view.UpdateDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

public class ModuleUpdater {
    private ModuleUpdater() {
    }

    public static ModuleUpdater getInstance() {
        return UpdaterHolder.instance;
    }

    /**
     * Class initialization runs once, on the first getInstance call, so the single instance is
     * built lazily and only once.
     */
    public static class UpdaterHolder {
        private static final ModuleUpdater instance = new ModuleUpdater();
    }

    /**
     * A null list from RePlugin means nothing is preloaded; otherwise every listed plugin is
     * preloaded.
     */
    public void preloadPlugins() {
        List<PluginInfo> plugins = RePlugin.getPluginInfoList();
        if (plugins == null) {
            return;
        }
        for (PluginInfo info : plugins) {
            RePlugin.preload(info);
        }
    }

    /**
     * The target activity is the plugin name plus ".MainActivity", and the raw stored user JSON
     * goes along under KEY_USER; a plugin that is not installed only produces a toast.
     */
    public void launchPlugin(Context context, String pluginName) {
        if (RePlugin.isPluginInstalled(pluginName)) {
            Intent intent = RePlugin.createIntent(pluginName, pluginName + ".MainActivity");
            intent.putExtra("KEY_USER", UserManager.getInstance().getUserJson());
            RePlugin.startActivity(context, intent);
        } else {
            ToastUtils.showShort(R.string.module_not_install);
        }
    }

    /**
     * A failed download reports completed as false and shows a toast, while a user cancel reports
     * true and stays silent.
     */
    public void downloadAndInstall(Context context, String pluginName, String apkUrl) {
        downloadWithPermission(context, apkUrl, new DownloadCallback() {
            @Override
            public void onDownloaded(String filePath) {
                installPlugin(context, pluginName, filePath);
            }

            @Override
            public void onCompleted(boolean completed) {
                if (!completed) {
                    ToastUtils.showShort(R.string.download_failed);
                }
            }
        });
    }

    /**
     * Same check without the "latest version" toast.
     */
    public void checkVersion(LifecycleProvider lifecycleProvider, Context context, String packageName) {
        checkVersionWithNotice(lifecycleProvider, context, packageName, false);
    }

    /**
     * The host package reports the fixed code 65, the same value showSelfUpdateDialog compares
     * against; a plugin reports its installed version, or 0 when absent. For example, a plugin at
     * version 3 with the server at 5 leads checkPluginUpdate to start an update.
     */
    public void checkVersionWithNotice(LifecycleProvider lifecycleProvider, Context context, String packageName, boolean showNotice) {
        int versionCode;
        if (TextUtils.equals(packageName, "com.telnono.smartseed")) {
            versionCode = 65;
        } else {
            PluginInfo pluginInfo = RePlugin.getPluginInfo(packageName);
            versionCode = pluginInfo != null ? pluginInfo.getVersion() : 0;
        }
        VersionApi api = new VersionApi(packageName, versionCode);
        ((BaseService) RetrofitClient.getApi())
                .checkModuleVersion(api.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(lifecycleProvider))
                .compose(SeedRxHelper.handleResultWithList())
                .subscribe(new SeedSubscriber(context) {
                    @Override
                    public void onSuccess(Object o) {
                        // The result arrives as Object and is cast to AppModule; a different type
                        // would throw ClassCastException here.
                        AppModule module = (AppModule) o;
                        boolean isUpdate;
                        if (TextUtils.equals(packageName, "com.telnono.smartseed")) {
                            isUpdate = showSelfUpdateDialog(context, module);
                        } else {
                            isUpdate = checkPluginUpdate(context, module);
                        }
                        // isUpdate is false only when no dialog or download was started, so the
                        // toast appears only when nothing newer exists.
                        if (!isUpdate && showNotice) {
                            ToastUtils.showShort(context.getString(R.string.lasted_version_notice));
                        }
                    }

                    @Override
                    public void onError(BaseException e) {
                        // On a failed check a plugin is still launched at its installed version,
                        // or a "not installed" toast shows; the host package gets only the
                        // optional toast.
                        if (!TextUtils.equals(packageName, "com.telnono.smartseed")) {
                            launchPlugin(context, packageName);
                        }
                        if (showNotice) {
                            ToastUtils.showShort(context.getString(R.string.lasted_version_notice));
                        }
                    }
                });
    }

    /**
     * Returns whether the server code is above 65, so 66 shows the dialog and 65 does not.
     * Touching outside does not close the dialog, Download starts the fetch, and Close exits the
     * app only for a forced update.
     */
    private boolean showSelfUpdateDialog(Context context, AppModule module) {
        if (module.getVersionCode() > 65) {
            new UpdateDialog(context)
                    .setContent(Html.fromHtml(module.getDescribe()))
                    .setOutsideDismissible(false)
                    .setDownloadListener(view -> downloadSelfUpdate(context, module, view))
                    .setCloseListener(view -> exitIfForced(module, view))
                    .show();
            return true;
        }
        return false;
    }

    /**
     * The host package is not installed here; its saved path is sent in an
     * ACTION_APP_DOWNLOAD_SUCCESS broadcast for a receiver to act on.
     */
    private void downloadSelfUpdate(Context context, AppModule module, View view) {
        downloadWithPermission(context, module.getAppUrl(), new DownloadCallback() {
            @Override
            public void onDownloaded(String filePath) {
                Intent intent = new Intent("ACTION_APP_DOWNLOAD_SUCCESS");
                intent.putExtra("KEY_FILE_PATH", filePath);
                context.sendBroadcast(intent);
            }

            @Override
            public void onCompleted(boolean completed) {
                // onCompleted is reached only on failure or cancel, since success calls only
                // onDownloaded, so a forced update reopens the dialog after a failed or cancelled
                // download but not after a successful one.
                if (module.getIsForce()) {
                    showSelfUpdateDialog(context, module); // show update dialog if force update
                }
            }
        });
    }

    /**
     * For a forced update, closing the dialog exits the whole app; otherwise nothing more happens
     * here.
     */
    private static void exitIfForced(AppModule module, View view) {
        if (module.getIsForce()) {
            AppUtils.exitApp();
        }
    }

    /**
     * Compares the installed version (0 when missing) with the server's. When the server's is
     * newer, a forced update downloads at once and an optional one asks first with the cancel
     * button hidden, and true is returned; when it is equal or older, the plugin is launched and
     * false is returned.
     */
    private boolean checkPluginUpdate(Context context, AppModule module) {
        String pluginName = module.getAppPackageName();
        PluginInfo info = RePlugin.getPluginInfo(pluginName);
        // a plugin that is not installed yet counts as version 0
        int installedVersion = info != null ? info.getVersion() : 0;
        if (installedVersion < module.getVersionCode()) {
            if (module.getIsForce()) { // 有更新版本，针对强制更新
                downloadAndInstall(context, pluginName, module.getAppUrl());
            } else {
                new NoticeDialog(context)
                        .setDismissible(false)
                        .setCancelButtonVisible(false)
                        .setContent(context.getResources().getString(R.string.has_new_version))
                        .setConfirmListener(view -> startPluginUpdate(context, pluginName, module, view))
                        .setCancelListener(view -> launchPluginWithoutUpdate(context, pluginName, view))
                        .show();
            }
            return true;
        } else {
            launchPlugin(context, pluginName);
            return false;
        }
    }

    /**
     * Adapts the dialog listener's View argument; the view itself is not used.
     */
    private void startPluginUpdate(Context context, String pluginName, AppModule module, View view) {
        downloadAndInstall(context, pluginName, module.getAppUrl());
    }

    private void launchPluginWithoutUpdate(Context context, String pluginName, View view) {
        launchPlugin(context, pluginName);
    }

    /**
     * The installed check must run before installPluginFile, because after installing, plugin info
     * exists either way. A null result from the install shows a toast and launches nothing; a
     * reinstall offers a restart on confirm or launches the plugin anyway on cancel, and a first
     * install launches straight away.
     */
    public void installPlugin(Context context, String pluginName, String filePath) {
        boolean isInstalled = RePlugin.getPluginInfo(pluginName) != null;
        // 同名插件安装后需要进程重启才会生效
        PluginInfo info = installPluginFile(filePath);
        if (info == null) {
            ToastUtils.showShort(R.string.install_failed);
            return;
        }
        if (isInstalled) {
            new NoticeDialog(context)
                    .setDismissible(false)
                    .setContent(context.getResources().getString(R.string.need_reopen))
                    .setConfirmListener(view -> restartApp(context, view))
                    .setCancelListener(view -> launchPluginDeferred(context, pluginName, view))
                    .show();
        } else {
            launchPlugin(context, pluginName);
        }
    }

    private void restartApp(Context context, View view) {
        restartApplication(context);
    }

    private void launchPluginDeferred(Context context, String pluginName, View view) {
        launchPlugin(context, pluginName);
    }

    /**
     * Opens the package's launcher activity with CLEAR_TOP, then kills the package's background
     * processes and the current process, so a new process starts for the reinstalled plugin. A
     * null launch intent returns early and leaves the app running.
     */
    private void restartApplication(Context context) {
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(Utils.getApp().getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Utils.getApp().startActivity(intent);
        ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        mgr.killBackgroundProcesses(context.getPackageName());
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public PluginInfo installPluginFile(String filePath) {
        return RePlugin.install(filePath);
    }

    /**
     * The download starts only after both storage permissions are granted; on denial a toast shows
     * and the callback is never called.
     */
    public void downloadWithPermission(Context context, String url, DownloadCallback callback) {
        AndPermission.with(context).runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> downloadFile(context, url, callback))
                .onDenied(permissions -> ToastUtils.showShort(R.string.no_storage_permission))
                .start();
    }

    /**
     * Shared by all downloads; each downloadFile call replaces it, so a cancel disposes the most
     * recent request.
     */
    private Disposable downloadSubscription;
    /**
     * Replaced on each download; the error path dismisses whichever dialog is current.
     */
    CancelableProgressDialog progressDialog;

    private void downloadFile(Context context, String url, DownloadCallback callback) {
        progressDialog = new CancelableProgressDialog(context);
        progressDialog.show();
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {
                // The cancel handler is attached only when the writer calls onStart.
                progressDialog.setOnCancelListener(() -> finishDownload(callback));
            }

            // A cancel disposes the request and reports completed as true, so downloadAndInstall
            // shows no failure toast.
            private void finishDownload(DownloadCallback callback) {
                if (downloadSubscription != null && !downloadSubscription.isDisposed()) {
                    downloadSubscription.dispose();
                }
                if (callback != null) {
                    callback.onCompleted(true);
                }
            }

            @Override
            public void onProgress(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onFinish(String path) {
                // The callback runs before the dialog is dismissed and may itself install a plugin
                // and show dialogs.
                if (callback != null) {
                    callback.onDownloaded(path);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    callback.onCompleted(false);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        };
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        // The file name is everything after the last "/", so ".../x/plugin.apk" gives
        // "plugin.apk"; a URL with no "/" gives the whole string, since lastIndexOf returns -1 and
        // the substring starts at 0.
        String destFileName = url.substring(url.lastIndexOf("/") + 1);
        // The request is subscribed on and observed on io threads, so saveResponseToDisk writes
        // the body off the main thread.
        Observable<ResponseBody> observable = ((BaseService) RetrofitClient.getApi())
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
        // Inside a BaseActivity the request is disposed when that activity is destroyed; other
        // contexts get no such binding.
        if (activity != null) {
            observable = observable
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
        downloadSubscription = observable.subscribe(response -> saveResponseToDisk(destFileName, listener, response),
                e -> onDownloadError(e, callback));
    }

    private static void saveResponseToDisk(String destFileName, DownloadListener listener, ResponseBody response) {
        // Saved under Paths.pluginDir with the name from the URL; DownloadUtils reports start,
        // progress and result through the listener.
        String destPath = new File(Paths.pluginDir, destFileName).getAbsolutePath();
        DownloadUtils.writeResponseToDisk(destPath, response, listener);
    }

    private void onDownloadError(Throwable e, DownloadCallback callback) {
        ToastUtils.showShort(R.string.download_failed);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The error comes on an io thread; the callback may show a dialog.
        if (callback != null) {
            // The error arrives on an io thread, so only the callback is moved to the main thread;
            // the toast and dismiss before it run where the error arrived.
            ThreadUtils.runOnUiThread(() -> callback.onCompleted(false));
        }
    }

    /**
     * onDownloaded receives the saved file path on success; onCompleted(false) signals a failure
     * and onCompleted(true) a user cancel.
     */
    public interface DownloadCallback {
        void onDownloaded(String filePath);

        void onCompleted(boolean completed);
    }
}
