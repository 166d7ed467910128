package com.telnono.common.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.telnono.common.R;
import com.telnono.common.base.AbstractActivity;
import com.telnono.common.base.BaseJsInterface;
import com.telnono.common.entity.TitleBarBean;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description:app内部web加载页面
 */
public class TopWebViewActivity extends AbstractActivity {
    private static final int REQUEST_CODE_PICK_PHOTO = 10000;//相册获取照片
    private static final int REQUEST_CODE_PICK_VIDEO = 10001;//相册获取视频
    private static final int REQUEST_CODE_TAKE_PHOTO = 10002;//拍摄照片
    private static final int REQUEST_CODE_TAKE_VIDEO = 10003;//拍摄视频
    private static final int REQUEST_CODE_DISCERN_QRCODE = 10004;//扫描二维码
    private static final int REQUEST_CODE_PICK_QR_PIC = 10005;//扫描本地二维码
    private static final int REQUEST_CODE_PICK_FILE = 10006;//选择文件
    private static final int REQUEST_CODE_OPEN_GPS = 10007;//打开定位设置

    private static final String VIDEO_PATH = "DCIM/VIDEO";
    private static final String IMG_PATH = "DCIM/IMG";

    private static final String PROVIDER = ".top.provider";

    private static final String LOAD_URL = "load_url";

    protected List<WebView> mWebViews;

    private View mTitleContainer;
    private View mIvBack;
    private View mIvClose;

    private TextView mTvTitle;
    private ImageView mIvRightIcon;
    private TextView mTvRightTitle;
    private TextView mtvLeftTitle;
    protected FrameLayout mFlContainer;
    private ProgressBar mProgressBar;

    private File mCaptureFile;
    private Boolean mProgressEnable = false;

    private String mBackNotice;


    private LocationManager locationManager;
    private String locationProvider;
    private boolean GPSEnabled = false;

    public static void startActivity(Context context, String loadUrl) {
        Intent intent = new Intent(context, TopWebViewActivity.class);
        intent.putExtra(LOAD_URL, loadUrl);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_web_view;
    }

    @Override
    protected void setBeforContent() {
        super.setBeforContent();
        int screenOrientation = getIntent().getIntExtra("orientation", ActivityInfo
                .SCREEN_ORIENTATION_PORTRAIT);
        if (getResources()
                .getConfiguration().orientation != screenOrientation){
            setRequestedOrientation(screenOrientation);
        }
    }

    private void findView() {
        mTitleContainer = findViewById(R.id.ll_top_webview_title);
        mIvBack = findViewById(R.id.iv_top_webview_back);
        mIvClose = findViewById(R.id.iv_top_webview_close);
        mTvTitle = (TextView) findViewById(R.id.tv_top_top_webview_title);
        mIvRightIcon = (ImageView) findViewById(R.id.iv_top_webview_right_icon);
        mTvRightTitle = (TextView) findViewById(R.id.tv_top_webview_right_title);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_top_webview);
        mtvLeftTitle = (TextView) findViewById(R.id.tv_top_webview_left_title);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mIvClose.setOnClickListener(view -> finish());

    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initActivity() {
        findView();
        mWebViews = new ArrayList<>();
        String url = null;
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle!=null){
                url =appInfo.metaData.getString(getPackageName() + ".URL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(LOAD_URL);
        }
        WebView webView =addWebView(url);
        mWebViews.add(webView);
    }

