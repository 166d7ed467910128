/*
 * Full-screen web page viewer. start puts a URL and a title into the intent, and onCreate reads
 * them back, configures the WebView and loads the URL. A chrome client drives the progress bar and
 * logs page console output. A view client keeps http, https and file links inside the WebView and
 * hands other schemes to the system as ACTION_VIEW intents. Back, from the toolbar icon or the
 * system key, steps through the page history before leaving the screen.
 */
package com.telnono.smartseed.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnono.smartseed.R;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The extra keys here must match the ones read back in initWebView.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initWebView();
    }

    protected void initWebView() {

        mIvDate.setVisibility(View.GONE);

        // Both extras are the ones put in by start.
        String url = getIntent().getStringExtra("KEY_URL");

        String title = getIntent().getStringExtra("KEY_TITLE");
        mTvTitle.setText(title);

        WebSettings settings = mWebview.getSettings();

        settings.setJavaScriptEnabled(true);//是否允许执行js
        settings.setUseWideViewPort(true);//设置是否支持viewport属性
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//重新布局
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        settings.setSupportZoom(true);//是否支持缩放
        settings.setBuiltInZoomControls(true);//是否使用内置缩放机制
        settings.setDisplayZoomControls(false);//是否显示缩放控件

        settings.setSavePassword(true);//是否保存密码
        settings.setSaveFormData(true);//设置是否保存表单数据

        settings.setDomStorageEnabled(true);//是否启用本地DOM存储API
        settings.setAppCacheEnabled(true);//是否启用缓存功能
        // The cache goes to the external cache dir when one is available, otherwise to the
        // internal cache dir.
        settings.setAppCachePath((getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath());

        settings.setAllowFileAccess(true);//是否启用访问文件

        settings.setGeolocationEnabled(true);//是否开启定位功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许js自动打开新窗口

        settings.setLoadsImagesAutomatically(true);//是否自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//Webview的绘制的优先权的更改功能。
        settings.setAllowFileAccessFromFileURLs(false);//不允许文件URL中的js访问其它文件
        settings.setAllowUniversalAccessFromFileURLs(false);//不允许文件URL中的js访问任意来源

        mWebview.setHorizontalScrollBarEnabled(false);//滚动条水平方向呈现消失状态
        mWebview.setVerticalScrollbarOverlay(false);//垂直方向
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView reports 0-100; visibility of the bar is handled by the view client's
                // page start and finish callbacks.
                mPbProgress.setProgress(newProgress);//设置进度值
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
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = consoleMessage.message();
                int lineNumber = consoleMessage.lineNumber();
                // Both console overloads log with the same tag and format, so page messages appear
                // whichever callback the platform uses.
                Log.i("[TopWebView]", String.format("sourceID: %s lineNumber: %d message: %s", consoleMessage.sourceId(), lineNumber, message));
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.i("[TopWebView]", String.format("sourceID: %s lineNumber: %d message: %s", sourceID, lineNumber, message));
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
        });

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 跳转系统其它应用处理特定的 url
                // An empty URL is reported as handled, so nothing loads.
                if (TextUtils.isEmpty(url)) return true;
                try {
                    // Any URL starting with http, https included, or file returns false, so the
                    // WebView loads it itself.
                    if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file")) {
                        return false;
                    }
                    // Other schemes, e.g. mailto:, go to an external app; if starting it throws,
                    // the stack trace is printed and the URL is still reported as handled.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown from page start until onPageFinished hides it.
                mPbProgress.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPbProgress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });

        mWebview.loadUrl(url);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        // Sends the toolbar icon through the same history-aware path as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        //返回前一个页面
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }

    }
}
