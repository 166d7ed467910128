/*
 * Adds crop breeds of one crop type to the server through operateCrop, either one at a time or as
 * a numbered batch. The crop name and crop type come from the starting intent. A radio group
 * switches between the single form and the batch form, and save submits whichever mode is active.
 * Each submit checks its form, builds a request object and, on success, clears both forms; some
 * server replies bring up a notice dialog instead. The back icon asks for confirmation before
 * finishing, and onDestroy releases the ButterKnife bindings.
 */
package com.telnono.smartseed.activity.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.DataBean;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.HttpAction;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.CropBreed;
import com.telnono.smartseed.http.entity.MultiAddCropApi;
import com.telnono.smartseed.view.NoticeDialog;

import java.util.Date;

/**
 * 品种管理--添加品种
 */
public class CropConfigActivity extends BaseActivity {


  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.tv_date) TextView mTvDate;
  @BindView(R.id.iv_date) ImageView mIvDate;
  @BindView(R.id.rg_crop_tab) RadioGroup mRgCropTab;
  @BindView(R.id.tv_crop_name_title) TextView mTvCropNameTitle;
  @BindView(R.id.et_crop_name) EditText mEtCropName;
  @BindView(R.id.et_crop_num_name) EditText mEtCropNumName;
  @BindView(R.id.et_crop_area_num) EditText mEtAreaNum;
  @BindView(R.id.et_parent_group) EditText mEtParentGroup;
  @BindView(R.id.tv_is_compare_title) TextView mTvIsCompareTitle;
  @BindView(R.id.tv_is_compare) TextView mTvIsCompare;
  @BindView(R.id.tv_single_notice) TextView mTvSingleNotice;
  @BindView(R.id.cl_add_single_crop) ConstraintLayout mClAddSingleCrop;
  @BindView(R.id.tv_multi_crop_name_title) TextView mTvMultiCropNameTitle;
  @BindView(R.id.et_crop_start) EditText mEtCropStart;
  @BindView(R.id.et_crop_end) EditText mEtCropEnd;
  @BindView(R.id.tv_simple_end) TextView mTvSimpleEnd;
  @BindView(R.id.et_crop_latter) EditText mEtCropLatter;
  @BindView(R.id.et_crop_compare) EditText mEtCropCompare;
  @BindView(R.id.tv_multi_notice) TextView mTvMultiNotice;
  @BindView(R.id.cl_add_multi_crop) ConstraintLayout mClAddMultiCrop;
  /**
   * Stays false until the radio group reports the batch tab, so save uses the single form until
   * then.
   */
  private boolean isMultiMode;//添加方式
  /**
   * Position picked from the R.array.ture_or_false list and sent as isCompare. It is 0 before any
   * choice and after resetForm.
   */
  private int compareIndex;//是否对照
  private Unbinder unbinder;
  /**
   * Read from the "crop_type" extra with a default of 0, and sent with both single and batch
   * requests.
   */
  private int cropType;//品种类型

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_crop_config);
    unbinder = ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    Intent intent = getIntent();
    String cropName = intent.getStringExtra("crop_name");
    cropType = intent.getIntExtra("crop_type",0);

    mIvDate.setImageResource(R.drawable.ic_detail);
    mTvTitle.setText(cropName);

    // These strings go through Html.fromHtml so that markup in the resources is rendered rather
    // than shown as plain text.
    mTvCropNameTitle.setText(Html.fromHtml(getString(R.string.crop_name_important)));
    mTvMultiCropNameTitle.setText(Html.fromHtml(getString(R.string.crop_name_important)));
    mTvIsCompareTitle.setText(Html.fromHtml(getString(R.string.is_compare_important)));

    mTvSingleNotice.setText(Html.fromHtml(getString(R.string.asterisk_notice)));
    mTvMultiNotice.setText(Html.fromHtml(getString(R.string.crop_add_notice)));

    mRgCropTab.setOnCheckedChangeListener((group, checkedId) -> onTabChanged(group, checkedId));
  }

  /**
   * 切换添加方式
   */
  private void onTabChanged(RadioGroup group, int checkedId) {
    // Any checked id other than rb_config_multi selects the single form, and exactly one of the
    // two containers is visible afterwards.
    isMultiMode = checkedId == R.id.rb_config_multi;
    mClAddSingleCrop.setVisibility(isMultiMode ? View.GONE : View.VISIBLE);
    mClAddMultiCrop.setVisibility(isMultiMode ? View.VISIBLE : View.GONE);
  }

  /** 是否对照 */
  @OnClick(R.id.tv_is_compare) void isCompare() {
    String[] items = getResources().getStringArray(R.array.ture_or_false);
    // The position of the chosen item, not its text, is what submitSingleCrop later sends.
    new AlertDialog.Builder(mContext).setItems(items, (dialog, which) -> {
      onCompareSelected(items, dialog, which);
    }).create().show();
  }

  /**
   * 选择是否对照
   */
  private void onCompareSelected(String[] items, DialogInterface dialog, int which) {
    compareIndex = which;
    mTvIsCompare.setText(items[which]);
  }

  /**
   * 进入品种列表
   */
  @OnClick(R.id.iv_date) void breedList() {
    // Reuses this screen's own intent, so its crop_name and crop_type extras reach
    // CropListActivity. setClass changes the target on that same intent object.
    Intent intent = getIntent();
    intent.setClass(mContext, CropListActivity.class);
    startActivity(intent);
  }

  /** 保存 */
  @OnClick(R.id.tv_save) void save() {
    if (isMultiMode) {
      submitMultiCrop();
    } else {
      submitSingleCrop();
    }
  }

  /**
   * 单个添加
   */
  private void submitSingleCrop() {
    String cropName = mEtCropName.getText().toString().trim();
    String numName = mEtCropNumName.getText().toString().trim();
    String areaNum = mEtAreaNum.getText().toString().trim();
    String parentGroup = mEtParentGroup.getText().toString().trim();

    // Only the name is required. Empty number, plot and parent fields are sent as empty strings,
    // because trim turns blank input into "".
    if (TextUtils.isEmpty(cropName)) {
      ToastUtils.showShort(getString(R.string.crop_name_notice));
      return;
    }
    CropBreed cropBreed = new CropBreed();
    cropBreed.setCropType(cropType);
    cropBreed.setBreedName(cropName);
    cropBreed.setBreedNum(numName);
    cropBreed.setCreateTime(TimeUtils.date2String(new Date()));
    cropBreed.setIsCompare(compareIndex);
    cropBreed.setPlantLine(areaNum);
    cropBreed.setParentalCombination(parentGroup);

    ((BaseService) RetrofitClient.getApi()).operateCrop(HttpAction.ADD_CROP_BREED,
        new Gson().toJson(cropBreed))
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.seedHandleResult())
        .subscribe(new SeedSubscriber(mContext) {
          @Override public void onSuccess(Object data) {
            handleCropResult((DataBean) data);
          }

          private void handleCropResult(DataBean data) {
            // Code 0 clears both forms and shows a toast. Code 1 shows the
            // single_crop_repeat_notie text with the entered name, and any other code does nothing
            // here.
            if (data.getCode() == 0) {
              resetForm();
              ToastUtils.showShort("保存成功");
            } else if (data.getCode() == 1) {
              showAddNoticeDialog(getString(R.string.single_crop_repeat_notie, cropName));
            }
          }
        });
  }

  /**
   * 批量添加
   */
  private void submitMultiCrop() {
    String start = mEtCropStart.getText().toString().trim();
    String end = mEtCropEnd.getText().toString().trim();
    String prefix = mEtCropLatter.getText().toString().trim();
    String compare = mEtCropCompare.getText().toString().trim();

    // The checks run in order and stop at the first failure: prefix, start, end, and then the
    // numeric range.
    if (TextUtils.isEmpty(prefix)) {
      ToastUtils.showShort("请输入品种名称");
      return;
    }

    if (TextUtils.isEmpty(start)) {
      ToastUtils.showShort("请输入品种名称起始编号");
      return;
    }
    if (TextUtils.isEmpty(end)) {
      ToastUtils.showShort("请输入品种名称终止编号");
      return;
    }
    // Worked example: start 3 and end 12 pass every check, since 12 > 3, 12 − 3 = 9 ≤ 98 and 12 ≤
    // 99. Below, start becomes "03" while end stays "12".
    if (Integer.valueOf(end) <= Integer.valueOf(start)) {
      ToastUtils.showShort("起始编号必须小于终止编号");
      return;
    }
    // End must be above start and at most 99, so this rejects only spans of more than 99 numbers.
    // For example, 0 to 99 fails, while 1 to 99 (99 breeds) passes.
    if (Integer.valueOf(end) - Integer.valueOf(start) > 98) {
      ToastUtils.showShort("每次添加品种不能超于99个");
      return;
    }
    if (Integer.valueOf(end) > 99) {
      ToastUtils.showShort("编号不能超于99个");
      return;
    }

    // A single-digit number gets a leading zero, so 7 becomes "07" and both ends have two digits.
    if (Integer.valueOf(start) < 10) {
      start = "0" + start;
    }
    if (Integer.valueOf(end) < 10) {
      end = "0" + end;
    }

    MultiAddCropApi api = new MultiAddCropApi();
    api.setPrefix(prefix);
    api.setStart(start);
    api.setEnd(end);
    api.setCropType(cropType);
    api.setCompareBreed(compare);

    ((BaseService) RetrofitClient.getApi()).operateCrop(HttpAction.MULTI_ADD_CROP_BREED,
        api.toJsonString())
        .compose(SeedRxHelper.rxSchedulerHelper(this))
        .compose(SeedRxHelper.handleResultCode())
        .subscribe(new SeedSubscriber(mContext) {
          // Unlike the single path, the result goes through handleResultCode and is cast to
          // BaseResponse. Only code 0 clears the forms.
          @Override public void onSuccess(Object data) {
            handleBatchResult((BaseResponse) data);
          }

          private void handleBatchResult(BaseResponse data) {
            if (data.getCode() == 0) {
              resetForm();
              ToastUtils.showShort("保存成功");
            }
          }

          @Override public void onError(BaseException e) {
            // Code -6 gets a dialog here; other error codes show the server message.
            if (e.getCode() == -6) {
              // The notice uses the padded start and end from the request, for example "03" and
              // "12".
              showAddNoticeDialog(
                  getString(R.string.multi_crop_repeat_notice, prefix, api.getStart(),api.getEnd() ));
            } else {
              super.onError(e);
            }
          }
        });
  }

  /**
   * 添加的提醒对话框
   */
  private void showAddNoticeDialog(String notice) {
    // The dialog is 70% of the screen width, so 1080 px gives 1080 * 7 / 10 = 756 px; its height
    // wraps the content.
    AppCompatDialog dialog = new AppCompatDialog(mContext, R.style.LoadingDialog);
    dialog.setContentView(R.layout.dialog_add_crop_notice);
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() * 7 / 10, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.show();
    ((TextView) dialog.findViewById(R.id.tv_content)).setText(notice);
    dialog.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(dialog, v));
    dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClicked(dialog, v));
  }

  /**
   * Close and confirm both only dismiss the dialog; neither one touches the form.
   */
  private static void onCloseClicked(AppCompatDialog dialog, View v) {
    dialog.dismiss();
  }

  private static void onConfirmClicked(AppCompatDialog dialog, View v) {
    dialog.dismiss();
  }

  /**
   * 清空表单
   */
  private void resetForm() {
    // Clears both forms whichever one was submitted, and puts the compare choice back to index 0
    // with the R.string.not label.
    compareIndex = 0;
    mTvIsCompare.setText(R.string.not);

    mEtCropName.setText(null);
    mEtCropNumName.setText(null);
    mEtAreaNum.setText(null);
    mEtParentGroup.setText(null);

    mEtCropStart.setText(null);
    mEtCropEnd.setText(null);
    mEtCropLatter.setText(null);
    mEtCropCompare.setText(null);
  }

  /** 返回 */
  @OnClick(R.id.iv_back) void back() {
    // Leaving asks first. finish runs only from the dialog's confirm listener, so without a
    // confirm the screen stays open.
    new NoticeDialog(mContext).setContent(getString(R.string.crop_edit_notice))
        .setConfirmListener(v -> onBackConfirmed(v))
        .show();
  }

  private void onBackConfirmed(View v) {
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the views bound in onCreate. Unbinding twice throws, and this is the only call.
    unbinder.unbind();
  }
}
