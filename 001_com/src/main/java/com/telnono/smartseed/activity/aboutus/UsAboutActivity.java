/*
 * About screen. It shows a label followed by the app's version name, sets the title and hides the
 * date icon. The back view closes the screen, and the feature entry opens AppFeatureActivity.
 */
package com.telnono.smartseed.activity.aboutus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;

public class UsAboutActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_me_about);

        ButterKnife.bind(this);
        // Joins the us_me_version label, a colon and the version name from AppUtils, with no space
        // after the colon.
        mTvVersion.setText(getString(R.string.us_me_version) + ":" + AppUtils.getAppVersionName());


        // INVISIBLE keeps the icon's space in the layout, whereas ModifyMsgActivity uses GONE for
        // the same view id.
        mIvDate.setVisibility(View.INVISIBLE);
        mTvTitle.setText(R.string.us_about);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_about_feature)
    public void feature() {
        startActivity(new Intent(mContext, AppFeatureActivity.class) );
    }
}
