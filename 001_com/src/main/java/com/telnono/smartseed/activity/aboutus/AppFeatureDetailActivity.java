/*
 * Shows one version's description, read from the "KEY_VER_DESC" intent extra as HTML and rendered
 * with Html.fromHtml, under a fixed title; the back view closes the screen.
 */
package com.telnono.smartseed.activity.aboutus;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;

public class AppFeatureDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ver_desc)
    TextView mTvVerDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feature_detail);
        ButterKnife.bind(this);

        mTvTitle.setText(getString(R.string.version_detail));

        loadDescription();
    }

    private void loadDescription() {
        // AppFeatureActivity puts this key. It is read with no default value.
        String verDesc = getIntent().getStringExtra("KEY_VER_DESC");
        mTvVerDesc.setText(Html.fromHtml(verDesc));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
