/*
 * Collects a purchase application through four required text fields and submits it as a BuyOneApi
 * JSON body to the ADD_ORDER action. The way id and device type id come from the launching intent.
 * A successful response opens ApplySuccessActivity and closes this form. A phone icon opens the
 * dialer with a hotline number read from shared preferences.
 */
package com.telnono.smartseed.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.HttpAction;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.BuyOneApi;

public class OneBuyActivity extends BaseActivity {

    @BindView(R.id.mText1)
    TextView mText1;
    @BindView(R.id.mText2)
    TextView mText2;
    @BindView(R.id.mText3)
    TextView mText3;
    @BindView(R.id.mText4)
    TextView mText4;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mEtUnit)
    EditText mEtUnit;
    @BindView(R.id.mEtAddress)
    EditText mEtAddress;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_buy);
        ButterKnife.bind(this);
        initTexts();
    }

    private void initTexts() {
        mTvTitle.setText(R.string.cost_apply_buy);
        // Label strings are parsed as HTML, so markup in the resources styles the labels.
        mText1.setText(Html.fromHtml(getString(R.string.cost_unit)));
        mText2.setText(Html.fromHtml(getString(R.string.cost_address)));
        mText3.setText(Html.fromHtml(getString(R.string.cost_name)));
        mText4.setText(Html.fromHtml(getString(R.string.cost_phone)));
    }

    @OnClick({R.id.iv_back, R.id.mIvPhone, R.id.mTvOK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mIvPhone:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Uri data = Uri.parse("tel:" + SPUtils.getInstance().getString("CONSUMER_HOTLINE"));
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.mTvOK:
                // Fields are checked top to bottom and only the first empty one's tip is shown.
                // Text is trimmed first, so a field holding only spaces counts as empty.
                String msg = "";
                if (TextUtils.isEmpty(mEtUnit.getText().toString().trim())) {
                    msg = getString(R.string.cost_unit_tip);
                } else if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())) {
                    msg = getString(R.string.cost_address_tip);
                } else if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    msg = getString(R.string.cost_name_tip);
                } else if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    msg = getString(R.string.cost_phone_tip);
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                } else {
                    submitApply();
                }
                break;
        }
    }

    /**
     * Sends the same trimmed values that passed validation; a missing DEV_TYPE_ID extra is sent as
     * 0.
     */
    private void submitApply() {
        BuyOneApi api = new BuyOneApi();
        api.setWayId(getIntent().getStringExtra("way_id"));
        api.setCompany(mEtUnit.getText().toString().trim());
        api.setAddr(mEtAddress.getText().toString().trim());
        api.setNickName(mEtName.getText().toString().trim());
        api.setMobile(mEtPhone.getText().toString().trim());
        api.setDevId(getIntent().getIntExtra("DEV_TYPE_ID", 0));
        ((BaseService) RetrofitClient.getApi()).operateCropBreed(HttpAction.ADD_ORDER, api.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.handleResultCode())
                .subscribe(new SeedSubscriber<BaseResponse>(mContext) {

                    // The response body is not inspected: the success screen opens and this form
                    // finishes, so back does not return to it.
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleApplyResult(baseResponse);
                    }

                    public void handleApplyResult(BaseResponse baseResponse) {
                        startActivity(new Intent(OneBuyActivity.this, ApplySuccessActivity.class));
                        finish();
                    }
                });
    }
}
