/*
 * Writes an OkHttp response body to a file path by streaming it through an 8192-byte buffer, and
 * reports start, percentage progress, finish or failure to an optional listener. Every listener
 * callback is posted to a Handler on the main looper, so the copy runs on the calling thread while
 * the callbacks arrive later on the main thread. Both public overloads go through writeFileFromIS,
 * and the two-argument one passes no listener.
 */
package com.telnono.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.telnono.common.network.DownloadListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadUtils {
    private static int sBufferSize = 8192;

    /**
     * Created on the first write and reused by every later call.
     */
    private static Handler mHandler;


    public static void writeResponseToDisk(String path, ResponseBody body) {
        writeFileFromIS(new File(path), body.byteStream(), body.contentLength(), null);
    }

    public static void writeResponseToDisk(String path, ResponseBody body, DownloadListener listener) {
        writeFileFromIS(new File(path), body.byteStream(), body.contentLength(), listener);
    }

    private static void writeFileFromIS(File file, InputStream is, long totalLength, DownloadListener listener) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        if (listener != null) {
            mHandler.post(() -> listener.onStart());
        }
        //create file
        if (!file.exists()) {
            // Missing parent directories are made first, because createNewFile throws when the
            // parent directory does not exist.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    mHandler.post(() -> listener.onFail(e));
                }
                try {
                    is.close();
                } catch (IOException ignored) {
                }
                // On a creation failure the input stream is closed and onFinish is never posted,
                // so onFail is the listener's last callback.
                return;
            }
        }
        OutputStream os = null;
        long currentLength = 0;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte data[] = new byte[sBufferSize];
            int len;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);

                currentLength += len;
                // contentLength is -1 when the length is unknown, so this check skips progress
                // instead of dividing by zero; for example, 4096 of 16384 bytes posts 25.
                if (listener != null && totalLength > 0) {
                    // The lambda needs an effectively final copy of the running total.
                    long finalCurrentLength = currentLength;
                    mHandler.post(() -> listener.onProgress((int)(finalCurrentLength * 100 / totalLength)));
                }

            }
            if (listener != null)
                mHandler.post(() -> listener.onFinish(file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                mHandler.post(() -> listener.onFail(e));
            }
        } finally {
            // Both streams are closed whether the copy succeeded or failed, and closing the
            // buffered stream flushes any bytes still in its buffer.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
