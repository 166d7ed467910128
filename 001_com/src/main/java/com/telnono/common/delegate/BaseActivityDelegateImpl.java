/*
 * Keeps ActivityManager's record of live activities in step with one activity's lifecycle. The
 * host activity forwards its callbacks here. onCreate adds the activity, keyed by its runtime
 * class, and onDestroy removes it. Every other callback is left empty, so forwarding them has no
 * effect.
 */
package com.telnono.common.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telnono.common.manager.ActivityManager;

/**
 * Activity delegate: registers the activity with ActivityManager while it lives.
 */
public class BaseActivityDelegateImpl implements ActivityDelegate {

    private final Activity mActivity;

    /**
     * Each delegate serves exactly one activity, the one passed here.
     */
    public BaseActivityDelegateImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keyed by the runtime class, so a subclass is registered under its own class rather than
        // under a base class.
        ActivityManager.getInstance().addActivity(mActivity.getClass(), mActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        ActivityManager.getInstance().removeActivity(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }
}
