/*
 * Shows a list of demonstration videos, each played inside the WebView of its own row, with a
 * fullscreen mode and an expandable description. onCreate sets the title and builds the list
 * adapter over the shared videoList, then requests the video page from the server. The response
 * refills that same list in place and tells the adapter to redraw. Each row loads an HTML template
 * holding the video URL and wires a toggle that collapses or expands the description. When a
 * WebView asks for a fullscreen custom view, the activity swaps its normal content for a container
 * and flips the requested orientation. It also switches the window's fullscreen flags as the
 * orientation changes.
 */
package com.telnono.smartseed.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.PageBean;
import com.telnono.smartseed.bean.VideoBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.BaseApi;

import java.util.ArrayList;
import java.util.List;

public class DemoVideoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_video_list)
    RecyclerView mRvVideoList;
    @BindView(R.id.fl_video_container)
    FrameLayout mFlContainer;
    @BindView(R.id.group_video)
    Group mGroup;
    /**
     * Set when a WebView enters fullscreen and used on exit to tell that WebView its custom view
     * is gone; only the latest one is kept.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The single list instance handed to the adapter. It is refilled in place rather than
     * replaced, so the adapter keeps seeing current data.
     */
    private ArrayList<VideoBean> videoList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_video);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.feature_video_notice);
        // initVideoList must run first, because it creates videoList and the adapter that the load
        // callback clears and notifies.
        initVideoList();
        loadVideoList();
    }

    private void loadVideoList() {
        // The request body is the JSON of a plain BaseApi, with no paging values set here.
        String requestData = new BaseApi().toJsonString();
        ((BaseService) RetrofitClient.getApi()).
                getDemoVideoList(requestData).
                compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        onVideoPageLoaded((PageBean)data);
                    }

                    public void onVideoPageLoaded(PageBean<VideoBean> page) {
                        // Old entries are removed before the new page is added. A page whose list
                        // is null therefore leaves the list empty rather than stale.
                        videoList.clear();
                        List<VideoBean> videos = page.getList();
                        if (videos != null) {
                            videoList.addAll(videos);
                        }
                        mRvVideoList.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sets up a vertical list whose rows each read their VideoBean from videoList by adapter
     * position.
     */
    private void initVideoList() {
        videoList = new ArrayList();
        mRvVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvVideoList.setAdapter(new AbstractRecycleViewAdapter<List<VideoBean>>(mContext, videoList) {
            @Override
            public int getLayoutId() {
                return R.layout.adapter_video_list;
            }

            @Override
            protected void bindView(View view, int position) {
                WebView webView = view.findViewById(R.id.webview_video);
                TextView tvTitle = view.findViewById(R.id.tv_video_title);
                TextView tvDetail = view.findViewById(R.id.tv_video_detail);
                TextView tvContent = view.findViewById(R.id.tv_video_content);

                VideoBean video = videoList.get(position);
                tvContent.setText(video.getContent());

                // Titles are numbered from one: position 0 with title "Intro" shows "1.Intro".
                tvTitle.setText(String.format("%d.%s", (position + 1), video.getTitle()));
                tvContent.setText(video.getContent());
                loadVideoContent(webView, video.getUrl());
                // The listener is set again each time a row is bound, so a recycled row acts on
                // its current views.
                bindExpandToggle(tvDetail, tvContent);
            }
        });

    }

    private void bindExpandToggle(TextView tvDetail, TextView tvContent) {
        tvDetail.setOnClickListener(v -> toggleContentExpanded(tvContent, tvDetail, v));
    }

    /**
     * Flips the description between one line and full text, choosing the direction from the
     * content's current constraint. With no right-to-left constraint, the content becomes
     * single-line and ends at the left of tvDetail, and the toggle shows a down arrow and the
     * detail string. Otherwise it becomes multi-line with its right edge at the parent (id 0), and
     * the toggle shows an up arrow and the video_content string.
     */
    private static void toggleContentExpanded(TextView tvContent, TextView tvDetail, View view) {
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        boolean isCollapsed = clp.rightToLeft == ConstraintLayout.LayoutParams.UNSET;
        tvContent.setSingleLine(isCollapsed);

        clp.rightToLeft = isCollapsed ? R.id.tv_video_detail : ConstraintLayout.LayoutParams.UNSET;
        clp.rightToRight = isCollapsed ? ConstraintLayout.LayoutParams.UNSET : 0;
        tvDetail.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                isCollapsed ? R.drawable.ic_arrow_down_blue : R.drawable.ic_arrow_up_blue,
                0
        );

        tvDetail.setText(isCollapsed ? R.string.detail : R.string.video_content);
        tvContent.setLayoutParams(clp);
        // Queued on the UI thread so the toggle position is measured after the new params and line
        // mode have had a chance to lay out.
        tvContent.post(() -> updateContentConstraints(tvDetail, tvContent));
    }

    // Moves the detail toggle below the content when the last line leaves no room for it
    private static void updateContentConstraints(TextView tvDetail, TextView tvContent) {
        ConstraintLayout.LayoutParams dlp = (ConstraintLayout.LayoutParams) tvDetail.getLayoutParams();
        Layout contentLayout = tvContent.getLayout();
        // The space left on the last line is the layout width minus that line's width. For
        // example, 600 minus 450 leaves 150, which is less than a 200-wide toggle, so newLine is
        // true and the toggle goes under the content. A 300-wide last line leaves 300, so the
        // toggle stays bottom-aligned beside the text.
        float lastLineRemainingWidth = contentLayout.getWidth() - contentLayout.getLineWidth(tvContent.getLineCount() - 1);
        int detailTextWidth = SizeUtils.getMeasuredWidth(tvDetail);
        boolean newLine = lastLineRemainingWidth < detailTextWidth;
        dlp.topToBottom = newLine ? R.id.tv_video_content : ConstraintLayout.LayoutParams.UNSET;
        dlp.bottomToBottom = newLine ? ConstraintLayout.LayoutParams.UNSET : R.id.tv_video_content;
        tvDetail.setLayoutParams(dlp);
    }

    /**
     * Configures a row's WebView for script-driven playback, hooks the fullscreen enter and exit
     * handling, and loads the HTML template.
     */
    private void loadVideoContent(WebView webView, String videoUrl) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Orientation is flipped before the view is shown; the normal group is hidden and
                // the video view becomes the container's content.
                toggleOrientation();
                mGroup.setVisibility(View.GONE);
                mFlContainer.setVisibility(View.VISIBLE);
                mFlContainer.addView(view);
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                toggleOrientation();
                // The WebView is told its custom view is hidden before the normal content returns
                // and the container is emptied.
                if (customViewCallback != null) customViewCallback.onCustomViewHidden();
                mGroup.setVisibility(View.VISIBLE);
                mFlContainer.setVisibility(View.GONE);
                mFlContainer.removeAllViews();
            }
        });
        // The "videoPath" token in the template string is replaced by the HTML-encoded URL, so a
        // URL containing & appears as &amp; in the markup. A null URL becomes an empty string.
        webView.loadData(
                getString(R.string.video_content_format)
                        .replace("videoPath", TextUtils.htmlEncode(videoUrl == null ? "" : videoUrl)),
                "text/html",
                "utf-8");
    }

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    /**
     * Requests the opposite of the current orientation. Any value other than portrait, including
     * undefined, leads to a portrait request.
     */
    private void toggleOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar with FLAG_FULLSCREEN, and portrait clears it and forces
        // the bar visible. Each case clears the opposite flag first, so the two are never left set
        // together. Other orientation values change no flags.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }
}
