package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import com.google.gson.Gson;
import com.jalriza.baselibrary.matisse.GifSizeFilter;
import com.jalriza.baselibrary.matisse.Glide4Engine;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.FileInfo;
import com.jalriza.lingxin_app.bean.IpMac;
import com.jalriza.lingxin_app.bean.ProgramAllStruct;
import com.jalriza.lingxin_app.bean.ReturnSetInfo;
import com.jalriza.lingxin_app.controller.ViewController;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProgram extends Activity
        implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher,
        RadioGroup.OnCheckedChangeListener {
    SpannableString info;
    Socket socket;
    DataOutputStream dos;
    DataInputStream dis;
    LinearLayout LL_progress_show;
    private ExecutorService mThreadPool;
    Handler mHandler;
    Context context;

    private EditText mEtPlayCount;

    /**
     * Runs on the thread pool, so the UI only learns of progress through mHandler: 1011 carries
     * the total byte count, 1012 a percentage, and 1010 the string "send.success" or
     * "send.failure".
     */
    public void ConnectServer(final ProgramAllStruct programStruct, final IpMac ipMac, final int port) {

        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                FileInputStream fis = null;
                try {

                    socket = new Socket(ipMac.getIp(), port);
                    LogUtil.d("morgan", "socket 连接：" + socket.isConnected());
                    List<FileInfo> list = programStruct.getFileInfoList();
                    long totalLength = 0;
                    for (FileInfo fileInfo : list) {
                        totalLength += fileInfo.getFileLength();
                    }
                    // Sum of all file lengths, used as the denominator for every progress
                    // percentage below.
                    Message message = mHandler.obtainMessage(1011, totalLength);
                    LogUtil.d("kpt", "totallength:" + totalLength);
                    mHandler.sendMessage(message);
                    dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                    dis = new DataInputStream(new BufferedInputStream(socket.getInputStream()));

                    // 使用 dos对象 将需要发送的消息发送
                    Gson gson = new Gson();
                    // The program description goes first as length-prefixed JSON, before any file
                    // header.
                    dos.write((GetLength.getLengthAddJson(gson.toJson(programStruct.getProgramStruct())).getBytes("UTF-8")));
                    dos.flush();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // 已处理的字节数，用于计算进度
                    long total = 0;
                    // Each file follows the same pattern: send its JSON header, read one reply,
                    // then send all bytes, part of them, or none, depending on that reply.
                    for (FileInfo fileInfo : list) {

                        LogUtil.e("morgan", fileInfo.toString());
                        dos.write((GetLength.getLengthAddJson(gson.toJson(fileInfo)).getBytes("UTF-8")));
                        dos.flush();

                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        byte[] b = new byte[4 * 1024];
                        // The reply is taken from a single read of up to 4 KB and is matched only
                        // by the substrings it contains.
                        int isFile = dis.read(b);
                        String result = new String(b, 0, isFile, "UTF-8");
                        LogUtil.d("morgan", " result : " + result.trim());
                        // The device already holds this file, so its full length counts toward
                        // progress without sending anything.
                        if (result.trim().contains("file exist")) {
                            total += fileInfo.getFileLength();
                                LogUtil.d("kpt", "total: " + total + ",totallength: " + totalLength);
                                // Multiplies before dividing, in long, so the percentage keeps its
                                // precision; for example, 512 of 2048 bytes gives 25.
                                Message msg1 = mHandler.obtainMessage(1012, total * 100 / totalLength);
                                mHandler.sendMessage(msg1);
                            LogUtil.d("morgan", " file:" + fileInfo.getFileName() + " exist , do not send");
                        } else {
                            // A 9995 reply has three meanings: the whole program is complete, the
                            // file is partly received and can be resumed, or the single file is
                            // already complete.
                            if (result.trim().contains("\"returnCode\":\"9995\"")) {

                                // 断点，发送从文件中间开始的字节流
                                if (result.trim().contains("接收节目文件完成")) {
                                    Message msg1 = mHandler.obtainMessage(1010);
                                    msg1.obj = "send.success";
                                    msg1.sendToTarget();
                                } else if (!result.trim().contains("接收单个节目文件完成")) {
                                    LogUtil.d("kpt", "断点");
                                    long pos;
                                    // Resume offsets are read only when the stored firmware
                                    // version number is at least 300; otherwise the file is sent
                                    // again from the start.
                                    if (breakingTest(ipMac) >= 300) {
                                        SystemClock.sleep(50);
                                        // The reply begins with a four-digit decimal length
                                        // followed by that many characters of JSON; for example,
                                        // "0012" followed by 12 characters.
                                        int len = Integer.parseInt(result.substring(0, 4));
                                        ReturnSetInfo set = gson.fromJson(result.substring(4, len + 4), ReturnSetInfo.class);
                                        pos = set.getResponse().getPosition();
                                        LogUtil.d("kpt", "position:" + pos);
                                    } else {
                                        pos = 0;
                                    }
                                    // 输出一个RandomAccessFile
                                    RandomAccessFile rfa = new RandomAccessFile(fileInfo.getFilePath(), "rw");
                                    // 定位文件指针的位置
                                    rfa.seek(pos > 0 ? pos : 0);
                                    // Bytes the device already holds count as done, so progress
                                    // does not restart from zero when a send resumes.
                                    total += pos;
                                    int len=0;
                                    while ((len = rfa.read(b)) != -1) {
                                        dos.write(b, 0, len);
                                        total += len;
                                        LogUtil.d("kpt", "total: " + total + ",totallength: " + totalLength);
                                        Message msg1 = mHandler.obtainMessage(1012, total * 100 / totalLength);
                                        mHandler.sendMessage(msg1);
                                    }
                                    dos.flush();
                                    SystemClock.sleep(50);

                                    // After the resumed bytes, the device should answer with the
                                    // single-file-complete text.
                                    dis.read(b);
                                    String s9 = new String(b);
                                    LogUtil.e("morgan", "send file fileResult :" + s9.trim());

                                    if (s9.trim().contains("接收单个节目文件完成")) {
                                        LogUtil.e("morgan", "send file:" + fileInfo.getFilePath() + " finish");
                                    } else {
                                        LogUtil.e("morgan", "send file failed");
                                    }
                                    rfa.close();
                                } else {
                                    // 已有节目文件，不必发送
                                    total += fileInfo.getFileLength();
                                    LogUtil.d("kpt","total: " + total + ",totallength: " + totalLength);
                                    Message msg1 = mHandler.obtainMessage(1012, total * 100 / totalLength);
                                    mHandler.sendMessage(msg1);
                                    LogUtil.d("morgan", " file:" + fileInfo.getFileName() + " exist , do not send");
                                }
                            } else if (!result.trim().contains("密码错误")) {
                                LogUtil.d("morgan", " file:" + fileInfo.getFileName() + " do not exist , start send");
                                File file = new File(fileInfo.getFilePath());
                                fis = new FileInputStream(file);
                                byte[] b1 = new byte[4 * 1024];
                                int len;
                                // Progress is posted before each 4 KB chunk is written, so the
                                // percentage can run slightly ahead of the bytes actually flushed.
                                while ((len = fis.read(b1)) != -1) {
                                    total += len;
                                    LogUtil.d("kpt","total: " + total + ",totallength: " + totalLength);
                                    Message msg1 = mHandler.obtainMessage(1012, total * 100 / totalLength);
                                    mHandler.sendMessage(msg1);
                                    dos.write(b1, 0, len);
                                    dos.flush();
                                }

                                SystemClock.sleep(50);
                                byte[] b2 = new byte[1024];
                                dis.read(b2);
                                String s6 = new String(b2);
                                LogUtil.e("morgan", "send file fileResult :" + s6.trim());
                                if (s6.trim().contains("接收单个节目文件完成")) {
                                    LogUtil.e("morgan", "send file:" + file.getName() + " finish");
                                } else {
                                    LogUtil.e("morgan", "send file failed");
                                }

                            } else {
                                LogUtil.e("morgan", "qz-testrun: 密码错误");
                            }
                        }

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // 所有文件发送完毕后，读取整个节目的接收结果
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    byte[] b3 = new byte[1024];
                    // After the last file, one more reply decides whether the whole send is
                    // reported as success or failure.
                    dis.read(b3);
                    String s3 = new String(b3);
                    LogUtil.d("morgan", "result : " + s3.trim());
                    if (s3.trim().contains("接收节目文件完成")) {
                        Message msg2 = mHandler.obtainMessage(1010);
                        msg2.obj = "send.success";
                        msg2.sendToTarget();
                    } else {
                        Message msg2 = mHandler.obtainMessage(1010);
                        msg2.obj = "send.failure";
                        msg2.sendToTarget();
                    }

                } catch (Exception e) {
                    LogUtil.e("morgan", "节目发送失败:+sendProgramError ");
                    e.printStackTrace();
                    sendProgramError(e);
                } finally {
                    // The streams and socket are instance fields and are set back to null here, so
                    // the next ConnectServer call starts from a clean state.
                    try {
                        LogUtil.i("morgan", "close all ");
                        if (dos != null) {
                            dos.close();
                            dos = null;
                        }

                        if (fis != null) {
                            fis.close();
                        }
                        if (dis != null) {
                            dis.close();
                            dis = null;
                        }
                        if (socket != null && !socket.isClosed()) {
                            socket.close();
                            socket = null;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reports failure to the handler and hides the progress bar on the UI thread, because this is
     * called from the worker thread.
     */
    private void sendProgramError(Exception e) {

        Message message1 = mHandler.obtainMessage(1010);
        message1.obj = "send.failure";
        message1.sendToTarget();
        e.printStackTrace();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LL_progress_show.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 断点测试
     */
    private int breakingTest(IpMac mac) {
        // When no row matches the MAC, "0" is kept and the result is 0, which disables resume.
        String version = "0";
        int length = 0;
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        DataMessage dataMessage = null;
        try {
            dataMessage = db.selector(DataMessage.class).where("mac", "=", mac.getMac()).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (dataMessage != null) {
            version = dataMessage.getVersion();
        }
        if (!TextUtils.isEmpty(version)) {
            // The dots are removed and the digits read as one number; for example, "3.1.2" becomes
            // 312. The version must contain only digits and dots, or parseInt throws.
            version = version.replace(".", "");
            length = Integer.parseInt(version);
        }
        return length;
    }

    /**
     * 添加数据长度方法
     */
    public String getMsg(String msg) {
        // Both modes build a four-digit, zero-padded length prefix followed by the message.
        // Lengths of 0 or above 9999 return an empty string.
        if (!MyApplication.getCompatibleModeSwitch()) {//老版本
            LogUtil.i("GetLength", "老模式");
            String s;
            int length;
            // Old mode counts UTF-16 characters of the untrimmed message; for example, "节目" gives
            // "0002节目".
            length = msg.toString().length(); // 获取要发送数据的长度
            s = Integer.toString(length);
            if (length <= 9999 && length > 999) {
                return s + msg;
            }
            if (length <= 999 && length > 99) {
                return "0" + s + msg;
            }
            if (length <= 99 && length > 9) {
                return "00" + s + msg;
            }
            if (length <= 9 && length > 0) {
                return "000" + s + msg;
            }
            return "";
        } else {

            LogUtil.i("GetLength", "新模式");
            String s;
            int length;
            // New mode counts UTF-8 bytes of the trimmed message, so "节目" gives "0006节目". This
            // lets the prefix match the byte count that is actually sent.
            byte[] bytes = msg.trim().getBytes(StandardCharsets.UTF_8);
            length = bytes.length;
            // 实际传送的长度
            s = Integer.toString(length).trim();

            if (length <= 9999 && length > 999) {
                return s.trim() + msg.trim();
            }
            if (length <= 999 && length > 99) {
                return "0" + s.trim() + msg.trim();
            }
            if (length <= 99 && length > 9) {
                return "00" + s.trim() + msg.trim();
            }
            if (length <= 9 && length > 0) {
                return "000" + s.trim() + msg.trim();
            }
            return "";
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Settings are stored on the AreaBasic row of the area that is currently shown; if there
        // is no such row, nothing is saved.
        String curAreaId = ViewController.getCurInterface().getAreaId();
        LogUtil.e("morgan", "onCheckedChanged: " + curAreaId);
        DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        AreaBasic dastyle = null;
        try {
            dastyle = db.selector(AreaBasic.class).where("area_id", "=", curAreaId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (dastyle != null) {
            // Which setting changes depends on the RadioGroup that fired, not on the checked id
            // alone.
            switch (group.getId()) {
                case R.id.rg_play_loop_mode:
                    savePlayCount(checkedId, dastyle);
                    break;
                case R.id.rg_video_vol_sw:
                    saveVideoVolSwCount(checkedId, dastyle);
                    break;
                case R.id.rg_video_vol_sw_mixplay:
                    saveVideoVolSwCount_mixplay(checkedId, dastyle);
                    break;
            }
            try {
                // This runs for every group, including the play-mode group, which only toggles the
                // count field and leaves dastyle unchanged.
                db.saveOrUpdate(dastyle);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the visibility and focus of the count field change here; the area row is not modified.
     */
    private void savePlayCount(int checkedId, AreaBasic dastyle) {
        switch (checkedId) {
            case R.id.loop:
                //循环播放
                mEtPlayCount.setVisibility(View.GONE);
                break;
            case R.id.rb_play_model_count:
                mEtPlayCount.setFocusable(true); //设置输入框可聚焦
                mEtPlayCount.requestFocus();     //获取焦点
                //播放次数
                mEtPlayCount.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void saveVideoVolSwCount(int checkedId, AreaBasic dastyle) {
        switch (checkedId) {
            case R.id.rg_video_vol_close:
                //关闭视频声音
                dastyle.setVideoVolumeSW("0");
                break;
            case R.id.rg_video_vol_open:
                //开启视频声音
                dastyle.setVideoVolumeSW("1");
                break;
        }
    }

    private void saveVideoVolSwCount_mixplay(int checkedId, AreaBasic dastyle) {
        switch (checkedId) {
            case R.id.rg_video_vol_close_mixplay:
                //关闭视频声音
                dastyle.setVideoVolumeSW("0");
                break;
            case R.id.rg_video_vol_open_mixplay:
                //开启视频声音
                dastyle.setVideoVolumeSW("1");
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    void checkReadExternalStorage() {
        // Each picker entry point passes its own request code (239, 240, 6, 7), so the results can
        // be told apart.
        matisseImageSelection(MimeType.ofImage(), 239);
    }

    /**
     * 添加同区域图片
     */
    void addSameAreaImage() {
        matisseImageSelection(MimeType.ofImage(), 240);
    }

    //打开媒体选择
    private void matisseImageSelection(Set<MimeType> mimeType, int RequestCode) {
        // Allows up to nine items of a single media type, in portrait orientation, without camera
        // capture or original-size output.
        Matisse.from(this)
                .choose(mimeType, false)//媒体类型
                .countable(false)//true:选中后显示数字;false:选中后显示对号
                .capture(false)//是否提供拍照功能
                .showSingleMediaType(true)//显示图片或者视频,不是同时
                .maxSelectable(9)//最大选择数量
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))//图片过滤器
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_image_size))//网格期望尺寸
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//限制为竖屏
                .thumbnailScale(0.85f)//缩略图比例
                .imageEngine(new Glide4Engine())//图片显示引擎
                .originalEnable(false)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)//单击时自动隐藏工具栏
                .forResult(RequestCode);//请求code
    }


    //进行视频选择
    void checkReadStorageVideo() {
        matisseImageSelection(MimeType.ofVideo(), 6);
    }

    //进行混播素材选择
    void checkReadStorageMixplay() {
        matisseImageSelection(MimeType.ofAll(), 7);
    }

}
