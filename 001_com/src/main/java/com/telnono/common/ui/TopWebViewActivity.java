/*
 * Hosts web pages in a stack of WebViews inside one container and lets those pages reach native
 * features: a photo chooser, camera capture, QR scanning, file picking and device location. The
 * start URL comes from manifest meta-data if present, otherwise from the launching Intent. Links
 * whose backRefresh query value is not "true" are opened in a new WebView pushed on the stack, and
 * Back pops the stack before leaving. Native results go back either through the WebView
 * file-chooser callback or as JavaScript callbacks such as pickPhotoCallback, always evaluated in
 * the top WebView. Runtime permissions are requested through AndPermission before any camera,
 * storage or location work starts.
 */
package com.telnono.common.ui;

import android.Manifest;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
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

public class TopWebViewActivity extends AbstractActivity {
	/**
	 * Stack of open pages: the last element is the visible top page (see getTopWebView), and each
	 * entry is also a child of mFlContainer, so the two must be added to and removed from
	 * together.
	 */
	protected List<WebView> mWebViews;

	protected FrameLayout mFlContainer;

	private View mTitleContainer, mIvBack, mIvClose;

	private TextView mTvTitle;

	private ImageView mIvRightIcon;

	private TextView mTvRightTitle;

	private Boolean mProgressEnable = false;

	private String mBackNotice;

	private ProgressBar mProgressBar;

	/**
	 * Pending result of a WebView file chooser; it is non-null only between onShowFileChooser and
	 * the point where a result or null is delivered, and it is cleared after each delivery so the
	 * same callback is never answered twice.
	 */
	private ValueCallback<Uri[]> mFilePathCallback;

	/**
	 * Target file of the latest camera capture, set by getTakeIntent before the camera starts and
	 * checked for existence when the result comes back.
	 */
	private File mCaptureFile;

	private static final String LOAD_URL = "load_url";

	/**
	 * Request codes shared by checkPermission and onActivityResult, which uses them to decide how
	 * each returned result is delivered to the page.
	 */
	private static final int REQUEST_CODE_PICK_PHOTO = 10000;

	private static final int REQUEST_CODE_PICK_VIDEO = 10001;

	private static final int REQUEST_CODE_TAKE_PHOTO = 10002;

	private static final int REQUEST_CODE_TAKE_VIDEO = 10003;

	private static final int REQUEST_CODE_DISCERN_QRCODE = 10004;

	private static final int REQUEST_CODE_PICK_QR_PIC = 10005;

	private static final int REQUEST_CODE_PICK_FILE = 10006;

	private static final int REQUEST_CODE_OPEN_GPS = 10007;

	/**
	 * Relative to external storage root; getTakeIntent also tests these values to choose between
	 * image and video capture.
	 */
	private static final String IMG_PATH = "DCIM/IMG";

	private static final String VIDEO_PATH = "DCIM/VIDEO";

	/**
	 * Appended to the package name to form the FileProvider authority, which must match a provider
	 * declared for this package.
	 */
	private static final String PROVIDER = ".top.provider";

	private TextView mTvLeftTitle;

	private boolean GPSEnabled = false;

