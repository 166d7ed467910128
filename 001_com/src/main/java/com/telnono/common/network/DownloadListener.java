/*
 * Download callbacks for start, progress, finish and failure, each a no-op unless overridden.
 */
package com.telnono.common.network;

/**
 * 文件下载监听类
 */

public abstract class DownloadListener {

    public void onStart() {

    }

    public void onProgress(int progress) {

    }

    public void onFinish(String destFile) {

    }

    public void onFail(Exception e) {

    }
}
