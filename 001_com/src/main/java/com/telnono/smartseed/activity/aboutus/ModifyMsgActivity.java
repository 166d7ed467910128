/*
 * Lets the user edit either the company or the nickname. The int extra "KEY_MODIFY_TYPE" picks
 * which: 0 means company and any other value means nickname. initView fills the title, hint and
 * input from the locally stored user. saveChange trims the input and drops blanks, and
 * submitChange sends only the chosen field to the server. On success the callback writes the value
 * into the stored user, saves it and closes the screen. modifyType, set in initView, is read again
 * both in the request and in its callback.
 */
package com.telnono.smartseed.activity.aboutus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.manager.UserManager;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.UserApi;

public class ModifyMsgActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.tv_edit_title)
    TextView mTvEditTitle;
    @BindView(R.id.et_edit_new)
    EditText mEtEditNew;

    //0-edit company   1-edit nick
    private int modifyType;
    /**
     * Used only to prefill the input. The success callback fetches the user afresh instead of
     * reading this field.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // A missing extra yields 0, which means a company edit.
        modifyType = getIntent().getIntExtra("KEY_MODIFY_TYPE", 0);

        // Only 0 selects company. Any other value, for example 2, is treated as a nickname edit.
        mTvTitle.setText(modifyType == 0? R.string.me_info_unit : R.string.me_info_nick);
        mIvDate.setVisibility(View.GONE);

        userInfo = UserManager.getInstance().getUser();

        // With no stored user, the edit title, hint and current value are left as they are in the
        // layout.
        if(userInfo == null) {
            return;
        }

        mTvEditTitle.setText(modifyType == 0? R.string.me_info_unit : R.string.me_info_nick);
        mEtEditNew.setHint(modifyType == 0? R.string.me_set_pls_input_unit : R.string.me_set_pls_input_nick);
        mEtEditNew.setText(modifyType == 0? userInfo.getCompany() : userInfo.getNickName());

    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }


    @OnClick(R.id.btn_edit_save)
    void saveChange() {
        // Input is trimmed first, so "  " becomes "" and is ignored without any message.
        String value = mEtEditNew.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return;
        }

        submitChange(value);
    }

    private void submitChange(final String value) {
        final UserApi user = new UserApi();
        // Only one of the two fields is set on the request object. The other is left untouched.
        if(modifyType == 0) {
            user.setCompany(value);
        } else {
            user.setNickName(value);
        }


        ((BaseService) RetrofitClient.getApi())
                .modifyUserMsg(user.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.<BaseResponse> handleResultCode())
                .subscribe(new SeedSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        ToastUtils.showShort(getString(R.string.modify_success));
                        // Re-reads the stored user and changes only the edited field before saving
                        // it back.
                        final UserInfo userInfo = UserManager.getInstance().getUser();
                        if(modifyType == 0) {
                            userInfo.setCompany(value);
                        } else {
                            userInfo.setNickName(value);
                        }

                        UserManager.getInstance().saveUser(userInfo);

                        finish();
                    }
                });
    }
}
