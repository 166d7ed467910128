/*
 * Bridge exposed to WebView JavaScript: each @JavascriptInterface method turns a page call into a
 * toast, a title bar change, a location request, an image save or an activity launch. Launches go
 * through checkPermission. It asks for storage only, or for storage and camera, and then starts
 * the intent for a result on the host activity with one of the request codes below. Capture
 * intents come from getTakeIntent, which also gives the target file to the activity through
 * setCaptureFile. Saved images are written as JPEG under Download on external storage, either from
 * a URL on a new thread or from base64 data.
 */
package com.telnono.common.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telnono.common.ui.DiscernQRcodeActivity;
import com.telnono.common.ui.TopWebViewActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public
class BaseJsInterface {

    // 获取照片路径
    private final static  String IMG_PATH            = "DCIM/IMG";
    // 获取视频路径
    private final static String VIDEO_PATH           = "DCIM/VIDEO";
    /**
     * Appended to the package name to form the FileProvider authority used on Android N and later.
     */
    private final static String PROVIDER             = ".top.provider";
    /**
     * Each launch uses its own code so the activity result for a pick, a capture, a scan or a file
     * choice can be told apart.
     */
    private final static int    REQUEST_CODE_PICK_PHOTO       = 10000;
    private final static int    REQUEST_CODE_PICK_VIDEO       = 10001;
    private final static int    REQUEST_CODE_TAKE_PHOTO       = 10002;
    private final static int    REQUEST_CODE_TAKE_VIDEO       = 10003;
    private final static int    REQUEST_CODE_DISCERN_QRCODE   = 10004;
    private final static int REQUEST_CODE_PICK_QR_PIC = 10005;
    private final static int    REQUEST_CODE_PICK_FILE        = 10006;
    private final TopWebViewActivity mActivity;

    public
    BaseJsInterface(TopWebViewActivity activity) {
        this.mActivity = activity;
    }

