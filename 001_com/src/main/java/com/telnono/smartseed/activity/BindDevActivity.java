/*
 * Lets the user bind a device by entering a QR code serial or arriving with one, then sends it to
 * the server. onCreate inflates the layout, binds the views and runs initView, which may prefill
 * the serial from the launching intent. The bind button leads to submitBind. It checks the text,
 * posts it through the API with scheduling and result-code handling composed on, and on success
 * broadcasts a notice and opens MainActivity.
 */
package com.telnono.smartseed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.BindDevice;

public class BindDevActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    /**
     * Holds the serial sent as the QR code. It is prefilled from the "qrcode" extra when present
     * and read again on every bind click.
     */
    @BindView(R.id.et_input_number)
    EditText mEtInputNumber;
    @BindView(R.id.bt_bind)
    Button mBtBind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // view in it and fails if a required one is missing.
        setContentView(R.layout.activity_sys_bind);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // INVISIBLE rather than GONE, so the hidden date icon keeps its space in the layout.
        mIvDate.setVisibility(View.INVISIBLE);
        mTvTitle.setText(R.string.bind_dev);
        Intent intent = getIntent();
        if (intent.hasExtra("qrcode")) {
            mEtInputNumber.setText(intent.getStringExtra("qrcode"));
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_bind})
    public void onViewClicked(View view) {
        // One handler serves both bound views and branches on the clicked view's id; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_bind:
                submitBind();
                break;
        }
    }


    private void submitBind() {
        String number = mEtInputNumber.getText().toString();
        // Only empty text is rejected. A serial made only of spaces passes, because the text is
        // not trimmed.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort(getString(R.string.bind_pls_input_serial));
            return;
        }
        BindDevice bindDevice = new BindDevice();
        bindDevice.setQrCode(number);
        BaseService api = RetrofitClient.getApi();
        // The request body is the JSON form of a BindDevice whose only field set here is the QR
        // code. Scheduling is composed before result handling; onSuccess receives the data cast to
        // BaseResponse.
        api.bindDevice(new Gson().toJson(bindDevice))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.handleResultCode())
                .subscribe(new SeedSubscriber() {

                    @Override
                    public void onSuccess(Object data) {
                        handleBindResult((BaseResponse) data);
                    }

                    public void handleBindResult(BaseResponse result) {
                        // Any receiver registered for the "ACTION_NOTIFY_DEV" action hears of the
                        // new binding before the toast and the move to MainActivity.
                        BindDevActivity.this.sendBroadcast(new Intent("ACTION_NOTIFY_DEV"));
                        ToastUtils.showShort(R.string.bind_success);
                        Intent intent = new Intent(BindDevActivity.this, MainActivity.class);
                        BindDevActivity.this.startActivity(intent);
                    }
                });
    }
}
