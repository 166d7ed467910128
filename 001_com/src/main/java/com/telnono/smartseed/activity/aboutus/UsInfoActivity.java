/*
 * Profile screen that shows the stored user's company and nickname, with a placeholder text for
 * either one when it is empty. Tapping a row opens ModifyMsgActivity with KEY_MODIFY_TYPE set to 0
 * for the company or 1 for the nickname. Both values are filled in onResume rather than onCreate,
 * so they are refreshed every time the screen returns to the front.
 */
package com.telnono.smartseed.activity.aboutus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.manager.UserManager;

/**
 * 个人信息: the stored user's company and nickname; a row opens ModifyMsgActivity for it.
 */
public class UsInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.tv_info_company)
    TextView mTvCompany;
    @BindView(R.id.tv_info_nick)
    TextView mTvNick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_info);
        ButterKnife.bind(this);
        mTvTitle.setText("个人信息");
        // INVISIBLE rather than GONE keeps the icon's space, so the title bar does not shift.
        mIvDate.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ModifyMsgActivity saves the user before it finishes, so the values are read again here.
        UserInfo user = UserManager.getInstance().getUser();
        // A null or empty company shows the usinfo_no_set text instead of a blank row; the
        // nickname on the next line follows the same rule.
        mTvCompany.setText(TextUtils.isEmpty(user.getCompany()) ? getString(R.string.usinfo_no_set) : user.getCompany());
        mTvNick.setText(TextUtils.isEmpty(user.getNickName()) ? getString(R.string.usinfo_no_set) : user.getNickName());
    }

    @OnClick({R.id.iv_back, R.id.cl_info_company, R.id.cl_info_nick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_info_company:
                // The company row passes type 0 and the nickname row passes type 1; these are the
                // only two values sent.
                startActivity(new Intent(mContext, ModifyMsgActivity.class).putExtra("KEY_MODIFY_TYPE", 0));
                break;
            case R.id.cl_info_nick:
                startActivity(new Intent(mContext, ModifyMsgActivity.class).putExtra("KEY_MODIFY_TYPE", 1));
                break;
        }
    }
}
