/*
 * Picture helpers. getPicture shows a two-item chooser that starts the camera or the gallery for a
 * result. horizontalPicture turns a portrait image file to landscape in place. The caller keeps
 * the path getPicture returns, since the camera is asked to write there, while a gallery pick
 * delivers its picture in the result intent.
 */
package com.telnono.smart.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.telnono.smart.common.common.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BitmapUtils {

    /**
     * Lets the user take a photo (result 11000) or pick one from the gallery (result 10000).
     * Returns the file the camera writes to, DCIM/IMG/IMG_<time>.jpg.
     */
    public static String getPicture(Activity activity) {
        // The name has seconds precision, so two calls in the same second share one path.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG/IMG_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg");
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        // The folder is made only when the camera is chosen, and the result of
                        // mkdirs is ignored.
                        file.getParentFile().mkdirs();
                        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".top.provider", file)
                                : Uri.fromFile(file);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // Lets the camera app write the photo through the content Uri.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        activity.startActivityForResult(intent, Constants.RequestCode.REQUEST_CODE_IMAGE_CAPTURE);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        activity.startActivityForResult(intent, Constants.RequestCode.REQUEST_CODE_IMAGE_TAKE);
                    }
                })
                .show();
        // Returned at once, while the chooser is still open, before the user decides.
        return file.getAbsolutePath();
    }

    /**
     * Turns a portrait picture a quarter clockwise and writes it back to path as JPEG; a landscape
     * or unreadable picture stays as it is.
     */
    public static void horizontalPicture(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile gives null for an unreadable file, and a square picture counts as landscape
        // because equal sides pass the height <= width test.
        if (bitmap == null || bitmap.getHeight() <= bitmap.getWidth()) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100; the file at path now holds JPEG bytes even if it was another format.
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A write failure is only printed, so the caller is not told.
            e.printStackTrace();
        }
    }
}
