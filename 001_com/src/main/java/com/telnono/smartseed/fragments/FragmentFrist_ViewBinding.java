/*
 * Binds the views of the first fragment's layout to its fields and routes their clicks to it. The
 * constructor looks up each required view by id in the source view, casts it to the field's type
 * and stores it on the target. Four views (search, more, feature video and its play button) get a
 * debouncing listener that passes the clicked view to the target's onViewClicked. unbind clears
 * the fields and detaches those listeners, and a second call throws.
 */
package com.telnono.smartseed.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;
import com.youth.banner.Banner;

public class FragmentFrist_ViewBinding<T extends FragmentFrist> implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners; the more and video
     * views have no field on the target.
     */
    private View ivSearchView;

    private View ivMoreView;

    private View ivFeatureVideoView;

    private View ivFeatureVideoPlayView;

    @UiThread
    public FragmentFrist_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout or the view has another
        // type, naming the quoted field in the message, so a layout mismatch fails at bind time
        // rather than later through a null field.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // The search icon is both a field and a click source, so it is looked up once as a plain
        // view, then cast for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        ivSearchView = view;
        // The debouncing listener ignores a click that follows right after another one, so a fast
        // double tap normally reaches onViewClicked once; all four views share one handler, which
        // gets the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mRvHomeAds = Utils.findRequiredViewAsType(source, R.id.rv_home_ads, "field 'mRvHomeAds'", RecyclerView.class);
        target.mRvFeature = Utils.findRequiredViewAsType(source, R.id.rv_home_feature, "field 'mRvFeature'", RecyclerView.class);
        target.mLlTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'mLlTitleContainer'", LinearLayout.class);
        target.mRb1 = Utils.findRequiredViewAsType(source, R.id.mRb1, "field 'mRb1'", RadioButton.class);
        target.mRb2 = Utils.findRequiredViewAsType(source, R.id.mRb2, "field 'mRb2'", RadioButton.class);
        target.mRb3 = Utils.findRequiredViewAsType(source, R.id.mRb3, "field 'mRb3'", RadioButton.class);
        target.mRb4 = Utils.findRequiredViewAsType(source, R.id.mRb4, "field 'mRb4'", RadioButton.class);
        target.mRgType = Utils.findRequiredViewAsType(source, R.id.mRgType, "field 'mRgType'", RadioGroup.class);
        // Bound for the click only; the message names just the method because no target field
        // takes this view.
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_feature_video, "method 'onViewClicked'");
        ivFeatureVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_feature_video_play, "method 'onViewClicked'");
        ivFeatureVideoPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mEtSearch = null;
        target.mIvSearch = null;
        target.mBanner = null;
        target.mRvHomeAds = null;
        target.mRvFeature = null;
        target.mLlTitleContainer = null;
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRb3 = null;
        target.mRb4 = null;
        target.mRgType = null;

        // Removing the listeners drops their references to the target, so the views no longer call
        // the fragment after unbinding.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivFeatureVideoView.setOnClickListener(null);
        ivFeatureVideoView = null;
        ivFeatureVideoPlayView.setOnClickListener(null);
        ivFeatureVideoPlayView = null;

        this.target = null;
    }
}
