/*
 * Settings menu with two entries: one opens UsSetTelActivity to change the phone number and the
 * other opens UsSetPswdActivity to change the password. Back finishes the screen. It keeps no
 * state and sends no request of its own.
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

import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;

/**
 * 设置: changing the phone number or the password.
 */
public class UsSetActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.iv_date) ImageView mIvDate;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_us_set);
    ButterKnife.bind(this);
    mTvTitle.setText("设置");
    // INVISIBLE keeps the icon's space in the title bar, so the title stays where it is.
    mIvDate.setVisibility(View.INVISIBLE);
  }

  @OnClick({ R.id.iv_back, R.id.tv_set_tel, R.id.tv_set_pswd }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_set_tel:
        startActivity(new Intent(mContext, UsSetTelActivity.class));
        break;
      case R.id.tv_set_pswd:
        startActivity(new Intent(mContext, UsSetPswdActivity.class));
        break;
    }
  }
}