    @SuppressLint("JavascriptInterface")
    private void setWebviewSetttings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webView.addJavascriptInterface(new BaseJsInterface(this), "android");
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(false);//支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);//开启缓存
        webSettings.setAppCachePath(getExternalCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (mProgressEnable) {
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                showDialog();
                mFilePathCallback = filePathCallback;
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = consoleMessage.message();
                int lineNumber = consoleMessage.lineNumber();
                Log.i("[TopWebView]",String.format("sourceID: %s lineNumber: %d message: %s",consoleMessage.sourceId(),lineNumber,message));
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.i("[TopWebView]",String.format("sourceID: %s lineNumber: %d message: %s",sourceID,lineNumber,message));
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                try {
                    if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file")) {
                        return handleUrl(url);
                    } else {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }



            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                if (mProgressEnable) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(webView, s, bitmap);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                LogUtils.e(webResourceError.toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();// 证书错误时停止加载
            }
        });
    }

    private boolean handleUrl(String url) {
        try {
            boolean back=false;
            String backRefresh = Uri.parse(url).getQueryParameter("backRefresh");
            if (!TextUtils.isEmpty(backRefresh)){
                back=!Boolean.valueOf(backRefresh);
            }
            if (back){
                WebView webView =addWebView(url);
                mWebViews.add(webView);
                return true;
            }else{
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showDialog() {
        View desView = LayoutInflater.from(this).inflate(R.layout.dialog_show_pic_img, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(desView).create();
        Button pickPhoto = desView.findViewById(R.id.bt_take_pic);
        Button takePhoto = desView.findViewById(R.id.bt_select_pic);
        pickPhoto.setOnClickListener(v -> {
            takePhoto();
            alertDialog.dismiss();

        });

        takePhoto.setOnClickListener(v -> {
            pickPhoto();
            alertDialog.dismiss();

        });
        alertDialog.setOnCancelListener(dialog -> {
            cancelCallback();
        });

        alertDialog.show();
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 4 * 3
                , ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void cancelCallback() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;

        }
    }

    protected void loadUrl(WebView webView, String url) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    private ValueCallback<Uri[]> mFilePathCallback;

    public void handleConfig(String config) throws Exception {
        TitleBarBean titleBarBean = JSON.parseObject(config, TitleBarBean.class);
        mBackNotice =titleBarBean.getBackNotice();
        GPSEnabled = titleBarBean.isLocationEnabled();
        mTitleContainer.setVisibility(titleBarBean.isTitleEnbale() ? View.VISIBLE : View
                .GONE);
        mIvBack.setVisibility(titleBarBean.isBackEnable() ? View.VISIBLE : View.GONE);
        mIvClose.setVisibility(titleBarBean.isCloseEnable() ? View.VISIBLE : View.GONE);
        mIvRightIcon.setVisibility(titleBarBean.isRightIconEnable() ? View.VISIBLE : View
                .GONE);
        if (!TextUtils.isEmpty(titleBarBean.getTitleBackgound())){
            mTitleContainer.setBackgroundColor(Color.parseColor(titleBarBean.getTitleBackgound()));
        }
        if (!TextUtils.isEmpty(titleBarBean.getTitleColor())){
            mTvTitle.setTextColor(Color.parseColor(titleBarBean.getTitleColor()));
        }
        if (!TextUtils.isEmpty(titleBarBean.getRightColor())){
            mTvRightTitle.setTextColor(Color.parseColor(titleBarBean.getRightColor()));
        }
        mtvLeftTitle.setText(titleBarBean.getLeftTitle());
        mTvTitle.setText(titleBarBean.getTitle());
        mTvRightTitle.setText(titleBarBean.getRightTitle());
    }

    public void pickPhoto() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        checkPermission(intent, REQUEST_CODE_PICK_PHOTO);
    }



    public void takePhoto() {
        checkPermission(getTakeIntent(IMG_PATH), REQUEST_CODE_TAKE_PHOTO);
    }



    @Override
    public void onBackPressed() {
        WebView webView =getTopWebView();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (mWebViews.size()>1) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.freeMemory();
                webView.pauseTimers();
                webView.destroy();//销毁WebView
                mFlContainer.removeView(webView);
                mWebViews.remove(webView);
            } else if (!TextUtils.isEmpty(mBackNotice)) {
                AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar)
                        .setMessage(mBackNotice)
                        //点击退出按钮后退出该界面
                        .setNegativeButton("确定", (dialog, which)-> {
                            finish();

                        }).setPositiveButton("取消", (dialog, which)->{
                        }).create();
                alertDialog.show();
            } else {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (WebView webView :mWebViews){
            webView.clearHistory();
            webView.clearCache(true);
            webView.freeMemory();
            webView.pauseTimers();
            webView.destroy();//销毁WebView
        }

    }

    public void setCaptureFile(File captureFile) {
        this.mCaptureFile = captureFile;
    }

    public WebView addWebView(String url){
        WebView webView = new WebView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        mFlContainer.addView(webView);
        setWebviewSetttings(webView);
        loadUrl(webView,url);
        return webView;
    }

    public WebView getTopWebView(){
        if (mWebViews.size()>0){
            return mWebViews.get(mWebViews.size()-1);
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_PICK_VIDEO:
                if (data==null){
                    return;
                }
                String videoPath = UriUtils.uri2File(data.getData()).getAbsolutePath();
                loadUrl(getTopWebView(),"javascript:pickVideoCallback('" + videoPath + "')");
                break;
            case REQUEST_CODE_PICK_PHOTO:
                if (data==null){
                    cancelCallback();
                    return;
                }

                String photoPath = UriUtils.uri2File(data.getData()).getAbsolutePath();
                Uri photoUri = UriUtils.file2Uri(new File(photoPath));
                mFilePathCallback.onReceiveValue(new Uri[]{photoUri});
                mFilePathCallback = null;
                break;
            case REQUEST_CODE_TAKE_PHOTO:
                if (mCaptureFile==null||!mCaptureFile.exists()){
                    cancelCallback();
                    return;
                }
                String takePhotoPath = mCaptureFile.getAbsolutePath();
                Uri takePhotoUri = UriUtils.file2Uri(new File(takePhotoPath));
                mFilePathCallback.onReceiveValue(new Uri[]{takePhotoUri});
                mFilePathCallback = null;
                break;
            case REQUEST_CODE_TAKE_VIDEO:
                if (mCaptureFile==null||!mCaptureFile.exists()){
                    return;
                }
                String takeVideoPath = mCaptureFile.getAbsolutePath();
                loadUrl(getTopWebView(),"javascript:takeVideoCallback('" + takeVideoPath + "')");
                break;
            case REQUEST_CODE_DISCERN_QRCODE:
                if (data==null){
                    return;
                }
                String qrCodeNum = data.getStringExtra("qrcode_result");
                // 扫描内容作为JS字符串字面量转义传入
                loadUrl(getTopWebView(),"javascript:scanQRcodeCallback(" + JSONObject.quote(qrCodeNum) + ")");
                break;
            case REQUEST_CODE_PICK_QR_PIC:
                if (data==null){
                    return;
                }
                String picPath = UriUtils.uri2File(data.getData()).getAbsolutePath();
                Observable.create(e -> {
                    String result = QRCodeDecoder.syncDecodeQRCode(picPath);
                    e.onNext(TextUtils.isEmpty(result) ? "" : result);
                    e.onComplete();
                }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(o -> {
                            loadUrl(getTopWebView(),"javascript:scanQRcodeCallback(" +
                                    JSONObject.quote(o.toString()) + ")");
                        });
                break;
            case REQUEST_CODE_PICK_FILE:
                if (data==null){
                    return;
                }
                String filePath = UriUtils.uri2File(data.getData()).getAbsolutePath();
                loadUrl(getTopWebView(),"javascript:pickFileCallback('" + filePath + "')");

                break;
            case REQUEST_CODE_OPEN_GPS:
                initLocation(this);
                break;
            default:
                break;
        }
    }

    //初始化位置
    public void getLocation(Context context) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission
                        .ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.LOCATION)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            initLocation(context);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            ToastUtils.showShort("请手动定位开启权限！");
                        }
                    })
                    .start();
        } else {
            initLocation(context);
        }
    }

    public void initLocation(Context context) {
        //获取地理位置管理器
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;

        } else {
            android.app.AlertDialog.Builder aletBuilder = new android.app.AlertDialog.Builder(context);
            aletBuilder.setTitle("开启定位");
            aletBuilder.setMessage("请手动开启定位权限");
            aletBuilder.setCancelable(true);
            aletBuilder.setPositiveButton("确定", (dialog, which) -> openGPSSetting());
            aletBuilder.setNegativeButton("取消", null);
            aletBuilder.show();
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission
                        .ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            saveLocation(location);
        } else {
            //绑定定位事件，监听位置是否改变
            //第一个参数为控制器类型第二个参数为监听位置变化的时间间隔（单位：毫秒）
            //第三个参数为位置变化的间隔（单位：米）第四个参数为位置监听器
            locationManager.requestLocationUpdates(locationProvider, 5000, 1, mListener);
        }

    }

    private void saveLocation(Location location) {
        //可根据自己配置的定位获取自己进行位置的转换和回调
        SPUtils.getInstance().put("lng", location.getLongitude() + "");
        SPUtils.getInstance().put("lat", location.getLatitude() + "");
        loadUrl(getTopWebView(),"javascript:getLocationCallback('" + location.getLongitude() + "-" + location.getLatitude() + "')");
    }

    //内部定位类
    LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            //位置信息发生改变时触发 更新记录位置文件
            saveLocation(location);
        }


        @Override
        public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
        }

        @Override
        public void onProviderEnabled(String arg0) {

        }

        @Override
        public void onProviderDisabled(String arg0) {
        }
    };

    private void openGPSSetting() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
    }

    private void checkPermission(Intent intent,  int requestCode) {
        if (intent == null) {
            return;
        }
        try {
            RuntimeOption runtime = AndPermission.with(mActivity)
                    .runtime();
            PermissionRequest permissionRequest = null;
            if ((requestCode== REQUEST_CODE_PICK_PHOTO)||(requestCode==REQUEST_CODE_PICK_VIDEO) || (requestCode == REQUEST_CODE_PICK_FILE) || (requestCode == REQUEST_CODE_PICK_QR_PIC)) {
                permissionRequest = runtime.permission(Permission.Group.STORAGE);
            } else {
                permissionRequest = runtime.permission(Permission.Group.STORAGE
                        , Permission.Group.CAMERA);
            }
            permissionRequest.onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    startActivityForResult(intent, requestCode);

                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    if (permissions == null || permissions.size() == 0) {
                        return;
                    }
                    for (String permisson : permissions) {
                        if (StringUtils.equals(permisson, Manifest.permission.READ_EXTERNAL_STORAGE) || StringUtils.equals(permisson, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ToastUtils.showShort("无存储权限！");
                            return;
                        }

                        if (StringUtils.equals(permisson, Manifest.permission.CAMERA)) {
                            ToastUtils.showShort("无相机权限！");
                            return;
                        }
                    }

                }
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }



    private Intent getTakeIntent(String pathName) {
        Intent takeIntent = null;
        try {
            //照片目录
            File pictureDir = new File(Environment.getExternalStorageDirectory(), pathName);
            if (!pictureDir.exists()) {
                pictureDir.mkdirs();
            }
            //照片名称
            String prefix = (TextUtils.equals(pathName, TopWebViewActivity.IMG_PATH) ? "IMG_" : "VIDEO_");
            String subfix = (TextUtils.equals(pathName, TopWebViewActivity.IMG_PATH) ? ".png" : ".mp4");
            String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String picName = prefix + format+subfix;
            File capturePhoto = new File(pictureDir,picName);
            setCaptureFile(capturePhoto);
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + PROVIDER, capturePhoto);
            } else {
                photoUri = Uri.fromFile(capturePhoto);
            }
            takeIntent = new Intent();

            takeIntent.setAction((TextUtils.equals(pathName, TopWebViewActivity.IMG_PATH)
                    ? MediaStore.ACTION_IMAGE_CAPTURE: MediaStore.ACTION_VIDEO_CAPTURE));

            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            takeIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return takeIntent;
    }

}
