package com.prinolor.pdl.constant.callback;

import okhttp3.Callback;

/**
 * 进行上传/下载的回调接口
 */
public interface ProgressCallback extends Callback {

    /**
     * 任务开始
     */
    void onStarted();

    /**
     * 上传下载进度
     *
     * @param progress 进度 0.00 - 100.00
     */
    void onProgress(long sum, long current, float progress);

    /**
     * 任务完成
     */
    void onFinished();

    /**
     * 任务出错
     */
    void onError(Throwable error);
}
