/*
 * Downloads the update package named in the intent's "downloader" extra into the download folder
 * on external storage. It resumes from the byte offset saved in the database, then checks the
 * file's MD5. As an IntentService it handles each start request on a worker thread, so the
 * blocking network call and file writes in onHandleIntent stay off the main thread. Progress is
 * written back through the UpdatePackInfo DAO after every chunk, which is what lets a later
 * request resume. When the digest matches the expected one the record is posted as a sticky
 * EventBus event; otherwise the record is deleted.
 */
package com.jalriza.appupdate.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.jalriza.appupdate.api.RetrofitApi;
import com.jalriza.appupdate.entity.db.UpdatePackInfo;
import com.jalriza.appupdate.utils.AppUtils;
import com.jalriza.appupdate.utils.DBUtils;
import com.jalriza.ledcloud.database.greenDao.db.UpdatePackInfoDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * apk 下载 Service
 */
public class DownloadIntentService extends IntentService {

    private static final String TAG = "DownloadIntentService";
    /**
     * Last path segment of the download URL, used as the local file name; it is set and read only
     * inside onHandleIntent.
     */
    private String mDownloadFileName;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate() called");
    }

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     */
    public DownloadIntentService() {
        // The string passed to the superclass names the worker thread.
        super("InitializeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 赋值操作
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The key must match the one AndroidUpdateControlServiceImpl.downloadFile uses when it
        // starts this service.
        UpdatePackInfo packDownloader = bundle.getParcelable("downloader");
        if (packDownloader == null) {
            return;
        }
        UpdatePackInfoDao updatePackInfoDao = DBUtils.getInstance().getDaoSession().getUpdatePackInfoDao();

        /**通过Url得到文件名**/
        String download_url = packDownloader.getDownloadUrl();

        // A URL ending in "/pkg/app.apk" gives "app.apk"; a URL with no slash keeps the whole
        // string, because lastIndexOf returns -1 and the substring starts at 0.
        mDownloadFileName = download_url.substring(download_url.lastIndexOf('/') + 1);
        Log.d(TAG, "download_url --" + download_url);
        Log.d(TAG, "download_file --" + mDownloadFileName);
        /**获取将要存储的文件路径**/
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/download/" + mDownloadFileName);
        // The stored path is what AppUtils.installApp later opens after the sticky event is
        // received.
        packDownloader.setFilePath(file.getAbsolutePath());
        long range = 0;
        // An existing file means an earlier run wrote part or all of it. The saved currentLength
        // is the offset to resume from, and a matching digest means the file is already complete,
        // so no request is made.
        if (file.exists()) {
            range = packDownloader.getCurrentLength();
            String md5 = AppUtils.checkMd5(file);
            // 下载完成了，底下就不走了
            if (md5.equalsIgnoreCase(packDownloader.getMd5())) {
                notificationInstall(packDownloader);
                return;
            }
        }
        Log.d(TAG, "range = " + range);
        Call<ResponseBody> call;
        // The HTTP Range header starts at the saved offset; with no file yet range is 0, and
        // "bytes=0-" asks for the whole body.
        if (file.exists()) {
            call = RetrofitApi.getInstance().getApi().downloadFile(packDownloader.getDownloadUrl(), "bytes=" + range + "-" + file.length());
        } else {
            call = RetrofitApi.getInstance().getApi().downloadFile(packDownloader.getDownloadUrl(), "bytes=" + range + "-");
        }
        ResponseBody body = null;
        try {
            body = call.execute().body();
            RandomAccessFile fileOutputStream = null;
            InputStream is = null;
            try {
                byte[] bytes = new byte[1024 * 4];
                int len = 0;
                //将下载得到的文件转成字节流
                long maxLength = body.contentLength();
                is = body.byteStream();
                String path = Environment.getExternalStorageDirectory().getPath() + "/download/";
                File dirs = new File(path);
                //创建下载目录
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                // Random access lets writing start mid-file at the resume offset; "rwd" mode
                // writes the content through to storage on each write.
                fileOutputStream = new RandomAccessFile(file, "rwd");
                // On a fresh download the file is first sized to the reported content length, then
                // the write position is set to the resume offset.
                if (range == 0) {
                    fileOutputStream.setLength(maxLength);
                }
                fileOutputStream.seek(range);
                // Each read of up to 4 KiB is written at the current offset, and the new offset is
                // saved to the database at once, so an interruption loses at most the chunk in
                // flight.
                while ((len = is.read(bytes)) != -1) {
                    //向文件写入字节流
                    fileOutputStream.write(bytes, 0, len);
                    range += len;
                    packDownloader.setCurrentLength(range);
                    updatePackInfoDao.insertOrReplace(packDownloader);
                }
                // The digest of the whole file decides the outcome: a match posts the install
                // event, and a mismatch removes the saved record so a later downloadFile call
                // creates a new one.
                String md5 = AppUtils.checkMd5(file);
                if (md5.equalsIgnoreCase(packDownloader.getMd5())) {
                    notificationInstall(packDownloader);
                } else {
                    updatePackInfoDao.delete(packDownloader);
                }
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                // Closing happens in finally, so the file, stream and body are released whether
                // the copy finished or threw.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (body != null) {
                        body.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The event is posted sticky, so a subscriber that registers after the download finishes still
     * receives the record.
     */
    private void notificationInstall(UpdatePackInfo packDownloader) {
        EventBus.getDefault().postSticky(packDownloader);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
    }
}
