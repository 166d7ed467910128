/*
 * Binds the service fragment's header, weather and crop-grid views from the source view into its
 * fields. Every lookup is required, so a missing id or a view of another type throws in the
 * constructor. No click listeners are attached. unbind nulls the seven fields and the target, and
 * a second call throws because target is then null.
 */
package com.telnono.smartseed.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class FragmentService_ViewBinding<T extends FragmentService> implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public FragmentService_ViewBinding(T target, View source) {
        this.target = target;

        // The header's back and date icons are bound here so the fragment's initView can hide
        // them.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
        target.mIvWeatherImg = Utils.findRequiredViewAsType(source, R.id.iv_weather_img, "field 'mIvWeatherImg'", ImageView.class);
        target.mTvServeWeather = Utils.findRequiredViewAsType(source, R.id.tv_serve_weather, "field 'mTvServeWeather'", TextView.class);
        target.mTvWeatherMoisture = Utils.findRequiredViewAsType(source, R.id.tv_weather_moisture, "field 'mTvWeatherMoisture'", TextView.class);
        target.mRvServeCrops = Utils.findRequiredViewAsType(source, R.id.rv_serve_crops, "field 'mRvServeCrops'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvDate = null;
        target.mIvWeatherImg = null;
        target.mTvServeWeather = null;
        target.mTvWeatherMoisture = null;
        target.mRvServeCrops = null;

        this.target = null;
    }
}
