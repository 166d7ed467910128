/*
 * Collects a user's feedback (product, type, frequency, text, contact, up to four images and one
 * video) and posts it to the server. Images and the video are uploaded as soon as they are picked.
 * Only the URLs the server returns are kept, in imageUrls and videoUrl, and submitFeedback later
 * bundles those URLs with the form values. The product picker's device list is fetched once in
 * onCreate. The radio listener keeps feedbackType and showRate in step with whichever buttons are
 * checked.
 */
package com.telnono.smartseed.activity.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telnono.common.base.AbstractRecycleViewAdapter;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;
import com.telnono.smartseed.bean.DeviceBean;
import com.telnono.smartseed.media.CommonUtils;
import com.telnono.smartseed.media.PhotoUtils;
import com.telnono.smartseed.http.BaseService;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.AdviceApi;
import com.telnono.smartseed.http.entity.BaseApi;
import com.telnono.smartseed.view.PreviewImageDialog;
import com.telnono.smartseed.view.PreviewImageOrVideoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The activity is its own radio listener, so one callback serves all three groups registered in
 * initViews.
 */
public class UsAdviceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.rg_advice_one)
    RadioGroup mRgAdviceOne;
    @BindView(R.id.rg_advice_two)
    RadioGroup mRgAdviceTwo;
    @BindView(R.id.et_advice_content)
    EditText mEtAdviceContent;
    @BindView(R.id.rv_advice_img)
    RecyclerView mRvAdviceImg;
    @BindView(R.id.rg_advice_time)
    RadioGroup mRgAdviceTime;
    @BindView(R.id.tv_advice_account)
    TextView mTvAdviceAccount;
    @BindView(R.id.et_advice_account)
    EditText mEtAdviceAccount;
    @BindView(R.id.tv_content_num)
    TextView mTvContentNum;


    /**
     * Server URLs of uploaded images, in upload order. The grid adapter reads this list directly,
     * so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> imageUrls;
    @BindView(R.id.mTvSelectProduct)
    TextView mTvSelectProduct;
    /**
     * Type id of the product picked in the popup; it stays null until a pick is made.
     */
    private String devTypeId;
    /**
     * Source for the product popup. It is empty until the device request succeeds, then holds the
     * fixed entry followed by the user's devices.
     */
    private List<DeviceBean> deviceList;
    @BindView(R.id.mIvVideo)
    ImageView mIvVideo;
    @BindView(R.id.mIvPlay)
    ImageView mIvPlay;
    @BindView(R.id.mIvDeleteVideo)
    ImageView mIvDeleteVideo;
    @BindView(R.id.mIvAddVideo)
    ImageView mIvAddVideo;
    /**
     * URL of the uploaded video, or null or empty when none is attached. submitFeedback adds it
     * only when it is non-empty.
     */
    private String videoUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_advice);
        // Binding must come before initViews, which dereferences the bound views.
        ButterKnife.bind(this);
        initViews();
        loadDevices();
    }

    private void initViews() {
        mTvTitle.setText(getString(R.string.us_advice));
        mIvDate.setImageResource(R.drawable.ic_history);
        mTvAdviceAccount.setText(Html.fromHtml(getResources().getString(R.string.account_type)));

        deviceList = new ArrayList<>();

        mRgAdviceOne.setOnCheckedChangeListener(this);
        mRgAdviceTwo.setOnCheckedChangeListener(this);
        mRgAdviceTime.setOnCheckedChangeListener(this);
        imageUrls = new ArrayList<>();
        // Four columns, matching the four-image cap used by the adapter below.
        mRvAdviceImg.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvAdviceImg.setAdapter(new AbstractRecycleViewAdapter<List<String>>(mContext, imageUrls) {
            @Override
            protected void bindView(View view, int position) {
                ImageView imageImv = view.findViewById(R.id.iv_advice_item);
                ImageView deleteImv = view.findViewById(R.id.iv_advice_del);
                // The trailing cell is the add tile only while there are fewer than four images.
                // For example, with 2 images getItemCount is 3, so position 2 shows the add icon
                // and hides delete.
                if (imageUrls.size() < 4 && position == getItemCount() - 1) {
                    imageImv.setImageResource(R.drawable.ic_commend_add_pic);
                    deleteImv.setVisibility(View.GONE);
                } else {
                    deleteImv.setVisibility(View.VISIBLE);
                    Glide.with(UsAdviceActivity.this.mContext).load(imageUrls.get(position)).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder)).into(imageImv);
                }
                // The listener is attached to every cell, but on the add tile the delete icon is
                // GONE, so it cannot be tapped. Removing by position shifts later images down one
                // slot.
                deleteImv.setOnClickListener(v -> deleteImage(position, v));
            }

            private void deleteImage(int position, View v) {
                imageUrls.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                // Reserves one slot beyond the images while under the cap: 0 images give 1 cell, 3
                // give 4, and 4 give 4 with no add tile.
                return imageUrls.size() < 4 ? imageUrls.size() + 1 : 4;
            }

            @Override
            protected void onItemClick(View view, int position) {
                // Uses the same add-tile test as bindView, so tapping the tile opens the gallery
                // and tapping any image previews the whole list.
                if (imageUrls.size() < 4 && position == getItemCount() - 1) {
                    PhotoUtils.openGallery(UsAdviceActivity.this);
                } else {
                    PreviewImageDialog.showImages(getSupportFragmentManager(), imageUrls);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_advice_pic;
            }
        });
    }

    private void loadDevices() {
        // Starts from an empty list, so the popup shows nothing until onSuccess fills it.
        deviceList = new ArrayList<>();
        ((BaseService) RetrofitClient.getApi())
                .getUserDevice(new Gson().toJson(new BaseApi()))
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(Object data) {
                        // The cast assumes the result handler delivers a List of DeviceBean for
                        // this request.
                        addDevices((List<DeviceBean>) data);
                    }

                    public void addDevices(List<DeviceBean> devices) {
                        // Prepends a fixed entry with type id "1" ahead of the server's devices,
                        // so it is always first in the popup.
                        DeviceBean deviceAll = new DeviceBean();
                        deviceAll.setDevTypeId("1");
                        deviceAll.setDevName("种子计数");
                        deviceList.add(deviceAll);
                        deviceList.addAll(devices);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.bt_submit, R.id.iv_date, R.id.mIvAddVideo, R.id.mIvDeleteVideo, R.id.mIvPlay, R.id.mIvVideo, R.id.mTvSelectProduct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submit:
                submitFeedback();
                break;
            case R.id.iv_date:
                startActivity(new Intent(this, UsAdviceRecordActivity.class));
                break;
            case R.id.mTvSelectProduct:
                showProductPopup();
                break;
            // Only the icons and the URL are reset. An empty videoUrl makes submitFeedback leave
            // the video out of the payload.
            case R.id.mIvDeleteVideo:
                mIvAddVideo.setVisibility(View.VISIBLE);
                mIvDeleteVideo.setVisibility(View.GONE);
                videoUrl = "";
                break;
            case R.id.mIvPlay: {
                // The preview dialog takes a list, so the single video URL is wrapped in one.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(videoUrl);
                PreviewImageOrVideoDialog.showImages(getSupportFragmentManager(), urls);
                break;
            }
            case R.id.mIvAddVideo:
                PhotoUtils.pickVideo(this);
                break;
        }
    }


    private void showProductPopup() {
        List<String> productNames = new ArrayList<>();

        // Names are collected in deviceList order, so a popup position indexes deviceList
        // directly.
        for (int i = 0; i < deviceList.size(); i++) {
            productNames.add(deviceList.get(i).getDevName());
        }

        ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_select_year, productNames));
        popup.setAnchorView(mTvSelectProduct);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                mTvSelectProduct.setText(deviceList.get(position).getDevName());
                // The shown name and the id come from the same entry. The non-empty name is what
                // submitFeedback checks before sending.
                devTypeId = deviceList.get(position).getDevTypeId();
            }
        });
        popup.show();
    }

    @OnTextChanged(R.id.et_advice_content)
    void afterChange() {
        // Counts the trimmed text, so "  ab " shows 2. The empty check in submitFeedback uses the
        // untrimmed text instead.
        String content = mEtAdviceContent.getText().toString().trim();
        int length = content.length();
        mTvContentNum.setText(getString(R.string.advice_num_notice, length));
    }


    /**
     * Both default to 1, matching rb_advice_little and rb_advice_feature, which onSubmitSuccess
     * re-checks.
     */
    private int showRate = 1;
    private int feedbackType = 1;


    private void submitFeedback() {
        String desc = mEtAdviceContent.getText().toString();
        String mobileEmail = mEtAdviceAccount.getText().toString();


        // Checks run in the order product, description, contact. The first empty one shows its
        // toast and stops the submit.
        if (TextUtils.isEmpty(mTvSelectProduct.getText().toString().trim())) {
            ToastUtils.showShort(R.string.comment_select_feedback_product);
            return;
        }

        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showShort(R.string.us_advice_toast_input);
            return;
        }
        if (TextUtils.isEmpty(mobileEmail)) {
            ToastUtils.showShort(R.string.contact_way_notice);
            return;
        }
        if (imageUrls.size() != imageUrls.size()) {
            return;
        }
        // Each image and the video become a one-key object in a single list, images first. For
        // example, two images and a video give three entries, the last keyed video_url.
        List<JSONObject> uploadUrl = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            JSONObject imgJson = new JSONObject();
            imgJson.put("img_url", imageUrls.get(i));
            uploadUrl.add(imgJson);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            JSONObject videoJson = new JSONObject();
            videoJson.put("video_url", videoUrl);
            uploadUrl.add(videoJson);
        }

        AdviceApi adviceApi = new AdviceApi();
        adviceApi.setContent(desc);
        adviceApi.setShowRate(showRate);
        adviceApi.setFeedbackType(feedbackType);
        adviceApi.setMobileEmail(mobileEmail);
        adviceApi.setDevId(devTypeId);
        adviceApi.setPicUrls(uploadUrl);
        ((BaseService) RetrofitClient.getApi())
                .feedback(adviceApi.toJsonString())
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.handleResultCode())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        // With handleResultCode in this chain, the data is cast to a BaseResponse,
                        // whereas the upload chains receive a URL string.
                        onSubmitSuccess((BaseResponse) data);
                    }

                    public void onSubmitSuccess(BaseResponse returnObject) {
                        ToastUtils.showShort(R.string.submit_success);
                        // finish is called first, then the form is reset to its defaults: first
                        // type checked, second row cleared, lowest frequency, empty fields and no
                        // images.
                        finish();
                        showRate = 1;
                        feedbackType = 1;
                        mRgAdviceOne.check(R.id.rb_advice_feature);
                        mRgAdviceTwo.clearCheck();
                        mRgAdviceTime.check(R.id.rb_advice_little);
                        mEtAdviceContent.setText(null);
                        mEtAdviceAccount.setText(null);
                        imageUrls.clear();
                        mRvAdviceImg.getAdapter().notifyDataSetChanged();
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks are ignored. Results for request code 12000 go to uploadImage and
        // results for 101 go to uploadVideo.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12000: {
                    // Each branch resolves the returned URI to a file and stops with a toast if
                    // the file is missing.
                    File file = UriUtils.uri2File(intent.getData());
                    if (file == null || !file.exists()) {
                        ToastUtils.showShort("文件不存在");
                        return;
                    }
                    // Uploads right away. The URL joins imageUrls only when the upload succeeds.
                    uploadImage(file);
                }
                break;
                case 101: {
                    File file = UriUtils.uri2File(intent.getData());
                    if (file == null || !file.exists()) {
                        ToastUtils.showShort("文件不存在");
                        return;
                    }
                    uploadVideo(file);
                }
                break;
            }
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo(File file) {
        // Sent as a form part named file to the same upload endpoint as images; onSuccess receives
        // the stored URL as a string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ((BaseService) RetrofitClient.getApi())
                .uploadPic(body)
                .compose(SeedRxHelper.rxSchedulerHelper())
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        onVideoUploaded((String) data);
                    }

                    public void onVideoUploaded(String videoUrl) {
                        // Stored in the field so delete, play and submit all see it. The icons
                        // swap so that add is hidden while a video is attached.
                        UsAdviceActivity.this.videoUrl = videoUrl;
                        mIvAddVideo.setVisibility(View.GONE);
                        mIvDeleteVideo.setVisibility(View.VISIBLE);
                        Glide.with(UsAdviceActivity.this.mContext).load(UsAdviceActivity.this.videoUrl).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder)).into(mIvVideo);
                    }

                    @Override
                    public void onError(BaseException error) {
                        // On failure, videoUrl and the icons stay as they were.
                        ToastUtils.showShort("视频上传失败");
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadImage(File file) {
        // The image is compressed into a uniquely named copy under the app's external temp folder,
        // and that copy is uploaded instead of the original.
        File tempFile = new File(getExternalFilesDir("temp"), CommonUtils.generateFileName(file.getName()));
        PhotoUtils.compressImage(file, tempFile);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), tempFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", tempFile.getName(), requestBody);
        ((BaseService) RetrofitClient.getApi())
                .uploadPic(body)
                .compose(SeedRxHelper.rxSchedulerHelper())
                .compose(SeedRxHelper.seedHandleResult())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        onImageUploaded((String) data);
                    }

                    public void onImageUploaded(String imageUrl) {
                        imageUrls.add(imageUrl);
                        // The temp copy is deleted in both the success and the error callback.
                        tempFile.delete();
                        mRvAdviceImg.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(BaseException error) {
                        ToastUtils.showShort("图片上传失败");
                        tempFile.delete();
                    }
                });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clearing a group fires this callback with id -1, for which findViewById returns null.
        // That keeps the clears below from re-entering the mapping logic.
        RadioButton rb = group.findViewById(checkedId);
        if (null != rb && rb.isChecked()) {
            // The two type rows act as one choice: checking a button in one row clears the other
            // row.
            if (group == mRgAdviceOne) {
                mRgAdviceTwo.clearCheck();
            }
            if (group == mRgAdviceTwo) {
                mRgAdviceOne.clearCheck();
            }
            // Type ids map to 1–6 and frequency ids map to 1–4. Each id belongs to one group, so at
            // most one branch applies.
            if (checkedId == R.id.rb_advice_feature) {
                feedbackType = 1;
            }
            if (checkedId == R.id.rb_advice_page) {
                feedbackType = 2;
            }
            if (checkedId == R.id.rb_advice_operate) {
                feedbackType = 3;
            }
            if (checkedId == R.id.rb_advice_bug) {
                feedbackType = 4;
            }
            if (checkedId == R.id.rb_advice_pay_qs) {
                feedbackType = 5;
            }
            if (checkedId == R.id.rb_advice_other) {
                feedbackType = 6;
            }
            if (checkedId == R.id.rb_advice_little) {
                showRate = 1;
            }
            if (checkedId == R.id.rb_advice_one_day) {
                showRate = 2;
            }
            if (checkedId == R.id.rb_advice_often) {
                showRate = 3;
            }
            if (checkedId == R.id.rb_advice_always) {
                showRate = 4;
            }
        }
    }
}
