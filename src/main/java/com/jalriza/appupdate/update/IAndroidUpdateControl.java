/*
 * Contract for the update flow: check the server for a version, compare it with the installed one
 * and report through UpdateCallback, then start downloading the chosen version.
 */
package com.jalriza.appupdate.update;

import android.app.Activity;
import android.content.Context;

import com.jalriza.appupdate.callback.UpdateCallback;
import com.jalriza.appupdate.entity.StrVersionListBean;

/**
 * 升级接口
 */
public interface IAndroidUpdateControl {

    /**
     * 检查更新
     *
     * @param context
     * @param callback
     */
    void checkUpdate(Activity context, UpdateCallback callback);

    /**
     * 比较版本
     */
    void comparisonVersion(Activity activity, StrVersionListBean strVersionListBean, UpdateCallback callback);

    void downloadFile(Context context, StrVersionListBean strVersionListBean);

}
