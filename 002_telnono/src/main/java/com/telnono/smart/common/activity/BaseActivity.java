package com.telnono.smart.common.activity;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the plugin's screens. Subclasses call setContentView and ButterKnife.bind themselves.
 */
public class BaseActivity extends RxAppCompatActivity {
}
