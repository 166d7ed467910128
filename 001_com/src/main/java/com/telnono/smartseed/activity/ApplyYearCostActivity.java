/*
 * Form for applying to rent equipment by the year. It collects company, address, contact name,
 * phone and rental length. initViews fills the labels from HTML string resources. The year field
 * opens a popup list whose chosen index sets rentYear. submitApply checks that the four text
 * fields are filled, builds a BuyYearApi from them plus two intent extras, and posts it with the
 * ADD_ORDER action. On success it opens ApplySuccessActivity and closes this screen. The phone
 * icon dials the hotline number stored in preferences.
 */
package com.telnono.smartseed.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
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
import com.telnono.smartseed.http.entity.BuyYearApi;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ApplyYearCostActivity extends BaseActivity {
    @BindView(R.id.mText1)
    TextView mText1;
    @BindView(R.id.mText2)
    TextView mText2;
    @BindView(R.id.mText3)
    TextView mText3;
    @BindView(R.id.mText4)
    TextView mText4;
    @BindView(R.id.mText5)
    TextView mText5;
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
    @BindView(R.id.mTvYear)
    TextView mTvYear;
    /**
     * Rental length in years, counted from 1; the default of 1 is submitted if the user never
     * opens the picker.
     */
    private int rentYear = 1;
    /**
     * Each array holds one element, filled in initViews from the current date.
     */
    private int[] days, months, years;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cost);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTvTitle.setText(R.string.cost_year_hire_title);
        // The label strings carry HTML markup, so fromHtml renders it instead of showing the tags.
        mText1.setText(Html.fromHtml(getString(R.string.cost_unit)));
        mText2.setText(Html.fromHtml(getString(R.string.cost_address)));
        mText3.setText(Html.fromHtml(getString(R.string.cost_name)));
        mText4.setText(Html.fromHtml(getString(R.string.cost_phone)));
        mText5.setText(Html.fromHtml(getString(R.string.cost_hire_year)));
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January is stored as 0 here.
        years = new int[]{calendar.get(Calendar.YEAR)};
        months = new int[]{calendar.get(Calendar.MONTH)};
        days = new int[]{calendar.get(Calendar.DAY_OF_MONTH)};
    }

    @OnClick({R.id.iv_back, R.id.mTvYear, R.id.mIvPhone, R.id.mTvOK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mTvYear:
                showYearPicker();
                break;
            case R.id.mIvPhone:
                Uri data = Uri.parse("tel:" + SPUtils.getInstance().getString("CONSUMER_HOTLINE"));
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.mTvOK:
                submitApply();
                break;
        }
    }

    private void showYearPicker() {
        // It must be final because the click listener reads it.
        final List<String> yearOptions = Arrays.asList(getResources().getStringArray(R.array.select_year));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_select_year, yearOptions);
        // Modal mode makes touches outside the popup dismiss it instead of reaching the views
        // behind it.
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAdapter(adapter);
        popup.setAnchorView(mTvYear);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                // The displayed text is taken from the same array as the list row, so the label
                // matches what the user tapped.
                mTvYear.setText(yearOptions.get(position));
                // The picked index maps to years by adding one: the third entry, position 2, means
                // rentYear 3. This assumes the select_year array is ordered from one year up.
                ApplyYearCostActivity.this.rentYear = position + 1;
            }
        });
        popup.show();
        // The list view exists only after show, so the scroll bar is turned off after that call.
        popup.getListView().setVerticalScrollBarEnabled(false);
    }

    private void submitApply() {
        // Stays empty when all fields pass; otherwise it holds the message for the first empty
        // field, checked in the order unit, address, name, phone.
        String tip = "";
        // Trimming means a field of only spaces counts as empty.
        if (TextUtils.isEmpty(mEtUnit.getText().toString().trim())) {
            tip = getString(R.string.cost_unit_tip);
        } else if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())) {
            tip = getString(R.string.cost_address_tip);
        } else if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            tip = getString(R.string.cost_name_tip);
        } else if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            tip = getString(R.string.cost_phone_tip);
        }
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.showShort(tip);
            return;
        }
        BuyYearApi api = new BuyYearApi();
        // way_id is read from the launching intent; if the extra is absent, null is sent.
        api.setWayId(getIntent().getStringExtra("way_id"));
        api.setCompany(mEtUnit.getText().toString().trim());
        api.setAddr(mEtAddress.getText().toString().trim());
        api.setNickName(mEtName.getText().toString().trim());
        api.setMobile(mEtPhone.getText().toString().trim());
        api.setRentYear(rentYear);
        // The device type comes from the launching intent and defaults to 0 when the extra is
        // absent.
        api.setDevId(getIntent().getIntExtra("DEV_TYPE_ID", 0));
        ((BaseService) RetrofitClient.getApi())
                .operateCropBreed(HttpAction.ADD_ORDER, api.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.handleResultCode())
                .subscribe(new SeedSubscriber(context) {
                    @Override
                    public void onSuccess(Object t) {
                        handleApplyResult((BaseResponse) t);
                    }

                    public void handleApplyResult(BaseResponse response) {
                        // The success screen is opened before this one finishes, so back from it
                        // does not return to the filled form.
                        ApplyYearCostActivity.this.startActivity(new Intent(ApplyYearCostActivity.this, ApplySuccessActivity.class));
                        ApplyYearCostActivity.this.finish();
                    }
                });
    }
}
