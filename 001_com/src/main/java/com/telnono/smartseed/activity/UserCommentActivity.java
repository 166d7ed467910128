/*
 * Screen where the user picks one of their devices, rates it, writes text, attaches uploaded
 * images and one video, then posts the comment. onCreate binds views, builds the picture grid and
 * fetches the device list in the background. The device picker reads that list, and the chosen
 * entry's type id is kept for submission. Picked files come back through onActivityResult and are
 * uploaded, and the returned URLs are stored in picUrls or videoUrl, which both the grid adapter
 * and submit read. submit checks the product label and comment text, packs the URLs into resource
 * objects and sends everything in one request, closing the screen on success.
 */
package com.telnono.smartseed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.telnono.smartseed.http.HttpAction;
import com.telnono.smartseed.http.SeedRxHelper;
import com.telnono.smartseed.http.SeedSubscriber;
import com.telnono.smartseed.http.entity.AddCommentApi;
import com.telnono.smartseed.http.entity.BaseApi;
import com.telnono.smartseed.view.PreviewImageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserCommentActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mTvSelectProduct)
    TextView mTvSelectProduct;
    @BindView(R.id.mTv1)
    TextView mTv1;
    @BindView(R.id.mTv2)
    TextView mTv2;
    @BindView(R.id.mRvPic)
    RecyclerView mRvPic;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    @BindView(R.id.mIvAddVideo)
    ImageView mIvAddVideo;
    @BindView(R.id.mIvDeleteVideo)
    ImageView mIvDeleteVideo;
    @BindView(R.id.mIvVideo)
    ImageView mIvVideo;
    @BindView(R.id.mEtComment)
    EditText mEtComment;


    /**
     * Server URLs of uploaded images, in upload order; the grid adapter renders straight from this
     * list and submit sends every entry.
     */
    private ArrayList<String> picUrls;
    /**
     * URL of the uploaded video; null until an upload succeeds and set to empty on delete, and
     * submit treats both cases as no video via TextUtils.isEmpty.
     */
    private String videoUrl;
    /**
     * Filled asynchronously by loadDevices, so until that request returns the device picker shows
     * an empty list.
     */
    private List<DeviceBean> deviceList;
    /**
     * Type id of the device picked in the popup, sent as the comment's device id; stays null if
     * nothing was picked.
     */
    private String selectedDevTypeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding has to run before initViews, which reads the injected view fields.
        ButterKnife.bind(this);

        initViews();

        loadDevices();
    }

    private void initViews() {
        mTvTitle.setText(R.string.comment_comment_title);

        // Passed through Html.fromHtml so any markup in these string resources shows as styled
        // text.
        mTv1.setText(Html.fromHtml(getString(R.string.comment_complex)));
        mTv2.setText(Html.fromHtml(getString(R.string.comment_select_product)));

        picUrls = new ArrayList<>();
        // Four columns match the four-cell maximum of getItemCount, so all cells fit in a single
        // row.
        mRvPic.setLayoutManager(new GridLayoutManager(this, 4));
        mRvPic.setAdapter(new AbstractRecycleViewAdapter<List<String>>(this, picUrls) {

            @Override
            public int getLayoutId() {
                return R.layout.adapter_advice_pic;
            }

            @Override
            protected void bindView(View itemView, final int position) {
                ImageView iv = itemView.findViewById(R.id.iv_advice_item);
                ImageView ivDelete = itemView.findViewById(R.id.iv_advice_del);

                // The trailing add cell exists only while fewer than four images are held; with
                // two images getItemCount is 3 and position 2 is the add button.
                if (picUrls.size() < 4 && position == getItemCount() - 1) {
                    //最后一个，新增添加图片按钮
                    iv.setImageResource(R.drawable.ic_commend_add_pic);
                    ivDelete.setVisibility(View.GONE);
                } else {
                    //常规图片
                    ivDelete.setVisibility(View.VISIBLE);

                    Glide.with(UserCommentActivity.this.mContext)
                            .load(picUrls.get(position))
                            .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder))
                            .into(iv);
                }

                // Set on every cell, including the add cell, where the delete icon is hidden.
                ivDelete.setOnClickListener(v -> removeImage(position, v));
            }

            private void removeImage(int position, View view) {
                // A full notifyDataSetChanged rebinds every cell, so each delete listener captures
                // its shifted position again.
                picUrls.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                // One cell per image plus an add cell, capped at four: 0 images gives 1 cell, 3
                // gives 4, and 4 gives 4 with no add cell.
                return picUrls.size() < 4 ? picUrls.size() + 1 : 4;
            }

            @Override
            protected void onItemClick(View itemView, int position) {
                // Uses the same test as bindView to decide whether the tapped cell is the add
                // button.
                if (picUrls.size() < 4 && position == getItemCount() - 1) {
                    //添加图片
                    PhotoUtils.openGallery(UserCommentActivity.this);
                } else {
                    //预览图片
                    PreviewImageDialog.showImages(getSupportFragmentManager(), picUrls);
                }
            }
        });
    }

    private void loadDevices() {

        // A fresh list per call, so a repeated load does not append to old entries.
        deviceList = new ArrayList<>();

        BaseService service = RetrofitClient.getApi();
        // The request parameter is a default BaseApi serialized to JSON with Gson.
        String params = new Gson().toJson(new BaseApi());
        service.getUserDevice(params)
                .compose(SeedRxHelper.rxSchedulerHelper(this))
                .compose(SeedRxHelper.<List<DeviceBean>>seedHandleResult()).subscribe(new SeedSubscriber() {
            @Override
            public void onSuccess(Object t) {
                // Unchecked cast; relies on seedHandleResult delivering the List<DeviceBean> it
                // was typed with.
                addDevices((List<DeviceBean>) t);
            }

            private void addDevices(List<DeviceBean> devices) {
                deviceList.addAll(devices);
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.mTvSelectProduct, R.id.mTvSubmit, R.id.mIvAddVideo, R.id.mIvDeleteVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mTvSelectProduct:
                showDevicePicker();
                break;
            case R.id.mTvSubmit:
                submit();
                break;
            case R.id.mIvAddVideo:
                //视频
                PhotoUtils.pickVideo(UserCommentActivity.this);
                break;
            // Only local state changes here; no request is sent about the uploaded file.
            case R.id.mIvDeleteVideo:
                mIvAddVideo.setVisibility(View.VISIBLE);
                mIvDeleteVideo.setVisibility(View.GONE);
                videoUrl = "";
                break;
        }
    }

    /**
     * Builds the names from deviceList at click time, so it shows whatever loadDevices has
     * delivered so far. Popup positions map one-to-one to deviceList indexes.
     */
    private void showDevicePicker() {

        final List<String> devNames = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceBean deviceBean = deviceList.get(i);
            devNames.add(deviceBean.getDevName());
        }


        final ListPopupWindow popupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_select_year, devNames);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(mTvSelectProduct);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The index is valid because devNames was built from deviceList in the same order.
                mTvSelectProduct.setText(deviceList.get(position).getDevName());
                selectedDevTypeId = deviceList.get(position).getDevTypeId();
                popupWindow.dismiss();

            }
        });

        // ListPopupWindow creates its list view only on show, so the scrollbar can only be
        // disabled after this call.
        popupWindow.show();
        //取消滚动条
        popupWindow.getListView().setVerticalScrollBarEnabled(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are dropped here, so data is only read when the picker returned OK.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Video pick, as labeled below: the returned Uri is resolved to a local file and
            // uploaded; a missing file shows a toast and stops.
            case 101:
                //视频
                File video = UriUtils.uri2File(data.getData());
                if (video == null || !video.exists()) {
                    ToastUtils.showShort("文件不存在");
                    return;
                }

                uploadVideo(video);
                break;
            // Image pick, handled the same way but compressed before upload.
            case 12000:
                //图片
                File file = UriUtils.uri2File(data.getData());
                if (file == null || !file.exists()) {
                    ToastUtils.showShort("文件不存在");
                    return;
                }
                uploadImage(file);
                break;
        }
    }

    /**
     * Compresses into a temp file under the app's external files dir and uploads that copy as
     * multipart field "file". The temp copy is deleted on both success and error, and the picked
     * original is left alone.
     */
    private void uploadImage(File file) {

        //压缩图片
        File compressedFile = new File(getExternalFilesDir("temp"), CommonUtils.getTempFileName(file.getName()));
        PhotoUtils.compressImage(file, compressedFile);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", compressedFile.getName(), requestFile);

        BaseService service = RetrofitClient.getApi();
        service.uploadPic(photo)
                .compose(SeedRxHelper.rxSchedulerHelper())
                .compose(SeedRxHelper.<String>seedHandleResult())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object t) {
                        onImageUploaded((String) t);
                    }

                    //上传图片成功
                    private void onImageUploaded(String t) {
                        // Appending, then notifying, shows the new thumbnail; once a fourth image
                        // is held the add cell disappears.
                        picUrls.add(t);
                        compressedFile.delete();
                        mRvPic.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(BaseException e) {
                        //上传图片失败
                        ToastUtils.showShort("图片上传失败");
                        compressedFile.delete();
                    }
                });
    }

    /**
     * Uploads the picked video unchanged, through the same uploadPic call and "file" field as
     * images; the returned URL becomes videoUrl and its preview is loaded into mIvVideo.
     */
    private void uploadVideo(File video) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"), video);
        MultipartBody.Part videoPart = MultipartBody.Part.createFormData("file", video.getName(), requestFile);

        BaseService service = RetrofitClient.getApi();
        service.uploadPic(videoPart)
                .compose(SeedRxHelper.rxSchedulerHelper())
                .compose(SeedRxHelper.<String>seedHandleResult())
                .subscribe(new SeedSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object t) {
                        onVideoUploaded((String) t);
                    }

                    //上传视频成功
                    private void onVideoUploaded(String t) {
                        videoUrl = t;
                        mIvAddVideo.setVisibility(View.GONE);
                        mIvDeleteVideo.setVisibility(View.VISIBLE);
                        Glide.with(UserCommentActivity.this.mContext)
                                .load(videoUrl)
                                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder))
                                .into(mIvVideo);
                    }

                    @Override
                    public void onError(BaseException e) {
                        // On failure videoUrl and the add/delete icons keep their previous state.
                        ToastUtils.showShort("视频上传失败");
                    }
                });
    }

    private void submit() {
        // The product check looks at the label text that the picker sets, not at
        // selectedDevTypeId.
        if (TextUtils.isEmpty(mTvSelectProduct.getText().toString().trim())) {
            ToastUtils.showShort(R.string.comment_select_product_tip);
            return;
        }
        if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
            ToastUtils.showShort(R.string.comment_content_null);
            return;
        }

        // Each image becomes its own object keyed resources_url, and a video adds one more keyed
        // video_url; two images plus a video give three entries.
        List<JSONObject> resourcesList = new ArrayList<>();
        for (int i = 0; i < picUrls.size(); i++) {
            JSONObject bean = new JSONObject();
            bean.put("resources_url", picUrls.get(i));
            resourcesList.add(bean);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            JSONObject bean = new JSONObject();
            bean.put("video_url", videoUrl);
            resourcesList.add(bean);
        }

        AddCommentApi addCommentApi = new AddCommentApi();
        addCommentApi.setCommentDetail(mEtComment.getText().toString().trim());
        // The float rating is sent as text, e.g. 3.5 stars gives "3.5" and 4 stars gives "4.0".
        addCommentApi.setCommentLevel(String.valueOf(mRatingBar.getRating()));
        addCommentApi.setDevId(selectedDevTypeId);
        addCommentApi.setImageResources(resourcesList);

        BaseService service = RetrofitClient.getApi();
        // Sent through operateCropBreed with the ADD_COMMENT action and the request's JSON string;
        // handleResultCode passes the BaseResponse on to onSuccess.
        service.operateCropBreed(HttpAction.ADD_COMMENT, addCommentApi.toJsonString())
                .compose(SeedRxHelper.<BaseResponse>rxSchedulerHelper(this))
                .compose(SeedRxHelper.<BaseResponse>handleResultCode())
                .subscribe(new SeedSubscriber(mContext) {

                    @Override
                    public void onSuccess(Object t) {
                        onCommentSuccess((BaseResponse) t);
                    }

                    private void onCommentSuccess(BaseResponse t) {
                        ToastUtils.showShort("添加评论成功");
                        // finish is reached only from the success path, so a failed post leaves
                        // the form filled in.
                        finish();
                    }

                });
    }

}
