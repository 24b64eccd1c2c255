/*
 * Implements the update flow in three steps. checkUpdate asks the server for version data,
 * comparisonVersion decides whether that version is newer than the installed app, and downloadFile
 * hands a package record to DownloadIntentService. checkUpdate runs asynchronously through
 * Retrofit and reaches comparisonVersion on the activity's UI thread, which calls the caller's
 * UpdateCallback only for a newer version. The callback is never called on a network failure, a
 * non-success status, a result other than "ok", or an empty version list. downloadFile and the
 * service share UpdatePackInfo rows in the database, looked up by MD5, so a repeated request for
 * the same package reuses its saved progress.
 */
package com.jalriza.appupdate.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalriza.appupdate.api.RetrofitApi;
import com.jalriza.appupdate.callback.UpdateCallback;
import com.jalriza.appupdate.entity.StrVersionListBean;
import com.jalriza.appupdate.entity.db.UpdatePackInfo;
import com.jalriza.appupdate.service.DownloadIntentService;
import com.jalriza.appupdate.utils.AppUtils;
import com.jalriza.appupdate.utils.DBUtils;
import com.jalriza.ledcloud.database.greenDao.db.UpdatePackInfoDao;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 升级的实现类
 */
public class AndroidUpdateControlServiceImpl implements IAndroidUpdateControl {

    private final static String TAG = "AndroidUpdateControl";

    @Override
    public void checkUpdate(final Activity context, final UpdateCallback callback) {
        // enqueue returns at once; the response is handled later in this callback.
        RetrofitApi.getInstance().getApi().checkVersion("1", "2", "Q5", "", "", "2.1.0")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.d(TAG, "code:" + response.code());
                        // With no body nothing is parsed and the callback is never called.
                        final ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                Gson gson = new Gson();
                                String newsJson = body.string();
                                if (response.isSuccessful()) {
                                    // The envelope carries a result flag and an untyped response
                                    // object.
                                    com.jalriza.appupdate.entity.Response res = gson.fromJson(newsJson,
                                            com.jalriza.appupdate.entity.Response.class);
                                    Object response1 = res.getResponse();
                                    String result = res.getResult();
                                    if ("ok".equalsIgnoreCase(result)) {
                                        // Gson has already turned the untyped response into
                                        // generic maps and lists, so it is written back to JSON
                                        // and parsed again with a TypeToken to get typed
                                        // StrVersionListBean items.
                                        String responseStr = gson.toJson(response1);
                                        Type type = new TypeToken<Map<String, List<StrVersionListBean>>>() {
                                        }.getType();
                                        Map<String, List<StrVersionListBean>> map = gson.fromJson(responseStr, type);
                                        // 服务器返回的版本信息
                                        List<StrVersionListBean> strVersionList = map.get("strVersionList");
                                        // Only the first entry of "strVersionList" is considered,
                                        // and its comparison is posted to the activity so that
                                        // comparisonVersion and the callback run on the UI thread.
                                        if (strVersionList != null && strVersionList.size() > 0) {
                                            // 取出第一个
                                            final StrVersionListBean strVersionListBean = strVersionList.get(0);
                                            // 在主线程执行比较版本信息
                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    comparisonVersion(context, strVersionListBean, callback);
                                                }
                                            });
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Closed in finally, so the body is released even when parsing
                                // throws.
                                body.close();
                            }
                        }
                    }

                    // Network failures are ignored, so the caller gets no callback.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    @Override
    public void comparisonVersion(Activity activity, StrVersionListBean strVersionListBean, UpdateCallback callback) {
        String versionName = AppUtils.getVersionName(activity);
        Log.d(TAG, "VERSION NAME " + versionName);
        // A result of 1 means the server name is the greater version, e.g. "2.1.0" against an
        // installed "2.0.9"; equal or older versions produce no callback. An empty installed name
        // from getVersionName makes versionComparison throw IllegalArgumentException.
        int result = AppUtils.versionComparison(strVersionListBean.getName(), versionName);
        if (result == 1) {
            callback.update(strVersionListBean);
        }
    }

    @Override
    public void downloadFile(Context context, StrVersionListBean strVersionListBean) {
        UpdatePackInfoDao updatePackInfoDao = DBUtils.getInstance().getDaoSession().getUpdatePackInfoDao();
        // unique() finds a saved record with the same MD5, so its progress and file path carry
        // over to the service; a new record is created and stored only when none exists.
        UpdatePackInfo updatePackInfo = updatePackInfoDao.queryBuilder()
                .where(UpdatePackInfoDao.Properties.Md5.eq(strVersionListBean.getMd5())).unique();
        if (updatePackInfo == null) {
            updatePackInfo = new UpdatePackInfo();
            updatePackInfo.setDownloadUrl(strVersionListBean.getDownloadUrl());
            updatePackInfo.setMd5(strVersionListBean.getMd5());
            updatePackInfo.setMessage_ch(strVersionListBean.getMessage_ch());
            updatePackInfo.setMessage_en(strVersionListBean.getMessage_en());
            updatePackInfo.setName(strVersionListBean.getName());
            updatePackInfoDao.insertOrReplace(updatePackInfo);
        }
        Intent intent = new Intent(context, DownloadIntentService.class);
        Bundle arg = new Bundle();
        // The key "downloader" is the one DownloadIntentService reads, and UpdatePackInfo travels
        // in the bundle as a Parcelable.
        arg.putParcelable("downloader", updatePackInfo);
        intent.putExtras(arg);
        context.startService(intent);
    }
}
