/*
 * Lets the user change the account's contact phone number. The save button runs a format check,
 * then sends the new number to the server through modifyUserMsg. Only a successful reply changes
 * local state: the number is written into the cached UserInfo through UserManager and into SPUtils
 * under "PHONE", and then the screen closes.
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.UserApi;
import com.telnono.smartseed.manager.UserManager;

/**
 * 关于我们--修改联系方式
 */
public class UsSetTelActivity extends BaseActivity {

  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.tv_date) TextView mTvDate;
  @BindView(R.id.iv_date) ImageView mIvDate;
  @BindView(R.id.et_new_tel) EditText mEtNewTel;
  @BindView(R.id.bt_save) Button mBtSave;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_me_set_phone);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    mTvTitle.setText(R.string.us_set_tel);
    // INVISIBLE rather than GONE keeps the space the date view takes up in the layout.
    mTvDate.setVisibility(View.INVISIBLE);
  }

  /**
   * Both the back icon and the save button arrive here, and the view id picks the action.
   */
  @OnClick({ R.id.iv_back, R.id.bt_save}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.bt_save:
        validatePhone();
        break;
    }
  }

  /**
   * 校验电话号码
   */
  private void validatePhone() {
    String tel = mEtNewTel.getText().toString().trim();
    // Checks only length and a leading "1". Other characters are not checked, so "1abcdefghij"
    // passes.
    if (tel.length() != 11 || !tel.startsWith("1")) {
      ToastUtils.showShort(R.string.me_set_wrong_format);
      return;
    }
    // Only the mobile field is set on the request object, which is serialized to JSON for the
    // call.
    UserApi user = new UserApi();
    user.setMobile(tel);
    ((BaseService) RetrofitClient.getApi()).modifyUserMsg(user.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.handleResultCode())
        .subscribe(new SeedSubscriber<BaseResponse>(mContext) {
          @Override
          public void onSuccess(BaseResponse response) {
            ToastUtils.showShort(R.string.modify_success);
            // This runs only after the server accepts the change, so the cached user and the
            // stored "PHONE" value follow the server copy. tel is the trimmed text that passed the
            // check above.
            UserInfo userInfo = UserManager.getInstance().getUser();
            userInfo.setMobile(tel);
            UserManager.getInstance().saveUser(userInfo);
            SPUtils.getInstance().put("PHONE", tel);
            finish();
          }
        });
  }
}
