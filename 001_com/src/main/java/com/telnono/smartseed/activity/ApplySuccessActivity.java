/*
 * Confirmation screen shown after a yearly rental application has been accepted. Back and the
 * "know" button both close it. The phone icon opens the dialer with the hotline number stored in
 * shared preferences.
 */
package com.telnono.smartseed.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;

public class ApplySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        ButterKnife.bind(this);
        // The title comes from a string resource with the apply-result wording.
        mTvTitle.setText(R.string.cost_apply_result);
    }

    /**
     * One handler serves all three clicks and branches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.mIvPhone, R.id.mTvKnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mIvPhone:
                // ACTION_DIAL only fills in the number; the user still places the call, so no call
                // permission is needed.
                Uri data = Uri.parse("tel:" + SPUtils.getInstance().getString("CONSUMER_HOTLINE"));
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.mTvKnow:
                finish();
                break;

        }
    }
}
