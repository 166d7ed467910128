/*
 * Helpers that get images and video into an Activity and shrink image files on disk. The pick and
 * capture methods first ask for runtime permissions, then start a system picker or the camera with
 * startActivityForResult, so the caller reads the result in onActivityResult under request codes
 * 12000 for gallery, 101 for video and 13000 for camera. showPickDialog lets the user pick camera
 * or gallery and returns the camera's target path at once. compressImage downsamples a file
 * through decodeSampledBitmap, whose factor comes from calculateInSampleSize, and writes it as
 * JPEG.
 */
package com.telnono.smartseed.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能描述:拍照、选取图片
 */

public class PhotoUtils {

    /**
     * Defaults to JPEG quality 80, with the image sampled down toward 720 by 1080 pixels.
     */
    public static boolean compressImage(File imageFile,
                                        File outFile){
        int quality = 80;
        int widthPixels = 720;
        int heightPixels = 1080;
        return compressImage(imageFile,outFile,quality,widthPixels,heightPixels);
    }

    /**
     * Returns false if opening or writing the output throws; the stream is closed in finally
     * either way, and compressOk is reached only when the try block finished without error.
     */
    public static boolean compressImage(File imageFile,
                                        File outFile,
                                        int quality,
                                        int widthPixels,
                                        int heightPixels){

        Bitmap image = decodeSampledBitmap(imageFile.getAbsolutePath(),widthPixels,heightPixels);
        FileOutputStream fos = null;
        boolean compressOk;
        try {
            fos = new FileOutputStream(outFile);
            compressOk = image.compress(Bitmap.CompressFormat.JPEG,quality,fos);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return compressOk;
    }

    /**
     * Decodes in two passes: calculateInSampleSize reads only the bounds, then the real decode
     * uses that factor, so the image is not first decoded at full size.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateInSampleSize(filePath, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Example with 720 by 1080 requested: a 3000 by 4000 image gives round(4.17) = 4 for width and
     * round(3.70) = 4 for height, so 4, about 750 by 1000. A 1440 by 1000 image gives 2 and 1, and
     * the larger, 2, is used. An image within both limits keeps 1. Because of rounding the result
     * can be a little above the requested size.
     */
    public static int calculateInSampleSize(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            int widthRatio = (int) Math.round(width * 1.0 / reqWidth);
            int heightRatio = (int) Math.round(height * 1.0 / reqHeight);
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * Returns the camera target path right away, before the user chooses; the caller keeps it to
     * read the photo after result 13000. The name is stamped to the second, so two calls within
     * the same second give the same path.
     */
    public static String showPickDialog(final Activity activity) {
        File dcimFile = new File(Environment.getExternalStorageDirectory(), "DCIM/SmartSeed/IMG");
        if (!dcimFile.exists()) {
            dcimFile.mkdirs();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = "IMG_" + format.format(new Date()) + ".png";
        final File outputFile = new File(dcimFile, fileName);
                            final DialogInterface.OnClickListener listener = (dialog, which) -> {
                                // List item 0 is the camera; any other item opens the gallery.
                                if (which == 0) {
                                    takePhoto(activity,outputFile);
                                }else{
                                    openGallery(activity);
                                }
                            };
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(new String[]{"拍一张","相册"}, listener)
                .create().show();
        return outputFile.getAbsolutePath();
    }

    public static void openGallery(final Activity activity){

        AndPermission.with(activity)
                .runtime()
                .permission(Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(intent,12000);
                })
                .onDenied(permissions -> {
                    // Shows the storage toast once for each denied storage permission found in the
                    // list.
                    if (permissions == null||permissions.size()==0){
                        return;
                    }
                    for (String permission : permissions) {
                        if (StringUtils.equals(permission, Permission.READ_EXTERNAL_STORAGE)
                                || StringUtils.equals(permission, Permission.WRITE_EXTERNAL_STORAGE)) {
                            ToastUtils.showShort("无存储权限！");
                        }
                    }
                })
                .start();

    }
    /**
     * Same permission flow as openGallery, but picks from the video store and returns under
     * request code 101.
     */
    public static void pickVideo(final Activity activity){

        AndPermission.with(activity)
                .runtime()
                .permission(Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(intent,101);
                })
                .onDenied(permissions -> {
                    if (permissions == null||permissions.size()==0){
                        return;
                    }
                    for (String permission : permissions) {
                        if (StringUtils.equals(permission, Permission.READ_EXTERNAL_STORAGE)
                                || StringUtils.equals(permission, Permission.WRITE_EXTERNAL_STORAGE)) {
                            ToastUtils.showShort("无存储权限！");
                        }
                    }
                })
                .start();


    }


    public static void takePhoto(final Activity activity,
                                 final File outputFile){

        // Asks for the storage and camera groups together; the camera writes into outputFile
        // through the URI from UriUtils.file2Uri, with the read-grant flag set on the intent.
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.STORAGE,Permission.Group.CAMERA)
                .onGranted(permissions -> {

                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,UriUtils.file2Uri(outputFile));
                    activity.startActivityForResult(intent,13000);
                })
                .onDenied(permissions -> {
                    if (permissions == null||permissions.size()==0){
                        return;
                    }
                    // Storage and camera denials each get their own toast, one for every matching
                    // denied entry.
                    for (String permission : permissions) {
                        if (StringUtils.equals(permission, Permission.READ_EXTERNAL_STORAGE)
                                || StringUtils.equals(permission, Permission.WRITE_EXTERNAL_STORAGE)) {
                            ToastUtils.showShort("无存储权限！");
                        }

                        if (StringUtils.equals(permission, Permission.CAMERA)) {
                            ToastUtils.showShort("无拍照权限！");
                        }
                    }
                })
                .start();
    }



}
