package com.telnono.smartseed.base;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Host screens' base: an RxAppCompatActivity whose two context fields both name the activity.
 * Subclasses call setContentView and ButterKnife.bind themselves.
 */
public class BaseActivity extends RxAppCompatActivity {
    protected Context mContext = this;
    protected Context context = this;
}
