/*
 * Receives a download's progress as an int, its completion, or an error text.
 */
package com.jalriza.appupdate.callback;

/**
 * 下载回调
 */
public interface DownloadCallBack {

    void onProgress(int progress);

    void onCompleted();

    void onError(String error);
}
