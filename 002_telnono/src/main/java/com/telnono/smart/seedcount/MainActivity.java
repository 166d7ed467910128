/*
 * Takes or picks a photo, runs seed detection on it, and draws one dot per detected seed over the
 * image. The user can then add or remove dots by tapping, and can upload the marked image with the
 * seed count and the chosen crop and breed. onActivityResult sets srcPath and calls displayImage.
 * That method resets the per-image state, shows the picture, and runs CvUtil on an io thread,
 * choosing round or long detection by seedShape. handleResult then stores the points in mList and
 * repaints. In add or remove mode, taps edit mList and repaint while keeping the zoom. save checks
 * its preconditions, uploads the drawn bitmap, then posts the record through saveData. These
 * methods share mList, srcPath, mOriginalBitmap, isSuccess, mIsSave and the seed shape, size and
 * type.
 */
package com.telnono.smart.seedcount;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.telnono.common.helper.RxHelper;
import com.telnono.common.network.BaseException;
import com.telnono.common.network.BaseResponse;
import com.telnono.common.network.RetrofitClient;
import com.telnono.smart.common.activity.BaseActivity;
import com.telnono.smart.common.bean.CropBean;
import com.telnono.smart.common.bean.CropBreedBean;
import com.telnono.smart.common.common.CommonSubscriber;
import com.telnono.smart.common.common.Constants;
import com.telnono.smart.common.common.Point;
import com.telnono.smart.common.common.Result;
import com.telnono.smart.common.http.BaseService;
import com.telnono.smart.common.utils.BitmapUtils;
import com.telnono.smart.common.view.SelectCropDialog;
import com.telnono.smart.seedcount.activity.DataShowActivity;
import com.telnono.smart.seedcount.beans.SeedCount;
import com.telnono.smart.seedcount.http.SeedCountApi;
import com.telnono.smart.seedcount.utils.CvUtil;
import com.telnono.smart.seedcount.views.SelectSeedSizeDlg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainActivity extends BaseActivity {
    private static final int REQUEST_CODE_CAMERA = 161;
    private static final int REQUEST_CODE_STORAGE = 162;
    private String dealPicPath;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.iv_set)
    ImageView mIvSet;
    @BindView(R.id.iv_photo)
    PhotoView mIvPhoto;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.bt_add)
    ImageButton mBtAdd;
    @BindView(R.id.bt_desc)
    ImageButton mBtDesc;
    @BindView(R.id.bt_take_pic)
    TextView mBtTakePic;
    @BindView(R.id.bt_save)
    TextView mBtSave;
    @BindView(R.id.et_crop_name)
    TextView mTvCropName;
    @BindView(R.id.tv_crop_title)
    TextView mTvCropTitle;
    @BindView(R.id.tv_crop_breed_title)
    TextView mTvCropBreedTitle;
    @BindView(R.id.tv_crop_type)
    TextView mTvCropType;
    private PopupWindow mPop;
    /**
     * 0 means taps on the photo do nothing. The add and remove buttons switch it to
     * MODIFY_MODE_ADD or MODIFY_MODE_DESC, and it stays there until another button is pressed.
     */
    private int modifyMode = 0;

    private final int MODIFY_MODE_ADD = 1;
    private final int MODIFY_MODE_DESC = 2;

    /**
     * Sent with both API requests and passed to every SelectCropDialog and to DataShowActivity.
     */
    private String mUserId, mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_main);
        initData();
        // Must run before initViews, which reads the bound view fields.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Reads the KEY_USER extra as a JSON object holding currentUserId and token. When the extra is
     * missing or empty, fixed defaults are used.
     */
    private void initData() {
        String user = getIntent().getStringExtra("KEY_USER");
        if (!TextUtils.isEmpty(user)) {
            JSONObject userInfo = JSONObject.parseObject(user);
            mUserId = userInfo.getString("currentUserId");
            mToken = userInfo.getString("token");
        } else {
            mUserId = "2421";
            mToken = "YOUR_TOKEN";
        }
    }

    /**
     * The round cap makes drawPoints paint each point as a filled circle. rePaintImage overwrites
     * the stroke width of 20 for every repaint.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setDither(false);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(20);
        mPaint.setFilterBitmap(true);//较慢，图像质量高
    }

    private void initViews() {
        mTvCropTitle.setText(Html.fromHtml(getString(R.string.seed_crop)));
        mTvCropBreedTitle.setText(Html.fromHtml(getString(R.string.main_seed_name)));
        mTvTitle.setText(R.string.app_name);
        mIvDate.setImageResource(R.drawable.ic_main_data);
        mIvSet.setImageResource(R.drawable.ic_suanfa);
        // Zooming stays off until displayImage loads an image.
        mIvPhoto.setZoomable(false);
        // PhotoView reports x and y as fractions of the drawable's width and height. mList stores
        // its points in the same form, so taps can be added or compared without converting them.
        mIvPhoto.setOnPhotoTapListener((view, x, y) -> {
            switch (modifyMode) {
                case MODIFY_MODE_ADD: {
                    // Before an analysis has succeeded there is no list to edit, so the tap is
                    // ignored.
                    if (mList == null) {
                        return;
                    }
                    // After an edit the result differs from what may have been saved, so saving is
                    // allowed again.
                    mIsSave = false;
                    mList.add(new Point(x, y));
                    updatePic();
                    updateCount();
                    break;
                }
                case MODIFY_MODE_DESC: {
                    if (mList == null) {
                        return;
                    }
                    mIsSave = false;
                    removePoint(mList, x, y);
                    updatePic();
                    updateCount();
                    break;
                }
                default:
                    break;
            }
        });

        initPaint();
    }

    /**
     * setImageBitmap on the PhotoView resets its zoom and pan. The matrix is captured before the
     * repaint and reapplied afterwards so the view stays where the user left it.
     */
    private void updatePic() {
        Matrix suppMatrix = new Matrix();
        mIvPhoto.getAttacher().getSuppMatrix(suppMatrix);
        rePaintImage(mList);
        mIvPhoto.setDisplayMatrix(suppMatrix);
    }

    /**
     * 重绘图片
     */
    private void rePaintImage(List<Point> list) {
        // Decoded once per image and cached. displayImage nulls it when a new picture loads, so
        // the next repaint decodes the new file.
        if (mOriginalBitmap == null) {
            mOriginalBitmap = BitmapFactory.decodeFile(srcPath);
        }
        // Each repaint starts from a fresh mutable copy of the undrawn image, so a removed point
        // disappears instead of staying painted.
        Bitmap newBitmap = mOriginalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (mCanvas == null) {
            mCanvas = new Canvas();
        }
        mCanvas.setBitmap(newBitmap);
        mCanvas.drawBitmap(newBitmap, 0, 0, mPaint);

        // Converts fractional positions to pixels for this bitmap's size.
        float[] points = getPointFromList(list, newBitmap.getWidth(), newBitmap.getHeight());
        // A size chosen in the dialog wins over the size the analysis returned. For example,
        // seedSize 0 with resultSeedSize 30 gives a 10 px dot. Integer division gives 0 for sizes
        // below 3, and Paint draws a width of 0 as a hairline.
        int strokeWidth = (seedSize == 0 ? resultSeedSize : seedSize) / 3;

        //设置种子框粗度
        mPaint.setStrokeWidth(strokeWidth);
        // getPointFromList returns null for an empty or missing list. In that case the plain image
        // is shown.
        if (points != null && points.length > 0) {
            mCanvas.drawPoints(points, mPaint);
            mCanvas.save();
        }

        mIvPhoto.setImageBitmap(newBitmap);
    }

    @OnClick({R.id.bt_desc, R.id.bt_add, R.id.bt_take_pic, R.id.bt_save, R.id.et_crop_name,
            R.id.iv_back, R.id.iv_date, R.id.iv_set, R.id.tv_crop_type,
            R.id.iv_add_breed, R.id.iv_add_crop, 2131296401})
    public void onViewClicked(View view) {
        // bt_add and bt_desc only set the mode. The dots themselves change in the photo tap
        // listener.
        switch (view.getId()) {
            case R.id.bt_add:
                modifyMode = MODIFY_MODE_ADD;
                ToastUtils.showShort(getString(R.string.main_add_mode));
                break;
            case R.id.bt_desc:
                modifyMode = MODIFY_MODE_DESC;
                ToastUtils.showShort(getString(R.string.main_desc_mode));
                break;
            case R.id.bt_take_pic:
                // For REQUEST_CODE_IMAGE_CAPTURE, onActivityResult reads no path from the returned
                // intent and relies on srcPath as set here.
                srcPath = BitmapUtils.getPicture(this);
                break;
            case R.id.bt_save:
                save();
                break;
            case R.id.et_crop_name:
                // Breeds are listed per crop, so a crop must be chosen first.
                if (mCrop == null) {
                    ToastUtils.showShort("请先选择作物");
                    return;
                }
                SelectCropDialog.getInstance(mUserId, mToken)
                        .setCropName(mCrop.getCropName())
                        .setCropType(mCrop.getCropType())
                        .setSelectData(mBreed)
                        .setListener((SelectCropDialog.SingleSelectListener<CropBreedBean>) cropBreed -> {
                            // A null selection clears the label. Otherwise the label reads as name
                            // plus number, so breed "A" with number "12" shows "A(12)", and an
                            // empty number shows just "A".
                            mBreed = cropBreed;
                            if (mBreed != null) {
                                String num = mBreed.getBreedNum();
                                mTvCropName.setText(mBreed.getBreedName() + (TextUtils.isEmpty(num) ? "" : "(" + num + ")"));
                            } else {
                                mTvCropName.setText(null);
                            }
                        })
                        .show(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_date:
                Intent intent = new Intent(this, DataShowActivity.class);
                intent.putExtra("user_id", mUserId);
                intent.putExtra("token", mToken);
                startActivity(intent);
                break;
            case R.id.iv_set:
                selectAiType();
                break;
            // Picking a crop clears the breed and its label, because the old breed belonged to the
            // previous crop.
            case R.id.tv_crop_type:
                SelectCropDialog.getInstance(mUserId, mToken)
                        .setSelectData(mCrop)
                        .setListener((SelectCropDialog.SingleSelectListener<CropBean>) cropBean -> {
                            mCrop = cropBean;
                            mTvCropType.setText(mCrop == null ? null : mCrop.getCropName());
                            mBreed = null;
                            mTvCropName.setText(null);
                        }).show(this);
                break;
            case R.id.iv_add_breed: {
                if (mCrop == null) {
                    ToastUtils.showShort("请先选择作物");
                    return;
                }
                // Sends an app-defined broadcast action with the crop's name and type. Nothing
                // here waits for a response.
                Intent addBreed = new Intent("com.telnono.seedcount.add.crop.breed");
                addBreed.putExtra("crop_name", mCrop.getCropName());
                addBreed.putExtra("crop_type", mCrop.getCropType());
                sendBroadcast(addBreed);
                break;
            }
            case R.id.iv_add_crop:
                Intent addCrop = new Intent("com.telnono.seedcount.add.crop");
                sendBroadcast(addCrop);
                break;
            default:
                break;
        }
    }

    /**
     * The popup is built on the first call and reused. Each call toggles it: a showing popup is
     * dismissed, a hidden one is shown. Choosing an entry sets seedShape, swaps the icon, and
     * opens the size dialog.
     */
    private void selectAiType() {
        if (mPop == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_ai_type, null, false);
            mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPop.setOutsideTouchable(true);
            mPop.setFocusable(false);
            mPop.setTouchable(true);
            contentView.findViewById(R.id.tv_ai_main).setOnClickListener((view) -> {
                mPop.dismiss();
                seedShape = 0;
                mIvSet.setImageResource(R.drawable.ic_suanfa);
                selectSeedSize();
            });
            contentView.findViewById(R.id.tv_ai_second).setOnClickListener((view) -> {
                mPop.dismiss();
                seedShape = 1;
                mIvSet.setImageResource(R.drawable.ic_ai_second_white);
                selectSeedSize();
            });
        }
        // Marks the entry that matches the current shape as selected before showing the popup.
        mPop.getContentView().findViewById(R.id.tv_ai_main).setSelected(seedShape == 0);
        mPop.getContentView().findViewById(R.id.tv_ai_second).setSelected(seedShape == 1);
        if (mPop.isShowing()) {
            mPop.dismiss();
        } else {
            // The x offset is (icon height - popup width) / 2. For example, a 48 px icon and a 120
            // px popup give -36, shifting the popup left so it sits under the icon's centre.
            mPop.showAsDropDown(mIvSet, (SizeUtils.getMeasuredHeight(mIvSet) - SizeUtils.getMeasuredWidth(mPop.getContentView())) / 2, 0);
        }
    }

    /**
     * The seed type and size for the chosen shape; the dialog's type 1 lists round seeds.
     */
    private void selectSeedSize() {
        SelectSeedSizeDlg dlg = new SelectSeedSizeDlg(this, seedShape == 0 ? 1 : 0);
        dlg.setSize(seedSize);
        // Only stores the values. The displayed image is not analyzed again, but later repaints
        // use the new size for dot width, and a later save uses both values.
        dlg.setYesOnclickListener((size, type) -> {
            seedSize = size;
            seedType = type;
        });
        dlg.show();
    }

    /**
     * True while an upload runs and after a successful save. It blocks duplicate saves until the
     * dots are edited, a new image loads, or the save fails.
     */
    private boolean mIsSave;

    /**
     * Preconditions, checked in order: not already saved, analysis succeeded, crop and breed
     * chosen, and a count other than empty or "0".
     */
    private void save() {
        if (mIsSave) {
            ToastUtils.showShort(getString(R.string.save_notice));
            return;
        }
        if (!isSuccess) {
            ToastUtils.showShort(getString(R.string.save_failed_notice) + "！");
            return;
        }
        if (mCrop == null) {
            ToastUtils.showShort(getString(R.string.select_crop_notice));
            return;
        }
        if (mBreed == null) {
            ToastUtils.showShort(getString(R.string.select_breed_notice));
            return;
        }
        if (TextUtils.isEmpty(mTvCount.getText().toString().trim()) || "0".equals(mTvCount.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.main_seed_num_zero) + "！");
            return;
        }
        // Set before the asynchronous work starts, and the button is disabled, so a second tap
        // cannot start a parallel upload.
        mIsSave = true;
        mBtSave.setEnabled(false);
        // Uploads the bitmap currently shown, which carries the drawn dots, rather than the
        // original file.
        Observable.just(((BitmapDrawable) mIvPhoto.getDrawable()).getBitmap())
                .subscribeOn(Schedulers.io())
                .flatMap((Function<Bitmap, ObservableSource<File>>) srcBitmap -> {
                    // Written as a JPEG at quality 80 under the same file name in the app's IMG
                    // folder. Any existing file with that name is replaced.
                    File srcFile = new File(srcPath);
                    File destFile = new File(getExternalFilesDir("IMG"), srcFile.getName());
                    FileOutputStream fos = new FileOutputStream(destFile);
                    srcBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.close();
                    return Observable.just(destFile);
                })
                .flatMap(file -> {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    // handleResult unwraps the upload response to the picture URL, and saveData
                    // then posts the record that refers to it.
                    return ((BaseService) RetrofitClient.getApi()).uploadPic(part);
                })
                .compose(RxHelper.handleResult())
                .flatMap((Function<String, ObservableSource<BaseResponse>>) picUrl -> saveData(picUrl))
                .compose(RxHelper.rxSchedulerHelper(this))
                .subscribe(new CommonSubscriber<BaseResponse>(this, false) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Code 0 is success. mIsSave stays true only on success, so a rejected
                        // save can be retried.
                        boolean isSuccess = baseResponse.getCode() == 0;
                        mIsSave = isSuccess;
                        mBtSave.setEnabled(true);
                        ToastUtils.showShort(getString(isSuccess ? R.string.save_success : R.string.save_failed));
                    }

                    @Override
                    public void onError(BaseException e) {
                        mIsSave = false;
                        mBtSave.setEnabled(true);
                        ToastUtils.showShort(getString(R.string.save_failed));
                    }
                });
    }

    private Observable<BaseResponse> saveData(String picUrl) {
        SeedCountApi countApi = new SeedCountApi();
        countApi.setUserId(mUserId);
        countApi.setToken(mToken);
        // The record is keyed by the breed's ID, not the crop's.
        countApi.setCropId(mBreed.getId());
        countApi.setSeedSize(seedSize);
        // seedType indexes the name array for the current shape and must stay within that
        // array's length.
        countApi.setSeedType(getResources().getStringArray(seedShape == 0 ? R.array.circle_seed_name : R.array.long_seed_name)[seedType]);
        countApi.setPicUrl(picUrl);
        // Uses the current list, so manual additions and removals are included.
        countApi.setSeedCount(mList == null ? 0 : mList.size());
        // Joins the crop label and the breed label with two spaces, for example "Wheat  A(12)".
        countApi.setBreedName(mTvCropType.getText().toString().trim() + "  " + mTvCropName.getText().toString().trim());
        return ((BaseService) RetrofitClient.getApi())
                .saveData("com.telnono.smartseed.AppSeedCount.add", new Gson().toJson(countApi));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and captures are ignored, and the current image stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Constants.RequestCode.REQUEST_CODE_IMAGE_TAKE: {
                if (data == null) {
                    return;
                }
                // A picked image arrives as a URI in the result intent and is turned into a file
                // path.
                srcPath = UriUtils.uri2File(data.getData()).getAbsolutePath();
                displayImage();
                break;
            }
            case Constants.RequestCode.REQUEST_CODE_IMAGE_CAPTURE:
                // Scans the captured file so it becomes visible to the media store.
                MediaScannerConnection.scanFile(this, new String[]{srcPath}, null, null);
                displayImage();
                break;

            default:
                break;
        }
    }

    /**
     * Stops with a toast if the path is unset or the file is missing. Otherwise it prepares the
     * file, resets the per-image state, shows the picture, and runs detection.
     */
    private void displayImage() {
        LogUtils.v("---------img_path：" + srcPath);
        if (srcPath == null || !new File(srcPath).exists()) {
            ToastUtils.showLong(getString(R.string.main_get_pic_failed));
            return;
        }
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            //水平裁剪图片
            BitmapUtils.horizontalPicture(srcPath);
            //开发环境，拷贝文件进行分析
            if (AppUtils.isAppDebug()) {
                // Debug builds work on a copy in the app's IMG folder. If the copy fails, the
                // stream errors and the analysis failure toast is shown.
                File srcFile = new File(srcPath);
                File destFile = new File(getExternalFilesDir("IMG"), srcFile.getName());
                if (FileUtils.copy(srcFile, destFile)) {
                    emitter.onNext(destFile.getAbsolutePath());
                } else {
                    emitter.onError(new RuntimeException());
                }
            } else {
                emitter.onNext(srcPath);
            }
            emitter.onComplete();
        })
                .compose(RxHelper.rxSchedulerHelper(this))
                .flatMap((Function<String, ObservableSource<String>>) path -> {
                    // Clears everything from the previous image: the points, the saved and
                    // analysis flags, and the cached bitmap. The count is set to 0, and the new
                    // picture is shown before detection finishes. These steps touch views, so they
                    // need the main thread.
                    mIvPhoto.setZoomable(true);
                    mOriginalBitmap = null;
                    mIsSave = false;
                    isSuccess = false;
                    mList = null;
                    srcPath = path;
                    updateCount();
                    mIvPhoto.setZoomable(true);
                    Glide.with(this).load(srcPath).apply(new RequestOptions().fitCenter()).into(mIvPhoto);
                    return Observable.just(srcPath);
                })
                .observeOn(Schedulers.io())
                .flatMap((Function<String, ObservableSource<Result<SeedCount>>>) path -> {
                    String result = null;
                    // seedSize is passed as is, so it is 0 until the user picks a size.
                    if (seedShape == 0) {
                        result = CvUtil.getInstance().getCirclePoints(MainActivity.this, srcPath, seedSize);
                    } else {
                        result = CvUtil.getInstance().getLongPoints(MainActivity.this, srcPath, seedSize);
                    }
                    // Gson needs the full generic type Result<SeedCount> to build SeedCount and
                    // its point list. The token subclass supplies it.
                    Type type = new ResultTypeToken(MainActivity.this).getType();
                    Result<SeedCount> obj = new Gson().fromJson(result, type);
                    // A reply that is unparsed or carries a nonzero code becomes an error, so
                    // handleResult only receives code 0.
                    return obj == null || obj.getCode() != 0 ? Observable.error(new RuntimeException("分析失败")) : Observable.just(obj);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Result<SeedCount>>(this) {
                    @Override
                    public void onError(BaseException e) {
                        ToastUtils.showShort("分析失败");
                    }

                    @Override
                    public void onSuccess(Result<SeedCount> seedCountResult) {
                        handleResult(seedCountResult);
                    }
                });
    }

    /**
     * Stores the analysis output and repaints. Any exception is printed and swallowed instead of
     * reaching the subscriber.
     */
    private void handleResult(Result<SeedCount> result) {
        try {
            if (result == null || result.getCode() != 0) {
                isSuccess = false;
                ToastUtils.showShort(getString(R.string.main_try_again));
                return;
            }
            isSuccess = true;
            SeedCount seedCount = result.getRes();
            // The size is truncated, so 31.7 becomes 31.
            resultSeedSize = (int) seedCount.getSize();
            mList = seedCount.getPoints();
            rePaintImage(mList);
            updateCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 坐标
     */
    private float[] getPointFromList(List<Point> list, int width, int height) {
        if (list == null || list.size() == 0) {
            return null;
        }
        float[] points = new float[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            points[2 * i] = list.get(i).getX() * width;
            points[2 * i + 1] = list.get(i).getY() * height;
        }
        return points;
    }

    /**
     * 刷新数目
     */
    private void updateCount() {
        // A null list shows 0, which also makes save refuse to run.
        int number = mList == null ? 0 : mList.size();
        mTvCount.setText("" + number);
    }

    /**
     * 根据坐标 删除点
     */
    public void removePoint(List<Point> list, float x, float y) {
        if (list == null || list.size() == 0) {
            return;
        }
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            float markX = list.get(i).getX();
            float markY = list.get(i).getY();
            if (Math.abs(markX - x) + Math.abs(markY - y) < 0.02F) {//误差
                index = i;
                break;
            }
        }
        if (index != -1 && index < list.size()) {
            list.remove(index);
        }
    }

    /**
     * True only after the current image's analysis succeeded. displayImage resets it for each new
     * image, and save requires it.
     */
    private boolean isSuccess;

    private CropBreedBean mBreed;

    /**
     * Path of the current image. It is set by the camera launch or the gallery result, and
     * replaced by the copy's path in debug builds.
     */
    private String srcPath;

    private CropBean mCrop;

    /**
     * Detected seed positions as fractions of the image width and height. It is null until an
     * analysis succeeds, and taps edit it in place.
     */
    private List<Point> mList;

    private Bitmap mOriginalBitmap;

    /**
     * seedShape selects round or long detection and the name array used for seedType.
     */
    private int seedShape = 0;//0是圆形 1是长条形
    private int seedType = 0;
    /**
     * seedSize is 0 until chosen in the dialog. It is passed to detection and, when nonzero, sets
     * the dot width.
     */
    private int seedSize = 0;
    private int resultSeedSize = 0;

    private Paint mPaint;

    /**
     * Reused across repaints and pointed at each new bitmap copy.
     */
    private Canvas mCanvas;
}