    /**
     * toast消息
     *
     * @param msg
     */
    @JavascriptInterface
    public
    void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 标题栏样式控制方法
     *
     * @param json
     */
    @JavascriptInterface
    public
    void titleBarConfig(final String json) {
        // JavaScript bridge calls arrive on a WebView background thread, so the title bar change
        // is posted to the UI thread; any exception from handleConfig is printed and dropped.
        mActivity.runOnUiThread(() -> {
            try {
                mActivity.handleConfig(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 选择相册功能
     */
    @JavascriptInterface
    public
    void pickPhoto() {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_PICK);
        it.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        checkPermission(it, REQUEST_CODE_PICK_PHOTO);
    }
    @JavascriptInterface
    public
    void execFun() { mActivity.runOnUiThread(new Runnable() {
        @Override
        public
        void run() {
            // Calls the page function jsTestCallback with the literal false. loadUrl must run on
            // the UI thread, hence the post.
            mActivity.getTopWebView().loadUrl("javascript:jsTestCallback(" + false + ")");
        }
    });
    }


    /**
     * 选择相册功能
     */
    @JavascriptInterface
    public
    void pickVideo() {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_PICK);
        it.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        checkPermission(it, REQUEST_CODE_PICK_VIDEO);
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public
    void takePhoto() {
        // getTakeIntent returns null if building the intent fails, and checkPermission then
        // returns without doing anything.
        checkPermission(getTakeIntent(IMG_PATH), REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * 录制视频
     */
    @JavascriptInterface
    public
    void takeVideo() {
        checkPermission(getTakeIntent(VIDEO_PATH), REQUEST_CODE_TAKE_VIDEO);
    }

    /**
     * 扫描方法
     */
    @JavascriptInterface
    public
    void scanQRcode() {
        Intent intent = new Intent(mActivity, DiscernQRcodeActivity.class);
        // This code is not in checkPermission's storage-only list, so scanning asks for camera as
        // well as storage.
        checkPermission(intent, REQUEST_CODE_DISCERN_QRCODE);
    }

    /**
     * 获取地址信息
     */
    @JavascriptInterface
    public
    void getLocationInfo() {
        mActivity.getLocation(mActivity);
    }

    @JavascriptInterface
    public
    void saveImg(String target) {
        // The one-argument form treats target as a URL to download.
        saveImg(target, false);
    }

    /**
     * 保存图片
     *
     * @param target
     */
    @JavascriptInterface
    public
    void saveImg(String target, boolean isBase64) {
        // Once granted, base64 data is decoded inside the callback, while a URL download is moved
        // to a new thread so no network work runs in the callback.
        AndPermission.with(mActivity).runtime().permission(Permission.Group.STORAGE)
            .onGranted(permissions -> {
                if (isBase64) {
                    saveBase64Img(target);
                } else {
                    new Thread(() -> saveImage(target)).start();
                }
            }).onDenied(permissions -> ToastUtils.showShort("无存储权限！")).start();
    }

    /**
     * 调用本机扫描
     */
    @JavascriptInterface
    public
    void discernQRcode() {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_PICK);
        it.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Same gallery pick as pickPhoto, but under a separate code so that the chosen picture is
        // handled as a QR image.
        checkPermission(it, REQUEST_CODE_PICK_QR_PIC);
    }

    /**
     * 选择文件
     */
    @JavascriptInterface
    public
    void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits the choices to content that can
        // be opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        checkPermission(intent, REQUEST_CODE_PICK_FILE);
    }

    /**
     * 执行权限请求
     *
     * @param takeIntent
     * @param requestCode
     */
    private
    void checkPermission(Intent takeIntent, int requestCode) {

        // Guards against a null from getTakeIntent.
        if (takeIntent == null) {
            return;
        }
        try {
            RuntimeOption option = AndPermission.with(mActivity).runtime();
            // Picks and file choices need storage only; every other code also needs the camera.
            // For example, REQUEST_CODE_TAKE_PHOTO (10002) asks for storage and camera, while
            // REQUEST_CODE_PICK_FILE (10006) asks for storage alone.
            PermissionRequest permissionRequest =
                requestCode == REQUEST_CODE_PICK_PHOTO
                    || requestCode == REQUEST_CODE_PICK_VIDEO
                    || requestCode == REQUEST_CODE_PICK_FILE
                    || requestCode == REQUEST_CODE_PICK_QR_PIC ?
                    option.permission(Permission.Group.STORAGE) :
                    option.permission(
                        Permission.Group.STORAGE, Permission.Group.CAMERA);
            permissionRequest.onGranted(permissions -> {
                // The capture folder can be made only once storage is granted.
                if (requestCode == REQUEST_CODE_TAKE_PHOTO || requestCode == REQUEST_CODE_TAKE_VIDEO) {
                    new File(Environment.getExternalStorageDirectory(), requestCode == REQUEST_CODE_TAKE_PHOTO ? IMG_PATH : VIDEO_PATH).mkdirs();
                }
                mActivity.startActivityForResult(
                    takeIntent, requestCode);
            }).onDenied(permissions -> {
                // An empty denied list shows no toast.
                if (permissions == null || permissions.size() == 0) {
                    return;
                }
                // Only one toast is shown, chosen by the first storage or camera permission in the
                // list; for example, a denied list of [CAMERA, WRITE_EXTERNAL_STORAGE] shows the
                // camera message.
                for (String s : permissions) {
                    if (StringUtils.equals(s, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || StringUtils.equals(s, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ToastUtils.showShort("无存储权限！");
                        return;
                    } else if (StringUtils.equals(s, Manifest.permission.CAMERA)) {
                        ToastUtils.showShort("无相机权限！");
                        return;
                    }
                }
            }).start();
        } catch (Exception e) {
            // If building or starting the request throws, the trace is printed and no activity is
            // started.
            e.printStackTrace();
        }

    }

    /**
     * 获取对应的intent
     *
     * @param dataType
     */
    private
    Intent getTakeIntent(String dataType) {
        Intent takeIntent = null;
        try {
            File storeParentFile =
                new File(Environment.getExternalStorageDirectory(), dataType);
            if (!storeParentFile.exists()) {
                // The result of mkdirs is ignored here; checkPermission creates the folder again
                // after storage is granted.
                storeParentFile.mkdirs();
            }

            String filename = TextUtils.equals(dataType, IMG_PATH) ? "IMG_" : "VIDEO_";
            // The name has second resolution: the IMG_ or VIDEO_ prefix, then the date and time as
            // yyyyMMdd_HHmmss, then .png or .mp4. Two captures in the same second get the same
            // name.
            filename += new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            filename += TextUtils.equals(dataType, IMG_PATH) ? ".png" : ".mp4";
            final File storeFile = new File(storeParentFile, filename);
            // The file is recorded on the activity before the URI is built, so it stays set even
            // if a later step throws and null is returned.
            mActivity.setCaptureFile(storeFile);
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = mActivity.getPackageName() + PROVIDER;
                fileUri = FileProvider.getUriForFile(mActivity, authority,
                    storeFile);
            } else {
                fileUri = Uri.fromFile(storeFile);
            }
            takeIntent = new Intent();
            takeIntent.setAction(TextUtils.equals(dataType, IMG_PATH) ?
                MediaStore.ACTION_IMAGE_CAPTURE
                : MediaStore.ACTION_VIDEO_CAPTURE);
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // Grants the capture app read access to the content URI passed in EXTRA_OUTPUT.
            takeIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return takeIntent;
    }

    private
    void saveImage(String src) {
        InputStream stream = null;
        try {
            URL url = new URL(src);
            String protocol = url.getProtocol();
            // Only http and https sources are fetched; any other scheme returns with no toast.
            if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                return;
            }
            stream = url.openStream();
            if (null != stream) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // The image is written only if it decoded and external storage is mounted and not
                // removable; otherwise nothing is saved and no message is shown.
                if (bitmap != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && !Environment.isExternalStorageRemovable()) {
                    File dir = new File(Environment.getExternalStorageDirectory(),
                        "Download");
                    if (!dir.exists()) {
                        // mkdir creates only this last folder, which is enough because the storage
                        // root exists when storage is mounted.
                        dir.mkdir();
                    }
                    File pictureFile =
                        new File(dir.getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    // The image is always re-encoded as JPEG at quality 100 whatever its source
                    // format, so any transparency is lost.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // The storage root is cut from the path, so the toast shows a path such as
                    // /Download/ followed by the random name and .jpg.
                    ToastUtils.showShort("图片已存至："
                        + pictureFile.getAbsolutePath().replace(
                        Environment.getExternalStorageDirectory().getAbsolutePath(),
                        ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The network stream is closed whether the save succeeded, returned early or threw.
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Decodes base64 image data, optionally given as a data URL, and writes it as a JPEG with a
     * random UUID name under Download on external storage. Unlike saveImage, it shows a toast when
     * the data cannot be decoded.
     */
    public
    void saveBase64Img(String base64Img) {
        if (base64Img.contains(",")) {
            // Strips a data URL prefix: "data:image/png;base64,AAAA" keeps only "AAAA", the text
            // after the first comma.
            base64Img = base64Img.split(",")[1];
        }
        byte[] buffer;
        try {
            buffer = Base64.decode(base64Img, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Invalid base64 becomes an empty buffer, so decodeByteArray returns null and the
            // failure toast below is shown.
            buffer = new byte[0];
        }
        Bitmap bitmap =
            BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        if (bitmap == null) {
            ToastUtils.showShort("图片保存失败");
            return;
        }
        // 写入SD卡中
        File parentFile = Environment.getExternalStorageDirectory();
        File storeFile =
            new File(parentFile, "Download");
        if (!storeFile.exists()) {
            storeFile.mkdirs();
        }
        File file = new File(storeFile, UUID.randomUUID().toString() + ".jpg");
        // try-with-resources closes the output stream even if compressing throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToastUtils.showShort("图片已存至："
                + file.getAbsolutePath()
                .replace(
                    parentFile.getAbsolutePath(), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