	private LocationManager locationManager;
	private String locationProvider;
	/**
	 * Used only when no last-known location exists; each update is saved and sent to the page, and
	 * the listener is unregistered in onDestroy.
	 */
	LocationListener mListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			saveLocation(location);

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}
	};

	/**
	 * The URL passed here is ignored when manifest meta-data supplies one (see initActivity).
	 */
	public static void startActivity(Context context, String loadUrl) {
		Intent intent = new Intent(context, TopWebViewActivity.class);
		intent.putExtra(LOAD_URL, loadUrl);
		context.startActivity(intent);
	}

	/**
	 * setContentView之前调用，按Intent中的orientation设置屏幕方向
	 */
	@Override
	protected void setBeforeContent() {
		super.setBeforeContent();
		// The "orientation" extra is read as an ActivityInfo screen-orientation value and defaults
		// to portrait when absent.
		int defaultOrientationId=getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The orientation is requested only when the current configuration differs from the
		// requested value, so nothing is changed when they already match.
		if (getResources().getConfiguration().orientation!=defaultOrientationId) {
			setRequestedOrientation(defaultOrientationId);
		}
	}

	/**
	 * 用于设置layoutId
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_top_web_view;

	}

	private void findView() {
		mTitleContainer = findViewById(R.id.ll_top_webview_title);

		mIvBack = findViewById(R.id.iv_top_webview_back);

		mIvClose = findViewById(R.id.iv_top_webview_close);

		mTvTitle = findViewById(R.id.tv_top_top_webview_title);

		mIvRightIcon = findViewById(R.id.iv_top_webview_right_icon);

		mTvRightTitle = findViewById(R.id.tv_top_webview_right_title);

		mProgressBar = findViewById(R.id.pb_top_webview);

		mTvLeftTitle = findViewById(R.id.tv_top_webview_left_title);

		mFlContainer = findViewById(R.id.fl_container);

		// Back goes through onBackPressed, so it walks page history and the WebView stack; close
		// finishes at once whatever the stack holds.
		mIvBack.setOnClickListener(view -> onBackPressed());

		mIvClose.setOnClickListener(view -> finish());

	}

	/**
	 * 初始化：优先加载meta-data中配置的URL，否则加载Intent传入的URL
	 */
	@Override
	protected void initActivity() {
		findView();

		mWebViews = new ArrayList<>();

		String metaUrl = null;

		try {
			// Reads meta-data under the key "<package name>.URL", e.g. "com.example.app.URL"; any
			// failure is logged and leaves metaUrl null.
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle != null) {
				metaUrl = bundle.getString(getPackageName() + ".URL");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A non-empty meta-data URL wins; otherwise the LOAD_URL extra is used.
		String loadUrl = TextUtils.isEmpty(metaUrl) ? getIntent().getStringExtra(LOAD_URL) : metaUrl;

		WebView webView = addWebView(loadUrl);

		mWebViews.add(webView);
	}

	private void setWebViewSettings(WebView webview) {

		// Every WebView created by addWebView gets this same configuration, bridge and clients, so
		// pages opened on the stack behave alike.
		WebSettings settings = webview.getSettings();

		//支持Js
		settings.setJavaScriptEnabled(true);

		//允许JS回调java
		webview.addJavascriptInterface(new BaseJsInterface(this), "android");

		//支持viewport
		settings.setUseWideViewPort(true);

		//设置加载进来的页面自适应手机屏幕
		settings.setLoadWithOverviewMode(true);

		//设置不支持手动放大
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);

		//不显示Zoom
		settings.setDisplayZoomControls(false);

		//preferences
		settings.setSavePassword(true);
		settings.setSaveFormData(true);

		//设置缓存相关
		//开启DOM存储功能
		settings.setDomStorageEnabled(true);

		//打开应用缓存
		settings.setAppCacheEnabled(true);

		// Uses the external cache directory when it is available, otherwise the internal cache
		// directory.
		settings.setAppCachePath((getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath());

		settings.setAllowFileAccess(true);
		settings.setGeolocationEnabled(true);

		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		webview.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
		webview.setVerticalScrollbarOverlay(false); //滑动滚动条不遮盖内容

		// Progress updates only move the bar while mProgressEnable is true.
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				if (mProgressEnable) {
					mProgressBar.setProgress(newProgress);
				}

				super.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {

				// The dialog is shown before the callback is stored; both buttons and cancelling
				// are handled later on the main thread, so the field is set by the time any of
				// them runs.
				showDialog();

				mFilePathCallback = valueCallback;

				// Returning true tells WebView the chooser is handled here and the result will
				// arrive through valueCallback.
				return true;
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage message) {
				// Both console callbacks write the same format to logcat under the "[TopWebView]"
				// tag.
				String messageText = message.message();
				int line = message.lineNumber();
				Log.i("[TopWebView]", String.format("sourceID: %s lineNumber: %d message: %s", message.sourceId(), line, messageText));

				return super.onConsoleMessage(message);
			}

			@Override
			public void onConsoleMessage(String message, int lineNumber, String sourceID) {
				Log.i("[TopWebView]", String.format("sourceID: %s lineNumber: %d message: %s", sourceID, lineNumber, message));
				super.onConsoleMessage(message, lineNumber, sourceID);
			}
		});

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {

				// An empty URL is swallowed so the WebView does not try to load it.
				if (TextUtils.isEmpty(url)) {
					return true;
				}

				try {

					// "http" also matches "https" URLs; web and file URLs go to handleUrl, which
					// decides whether the current WebView loads them (false) or a new one was
					// pushed (true).
					if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file")) {

						return handleUrl(url);

					} else {
						// Other schemes, e.g. tel: or mailto:, are handed to the system; if no app
						// can handle them, the exception is logged and the URL is still consumed.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					}

				} catch (Exception e) {
					e.printStackTrace();

				}

				// Reached after an external Intent or an exception, so the current WebView never
				// loads such URLs itself.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				// The bar is made visible only with progress enabled, but onPageFinished hides it
				// in every case.
				if (mProgressEnable) {
					mProgressBar.setVisibility(View.VISIBLE);
				}

				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				LogUtils.e(error.toString());
			}

			@Override
			public void onPageFinished(WebView webView, String s) {

				super.onPageFinished(webView, s);

				mProgressBar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				//证书校验失败时取消加载
				handler.cancel();
			}
		});
	}

	/**
	 * Returns true when the URL was opened in a new stacked WebView and false when the current
	 * WebView should load it.
	 */
	private boolean handleUrl(String url) {
		try {
			//backRefresh为false时在新的WebView中打开
			String backRefresh = Uri.parse(url).getQueryParameter("backRefresh");
			// Boolean.valueOf is true only for "true" in any letter case, so "?backRefresh=false"
			// or "?backRefresh=0" opens a new WebView, while "true" or no parameter at all keeps
			// the current one.
			if (!TextUtils.isEmpty(backRefresh) && !Boolean.valueOf(backRefresh)) {
				WebView webView = addWebView(url);
				mWebViews.add(webView);
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private void showDialog() {

		// Dialog offering camera or gallery for a web file chooser; picking either button
		// dismisses it without firing the cancel listener.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_pic_img, null, false);

		AlertDialog twoButtonDialog = new AlertDialog.Builder(this).setView(view).create();

		Button takePicBtn = view.findViewById(R.id.bt_take_pic);

		Button selectPicBtn = view.findViewById(R.id.bt_select_pic);

		takePicBtn.setOnClickListener(v -> {
			takePhoto();
			twoButtonDialog.dismiss();
		});

		selectPicBtn.setOnClickListener(v -> {
			pickPhoto();
			twoButtonDialog.dismiss();
		});

		// Cancelling (Back or touching outside) answers the chooser with null so the page is not
		// left waiting.
		twoButtonDialog.setOnCancelListener(dialogInterface -> cancelCallback());

		twoButtonDialog.show();

		Window window = twoButtonDialog.getWindow();

		// Width is three quarters of the screen; the integer division comes first, so 1080 px
		// gives 1080 / 4 * 3 = 810. The layout is set after show(), once the dialog window has
		// been created.
		window.setLayout(ScreenUtils.getScreenWidth() / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Answers any pending file chooser with null and clears it; calling it with nothing pending
	 * does nothing.
	 */
	public void cancelCallback() {
		if (mFilePathCallback != null) {
			mFilePathCallback.onReceiveValue(null);
			mFilePathCallback = null;
		}
	}

	/**
	 * 加载网页; a javascript: callback is evaluated as it stands, as loadUrl would percent-decode the values it carries
	 */
	protected void loadUrl(WebView webView, String url) {
		if (URLUtil.isJavaScriptUrl(url)) {
			webView.post(() -> webView.evaluateJavascript(url.substring("javascript:".length()), null));
			return;
		}
		// Posting runs the load on the UI thread after queued work, so callers on other threads
		// can use this method too.
		webView.post(() -> webView.loadUrl(url));
	}

	/**
	 * js调用java的标题栏配置事件
	 */
	public void handleConfig(String config) {

		// Color fields must be strings that Color.parseColor accepts, such as "#RRGGBB" or
		// "#AARRGGBB"; other non-empty values make it throw.
		final TitleBarBean bean = JSON.parseObject(config, TitleBarBean.class);

		// A non-empty back notice makes the final Back press ask for confirmation (see
		// onBackPressed).
		mBackNotice = bean.getBackNotice();

		GPSEnabled = bean.isLocationEnabled();

		mTitleContainer.setVisibility(bean.isTitleEnbale() ? View.VISIBLE : View.GONE);

		mIvBack.setVisibility(bean.isBackEnable() ? View.VISIBLE : View.GONE);

		mIvClose.setVisibility(bean.isCloseEnable() ? View.VISIBLE : View.GONE);

		mIvRightIcon.setVisibility(bean.isRightIconEnable() ? View.VISIBLE : View.GONE);

		if (!TextUtils.isEmpty(bean.getTitleBackgound())) {
			mTitleContainer.setBackgroundColor(Color.parseColor(bean.getTitleBackgound()));
		}

		if (!TextUtils.isEmpty(bean.getTitleColor())) {
			mTvTitle.setTextColor(Color.parseColor(bean.getTitleColor()));
		}

		if (!TextUtils.isEmpty(bean.getRightColor())) {
			mTvRightTitle.setTextColor(Color.parseColor(bean.getRightColor()));
		}

		// Titles are set even when null, which TextView shows as empty text.
		mTvLeftTitle.setText(bean.getLeftTitle());

		mTvTitle.setText(bean.getTitle());

		mTvRightTitle.setText(bean.getRightTitle());
	}

	public void pickPhoto() {

		// Gallery pick of images; the result is handled under REQUEST_CODE_PICK_PHOTO in
		// onActivityResult.
		Intent intent = new Intent();

		intent.setAction(Intent.ACTION_PICK);

		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		checkPermission(intent, REQUEST_CODE_PICK_PHOTO);

	}

	public void takePhoto() {

		// getTakeIntent also records the capture target in mCaptureFile, which onActivityResult
		// later reads.
		Intent captureIntent = getTakeIntent(IMG_PATH);

		checkPermission(captureIntent, REQUEST_CODE_TAKE_PHOTO);

	}

	@Override
	public void onBackPressed() {

		// Order of Back handling: first the top page's own history, then popping a stacked
		// WebView, then leaving the activity.
		WebView topWebView = getTopWebView();

		if (topWebView.canGoBack()) {

			topWebView.goBack();

			return;
		}

		// The base page is never popped; with one WebView left, Back falls through to finishing.
		if (mWebViews.size() > 1) {
			// The popped WebView is cleared, paused and destroyed before it is taken out of both
			// the container and the list.
			topWebView.clearHistory();
			topWebView.clearCache(true);
			topWebView.freeMemory();
			topWebView.onPause();
			topWebView.destroy();
			mFlContainer.removeView(topWebView);
			mWebViews.remove(topWebView);

			return;
		}

		// With a back notice set, the activity finishes only from the dialog button that calls
		// finish(); the other button just closes the dialog.
		if (!TextUtils.isEmpty(mBackNotice)) {
			new AlertDialog
				.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar)
				.setMessage(mBackNotice)
				.setNegativeButton("确定", (dialog, which) -> {
					TopWebViewActivity.this.finish();
				})
				.setPositiveButton("取消", (dialog, which) -> {
				})
				.create().show();
		} else {
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location manager exists only once initLocation has run, so updates are removed only
		// in that case.
		if (locationManager != null) {
			locationManager.removeUpdates(mListener);
		}

		// Every WebView still on the stack is destroyed here; popped ones were already destroyed
		// in onBackPressed.
		for (WebView webView : mWebViews) {
			webView.clearHistory();
			webView.clearCache(true);
			webView.freeMemory();
			webView.onPause();
			webView.destroy();
		}
	}

	public void setCaptureFile(File file) {
		mCaptureFile = file;
	}

	/**
	 * Creates a full-size WebView, puts it on top of the container and starts loading; the caller
	 * must also push it onto mWebViews so Back and callbacks reach it.
	 */
	public WebView addWebView(String loadUrl) {
		WebView webView = new WebView(this);

		webView.setLayoutParams(new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT));

		// FrameLayout draws later children above earlier ones, so the new WebView covers the pages
		// beneath it.
		mFlContainer.addView(webView);

		setWebViewSettings(webView);

		loadUrl(webView, loadUrl);

		return webView;
	}

	/**
	 * Returns the last WebView on the stack, or null when none has been added yet.
	 */
	public WebView getTopWebView() {
		if (mWebViews.size() > 0) {
			return mWebViews.get(mWebViews.size() - 1);
		}
		return null;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result code is not checked; a cancelled pick arrives with null data, and a cancelled
		// capture leaves the capture file missing, so both fall into the early returns below.
		switch (requestCode) {

			case REQUEST_CODE_PICK_PHOTO: {
				// For photos, a missing result also answers a pending file chooser with null.
				if (data == null) {
					cancelCallback();
					return;
				}

				File picked = UriUtils.uri2File(data.getData());
				if (picked == null) {
					cancelCallback();
					return;
				}
				String path = picked.getAbsolutePath();

				// No pending chooser means the pick came from the page, so the path goes to
				// pickPhotoCallback as a quoted JS string, e.g. /sdcard/a.png becomes
				// "/sdcard/a.png".
				if (mFilePathCallback == null) {
					loadUrl(getTopWebView(), "javascript:pickPhotoCallback(" + JSONObject.quote(path) + ")");
					return;
				}

				// The chooser receives a Uri built from the picked file's path rather than the
				// path string.
				Uri uri = UriUtils.file2Uri(new File(path));

				mFilePathCallback.onReceiveValue(new Uri[]{uri});

				mFilePathCallback = null;

			}
			break;

			case REQUEST_CODE_TAKE_PHOTO: {
				// The camera writes into mCaptureFile; if it does not exist, e.g. because the user
				// backed out, the chooser is answered with null.
				if (mCaptureFile == null || !mCaptureFile.exists()) {
					cancelCallback();
					return;
				}
				String path = mCaptureFile.getAbsolutePath();

				if (mFilePathCallback == null) {
					loadUrl(getTopWebView(), "javascript:takePhotoCallback(" + JSONObject.quote(path) + ")");
					return;
				}

				Uri uri = UriUtils.file2Uri(new File(path));

				mFilePathCallback.onReceiveValue(new Uri[]{uri});

				mFilePathCallback = null;

			}
			break;

			case REQUEST_CODE_PICK_VIDEO: {
				// Video, QR and file picks have no chooser path, so a missing result just returns
				// without notifying the page.
				if (data == null) {
					return;
				}
				File picked = UriUtils.uri2File(data.getData());
				if (picked == null) {
					return;
				}
				String filePath = picked.getAbsolutePath();

				loadUrl(getTopWebView(), "javascript:pickVideoCallback(" + JSONObject.quote(filePath) + ")");
			}
			break;

			case REQUEST_CODE_TAKE_VIDEO: {

				if (mCaptureFile == null || !mCaptureFile.exists()) {
					return;
				}
				String filePath = mCaptureFile.getAbsolutePath();

				loadUrl(getTopWebView(), "javascript:takeVideoCallback(" + JSONObject.quote(filePath) + ")");
			}
			break;

			case REQUEST_CODE_DISCERN_QRCODE: {
				if (data == null) {
					return;
				}
				// The QR result comes as the "qrcode_result" extra of the returned Intent.
				String scanResult = data.getStringExtra("qrcode_result");

				//扫码内容作为JS字符串字面量转义后传入
				loadUrl(getTopWebView(), "javascript:scanQRcodeCallback(" + JSONObject.quote(scanResult) + ")");
			}

			break;

			case REQUEST_CODE_PICK_QR_PIC: {
				if (data == null) {
					return;
				}
				File picked = UriUtils.uri2File(data.getData());
				if (picked == null) {
					return;
				}
				String qrPath = picked.getAbsolutePath();

				// Decoding runs on an IO thread and the callback is delivered on the main thread.
				Observable
					.create(emitter -> {
						String result = QRCodeDecoder.syncDecodeQRCode(qrPath);
						// A null or empty decode result becomes "", because RxJava 2 does not
						// accept null emissions; the page then receives an empty string.
						if (TextUtils.isEmpty(result)) {
							result = "";
						}
						emitter.onNext(result);
						emitter.onComplete();
					})
					.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(bindToLifecycle())
					.subscribe(content -> {
						// Image-decoded QR results use the same scanQRcodeCallback as camera
						// scans.
						loadUrl(getTopWebView(), "javascript:scanQRcodeCallback(" + JSONObject.quote(String.valueOf(content)) + ")");
					});

			}
			break;

			case REQUEST_CODE_PICK_FILE: {
				if (data == null) {
					return;
				}
				File picked = UriUtils.uri2File(data.getData());
				if (picked == null) {
					return;
				}
				String filePath = picked.getAbsolutePath();

				loadUrl(getTopWebView(), "javascript:pickFileCallback(" + JSONObject.quote(filePath) + ")");
			}
			break;

			case REQUEST_CODE_OPEN_GPS: {
				// After returning from location settings, providers are checked again; if none is
				// enabled yet, the settings dialog is shown again.
				initLocation(this);
			}
		}
	}

	public void getLocation(Context cxt) {

		// Location is requested through AndPermission only when neither fine nor coarse permission
		// is held; holding either one goes straight to initLocation.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
			ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

			AndPermission
				.with(this)
				.runtime()
				.permission(Permission.Group.LOCATION)
				.onGranted(permissions -> {
					initLocation(cxt);
				})
				.onDenied(permissions -> {
					ToastUtils.showShort("请手动定位开启权限！");
				})
				.start();


		} else {
			initLocation(cxt);
		}

	}

	/**
	 * Finds an enabled provider, then either sends the last known location at once or registers
	 * mListener to wait for one.
	 */
	public void initLocation(Context cxt) {

		//1.获取位置管理器
		locationManager = (LocationManager) cxt.getSystemService(Context.LOCATION_SERVICE);

		//2.获取位置提供器，GPS或是NetWork
		List<String> providers = locationManager.getProviders(true);

		// The network provider is preferred over GPS whenever both are enabled.
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			//如果有网络
			locationProvider = LocationManager.NETWORK_PROVIDER;
		} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
			//如果是GPS
			locationProvider = LocationManager.GPS_PROVIDER;
		} else {
			// With no enabled provider the user is offered the location settings screen, whose
			// result comes back as REQUEST_CODE_OPEN_GPS.
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(cxt);
			builder.setTitle("开启定位");
			builder.setMessage("请手动开启定位权限");
			builder.setCancelable(true);
			builder.setPositiveButton("确定", (dialogInterface, i) -> {
				openGPSSetting();
			});
			builder.setNegativeButton("取消", null);
			builder.show();
			return;
		}
		//3.获取上次的位置，一般第一次运行，此值为null
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
			ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

			return;
		}

		// The last known location is sent immediately; updates are requested only when there is
		// none, at most every 5000 ms and for moves of at least 1 metre.
		Location location = locationManager.getLastKnownLocation(locationProvider);
		if (location != null) {
			//显示当前设备的位置，经纬度
			saveLocation(location);
		} else {
			// 监视地理位置变化
			locationManager.requestLocationUpdates(locationProvider, 5000, 1, mListener);
		}
	}

	/**
	 * 获取到经纬度后保存并回调给页面
	 */
	private void saveLocation(Location location) {

		// Stores coordinates as strings under "lng" and "lat" in the default SPUtils preferences.
		SPUtils.getInstance().put("lng", location.getLongitude() + "");
		SPUtils.getInstance().put("lat", location.getLatitude() + "");
		// The page receives "longitude-latitude", e.g. 116.4 and 39.9 give '116.4-39.9'; a
		// negative value adds its own minus sign, so -73.9 and 40.7 give '-73.9-40.7'.
		loadUrl(getTopWebView(), "javascript:getLocationCallback('" + location.getLongitude() + "-" + location.getLatitude() + "')");
	}

	/**
	 * 打开GPS设置页面
	 */
	private void openGPSSetting() {
		// The result of this screen triggers initLocation again in onActivityResult.
		startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
			REQUEST_CODE_OPEN_GPS);
	}

	/**
	 * 检查是否有相应的权限
	 */
	private void checkPermission(Intent intent, int requestCode) {
		// A null Intent, e.g. when getTakeIntent failed, starts nothing and asks for no
		// permission.
		if (intent == null) {
			return;
		}

		try {

			RuntimeOption runtime = AndPermission.with(mActivity)
				.runtime();

			PermissionRequest runtimeRequest;

			//请求SD卡权限
			if (requestCode == REQUEST_CODE_PICK_PHOTO
				|| requestCode == REQUEST_CODE_PICK_VIDEO
				|| requestCode == REQUEST_CODE_PICK_FILE
				|| requestCode == REQUEST_CODE_PICK_QR_PIC) {
				// Pick actions only read from storage, so they request storage permission alone;
				// captures also need the camera.
				runtimeRequest = runtime.permission(Permission.Group.STORAGE);

			} else {
				//请求相机和SD卡权限
				runtimeRequest = runtime.permission(Permission.Group.STORAGE, Permission.Group.CAMERA);
			}

			runtimeRequest
				.onGranted(permissions -> {
					// The capture directory is recreated before the camera starts, since the
					// camera writes to mCaptureFile.
					if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
						mCaptureFile.getParentFile().mkdirs();
					}
					startActivityForResult(intent, requestCode);
				})
				.onDenied(permissions -> {
					// Any pending file chooser is answered with null before a toast is chosen.
					cancelCallback();
					if (permissions == null || permissions.size() == 0) {
						return;
					}

					// The first storage or camera permission found in the denied list picks the
					// single toast shown; e.g. [CAMERA, WRITE_EXTERNAL_STORAGE] shows the camera
					// message.
					for (String permission : permissions) {
						if (StringUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)
							|| StringUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							ToastUtils.showShort("无存储权限！");
							return;
						}

						if (StringUtils.equals(permission, Manifest.permission.CAMERA)) {
							ToastUtils.showShort("无相机权限！");
							return;
						}
					}

				}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param type {@link TopWebViewActivity#IMG_PATH} {@link TopWebViewActivity#VIDEO_PATH}
	 */
	private Intent getTakeIntent(String type) {

		// Returns null if any step throws, which checkPermission treats as nothing to start.
		Intent captureIntent = null;

		try {
			//保存图片的路径
			File rootPath = new File(Environment.getExternalStorageDirectory(), type);
			// Creates DCIM/IMG or DCIM/VIDEO under external storage on first use.
			if (!rootPath.exists()) {
				rootPath.mkdirs();
			}

			// The name is "IMG_" or "VIDEO_", then the current time as yyyyMMdd_HHmmss, then
			// ".png" or ".mp4"; two captures within the same second get the same name.
			String captureFileName = (TextUtils.equals(type, IMG_PATH) ? "IMG_" : "VIDEO_") + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + (TextUtils.equals(type, IMG_PATH) ? ".png" : ".mp4");

			File capturePath = new File(rootPath, captureFileName);

			// Recorded before the Intent is built, so onActivityResult can find the file the
			// camera is told to write.
			setCaptureFile(capturePath);

			Uri imageUri;

			// From Android N a content Uri from FileProvider is used; older versions pass a plain
			// file Uri.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				//Uri在App间的共享，如图片分享 直接使用Uri容易出问题（崩溃或者无法分享），因为Uri中file的格式受限于VmPolicy，这样能够在新的Api上使用Uri进行交互
				imageUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + PROVIDER, capturePath);
			} else {
				imageUri = Uri.fromFile(capturePath);
			}

			captureIntent = new Intent();
			// IMG_PATH selects image capture; any other type selects video capture.
			captureIntent.setAction(TextUtils.equals(type, IMG_PATH) ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// The camera app is granted read access to the Uri.
			captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Callers pass this to checkPermission, which starts it only after the permissions are
		// granted.
		return captureIntent;
	}

}
