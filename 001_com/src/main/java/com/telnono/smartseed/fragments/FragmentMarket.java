/*
 * Shows a web shop inside a fragment through a WebView. initView configures the WebView, installs
 * its clients and loads a fixed start page. After each page finishes, a script hides the page's
 * tab bar, and the back icon is hidden only on the start page. Links with an http prefix stay in
 * the WebView, other schemes outside a blocked set go to other apps, and back presses walk the
 * WebView history before falling through to the base fragment.
 */
package com.telnono.smartseed.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseFragment;

/**
 * 说明：电商
 */

public class FragmentMarket extends BaseFragment {

    /**
     * Both fields are filled and cleared by FragmentMarket_ViewBinding.
     */
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_market;
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化webview
        setupWebView();
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Same path as the system back key, so the icon also steps back through web history first.
        onBackPressed();
    }

    /**
     * 初始化webview
     */
    private void setupWebView() {
        // Returns without configuring or loading anything if the view was not bound.
        if (mWebview == null) {
            return;
        } else {
            WebSettings settings = mWebview.getSettings();
            //对JavaScript的支持
            settings.setJavaScriptEnabled(true);
            //设置webview推荐使用的窗口
            settings.setUseWideViewPort(true);
            //设置webview加载页面自适应屏幕
            settings.setLoadWithOverviewMode(true);
            //设置支持缩放
            settings.setSupportZoom(false);
            // 设置是否使用内置的缩放机制
            settings.setBuiltInZoomControls(false);
            // 设置默认是否显示缩放控件
            settings.setDisplayZoomControls(false);
            //设置保存密码
            settings.setSavePassword(true);
            // Lets the WebView remember form entries across page loads.
            settings.setSaveFormData(true);
            // 不使用缓存
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //设置DOM storage
            settings.setDomStorageEnabled(true);
            settings.setAppCacheEnabled(true);
            //设置是否允许访问文件数据
            settings.setAllowFileAccess(false);
            // 启用地理定位
            settings.setGeolocationEnabled(true);
            // 允许打开新的窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 设置是否加载图片
            settings.setLoadsImagesAutomatically(true);
            // 设置默认字体编码
            settings.setDefaultTextEncodingName("utf-8");
            // 设置渲染优先级为高
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // 取消滚动条
            mWebview.setHorizontalScrollBarEnabled(false);
            mWebview.setVerticalScrollbarOverlay(false);
            //设置触摸监听事件
            mWebview.setOnTouchListener(this::onWebTouch);
            //设置WebChromeClient
            mWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
            //设置WebViewClient
            mWebview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // An empty URL is consumed by returning true, so the WebView navigates
                    // nowhere.
                    if (TextUtils.isEmpty(url)) {
                        return true;
                    } else {
                        try {
                            // Returning false lets the WebView load the page itself; https URLs
                            // already match the first test.
                            if (url.startsWith("http") || url.startsWith("https")) {
                                return false;
                            } else {
                                Uri uri = Uri.parse(url);
                                String scheme = uri.getScheme();
                                // A URL with no scheme, or with a file, content, intent or
                                // javascript scheme, is consumed, so it neither loads here nor
                                // starts another app.
                                if (scheme == null
                                        || "file".equalsIgnoreCase(scheme)
                                        || "content".equalsIgnoreCase(scheme)
                                        || "intent".equalsIgnoreCase(scheme)
                                        || "javascript".equalsIgnoreCase(scheme)) {
                                    return true;
                                }
                                // Any other scheme, for example tel: or market:, becomes a VIEW
                                // intent limited to browsable activities; clearing component and
                                // selector leaves the choice of app to the system's resolution of
                                // the URI.
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // Failures such as no app handling the scheme are only logged; the
                            // method still returns true, so the link is consumed.
                            e.printStackTrace();
                        }
                        return true;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mWebview != null) {
                        // Runs after every finished page: it hides the first element with class
                        // weui-tabbar and stretches the element with id first to full height. If
                        // either element is missing, the script fails inside the page and the rest
                        // of the page is left as is.
                        mWebview.loadUrl("javascript:(function() {"
                                + "document.getElementsByClassName('weui-tabbar')[0].style.display = 'none'; "
                                + "document.getElementById('first').style.height = '100%'; }" + ")()");
                    }
                    if (mIvBack != null) {
                        // The back icon disappears only when the finished URL equals the start URL
                        // character for character; any other page, including the start page with
                        // changed parameters, shows it.
                        mIvBack.setVisibility((TextUtils.equals(url, "http://shop.example/page/index.html?code=AUTH_CODE_PLACEHOLDER&state=STATE")? View.GONE : View.VISIBLE));
                    }
                }
            });
            //webview加载页面
            mWebview.loadUrl("http://shop.example/page/index.html?code=AUTH_CODE_PLACEHOLDER&state=STATE");
        }
    }

    /**
     * 禁止父布局拦截webview的触摸事件
     */
    private boolean onWebTouch(View v, MotionEvent event) {
        // Asks ancestor views not to intercept this gesture, so scrolls and swipes stay with the
        // WebView; returning false leaves the event to the WebView's own handling.
        mWebview.requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    public void onDestroy() {
        // Before super, which unbinds mWebview.
        if (mWebview != null) {
            // Stops the current load, then releases the WebView; it must not be used after
            // destroy.
            mWebview.stopLoading();
            mWebview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Steps back through pages visited in this WebView and returns true to mark the press as
        // consumed; the base fragment's handling runs only when there is no history.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onBackPressed();
    }
}
