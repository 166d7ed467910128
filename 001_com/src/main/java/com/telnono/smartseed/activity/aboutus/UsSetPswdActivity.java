/*
 * Password change screen. It shows the user's phone, checks the new password, and sends the
 * current password hash and the new hash to modifyPswd. The current password is never typed on
 * this screen; it is taken from the "PSW" value in SPUtils. On success the new hash replaces
 * "PSW", so the next change starts from the new password.
 */
package com.telnono.smartseed.activity.aboutus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.ModifyPsw;
import com.telnono.smartseed.manager.UserManager;
import com.telnono.smartseed.media.CommonUtils;

/**
 * 关于我们--修改密码. The current password is the MD5 saved at login (SP "PSW"), or a plain one that an older version kept there.
 */
public class UsSetPswdActivity extends BaseActivity {

  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.tv_date) TextView mTvDate;
  @BindView(R.id.iv_date) ImageView mIvDate;
  @BindView(R.id.tv_phone) TextView mTvPhone;
  @BindView(R.id.et_new_pswd) EditText mEtNewPswd;
  @BindView(R.id.bt_save) Button mBtSave;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_me_set_pswd);
    ButterKnife.bind(this);
    mTvTitle.setText("修改密码");
    mTvDate.setVisibility(View.INVISIBLE);
    mIvDate.setVisibility(View.INVISIBLE);
    // The phone is only displayed; the request body carries no phone.
    mTvPhone.setText(UserManager.getInstance().getUser().getMobile());
  }

  @OnClick({ R.id.iv_back, R.id.bt_save}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.bt_save:
        savePassword();
        break;
    }
  }

  /**
   * Validates the new password, builds the ModifyPsw body from both hashes, and posts it. The
   * screen closes only when the server accepts.
   */
  private void savePassword() {
    String newPswd = mEtNewPswd.getText().toString().trim();
    // This is the same rule as registration: at least 8 characters, then
    // CommonUtils.isValidPassword.
    if (newPswd.length() < 8 || !CommonUtils.isValidPassword(newPswd)) {
      ToastUtils.showShort(R.string.us_set_pswd_length);
      return;
    }
    ModifyPsw modifyPsw = new ModifyPsw();
    String kept = SPUtils.getInstance().getString("PSW");
    // A stored value of exactly 32 uppercase hex characters is taken as an MD5 hash already, which
    // is the form registration saves. Any other value is hashed here first, so the server always
    // receives a hash.
    modifyPsw.setPswd(kept.matches("[0-9A-F]{32}") ? kept : EncryptUtils.encryptMD5ToString(kept));
    // The new password is hashed the same way as at registration.
    modifyPsw.setNewPswd(EncryptUtils.encryptMD5ToString(newPswd));
    ((BaseService) RetrofitClient.getApi()).modifyPswd(modifyPsw.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.handleResultCode())
        .subscribe(new SeedSubscriber<BaseResponse>(mContext) {
          // Reached only when handleResultCode lets the answer through. The whole BaseResponse
          // arrives here, since no data field is needed.
          @Override
          public void onSuccess(BaseResponse response) {
            // Saved as a hash, so the next change passes it through the 32-character check
            // unchanged.
            SPUtils.getInstance().put("PSW", EncryptUtils.encryptMD5ToString(newPswd));
            ToastUtils.showShort(R.string.modify_success);
            finish();
          }
        });
  }
}
