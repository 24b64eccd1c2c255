/*
 * Sends one text request per call to a device on TCP port 9000 and turns the single JSON reply
 * into an app broadcast. Each connect call queues a task on a single-thread executor, so requests
 * from one instance run one after another. Each task opens a new socket into the shared socket and
 * dos fields, writes the message and reads until the peer closes; closeSocket then releases
 * everything in finally. The reply's first four characters are skipped, the rest is parsed as
 * BackTypeBean, and a broadcast is sent with action "com.jalriza.x3manage." plus its type. A
 * connect or parse failure instead sends the ordered "fail" broadcast.
 */
package com.jalriza.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.jalriza.devicescan.entities.BackTypeBean;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketUtils {
    private static final String TAG = "SocketUtils";
    private Context mContext;
    private final SharedPreferences mSp;
    /**
     * Reassigned by every task; the single-thread executor keeps two tasks of this instance from
     * using it at the same time.
     */
    private Socket socket;
    private Gson mGson = new Gson();
    private DataOutputStream dos;
    private final SharedPreferences.Editor mEditor;
    /**
     * Created on first use; with one thread, queued requests of an instance never overlap.
     */
    private ExecutorService threadPool;

    /**
     * Keeps the application context for broadcasts and the "getIp" preferences that
     * connect(String) reads on every call.
     */
    public SocketUtils(Context context) {
        this.mContext = context.getApplicationContext();
        mSp = mContext.getSharedPreferences("getIp", Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    private ExecutorService getInstance() {
        if (threadPool == null)
            threadPool = Executors.newSingleThreadExecutor();
        return threadPool;
    }


    /**
     * Connects with a five-second timeout to the host saved under "ip", or to a fixed default
     * address when none is saved; the host is read when the task runs, not when it is queued.
     */
    public void connect(final String msg) {
        getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder builder = new StringBuilder();
                        InputStream in = null;
                        String lh_ip = mSp.getString("ip", null);
                        Log.e(TAG, "lh_ip: " + lh_ip);
                        try {
                            socket = new Socket();
                            // A SocketException here sends "fail" and the task goes on with an
                            // unconnected socket, so the write and read below are skipped. Other
                            // connect errors, such as a timeout, reach the outer catch, which also
                            // sends "fail".
                            if (lh_ip == null) {
                                try {
                                    socket.connect(new InetSocketAddress("192.168.43.1", 9000), 5000);
                                } catch (SocketException e) {
                                    sendBroadcast();
                                    Log.d(TAG, "e:" + e);
                                }
                            } else {
                                try {
                                    socket.connect(new InetSocketAddress(lh_ip, 9000), 5000);
                                } catch (SocketException e) {
                                    sendBroadcast();
                                    Log.d(TAG, "e:" + e);
                                }
                            }

                            Log.d(TAG, "socket 连接：" + socket.isConnected());
                            if (socket.isConnected()) {
                                dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                                // The request is UTF-8 encoded here, whereas connect(String,
                                // String) uses the platform default charset.
                                dos.write(msg.getBytes(StandardCharsets.UTF_8));
                                dos.flush();
                            }
                            if (socket.isConnected()) {
                                in = socket.getInputStream();
                                if (in != null) {
                                    byte[] bytes = new byte[1024];
                                    int mMsgLength;
                                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                    // Raw bytes are collected until end of stream, so the task
                                    // only ends after the device closes the connection. Decoding
                                    // happens once, at the end, so a multi-byte character split
                                    // across two reads is still decoded correctly.
                                    while ((mMsgLength = in.read(bytes)) != -1) {
                                        buffer.write(bytes, 0, mMsgLength);
                                    }
                                    builder.append(buffer.toString());
                                    String hostAddress = socket.getInetAddress().getHostAddress();
                                    String msg2 = builder.toString().trim();
                                    Log.d(TAG, "返回的数据 --> " + msg2);
                                    // Replies of four characters or fewer are ignored, with no
                                    // broadcast of any kind.
                                    if (msg2.length() > 4) {
                                        try {
                                            Intent intent = new Intent();
                                            // The first four characters are treated as a prefix
                                            // and skipped without being checked, so from
                                            // "0012{...}" only "{...}" is parsed. A type of "50"
                                            // gives action "com.jalriza.x3manage.50" and adds the
                                            // peer address.
                                            String backTaskType = msg2.substring(4);
                                            BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                                            String type = backTypeBean.getType();
                                            intent.setAction("com.jalriza.x3manage." + type);
                                            if ("50".equals(type)) {
                                                intent.putExtra("ip", hostAddress);
                                            }
                                            intent.putExtra("backTaskType", backTaskType);
                                            // Plain unordered broadcast, unlike the ordered "fail"
                                            // broadcast.
                                            mContext.sendBroadcast(intent);
                                            LogUtil.d(TAG, "ok".equals(backTypeBean.getResult()) + "");
                                        } catch (Exception e) {
                                            Log.d(TAG, "解析异常" + e);
                                            sendBroadcast();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendBroadcast();
                        } finally {
                            // Runs after failures too, so this task's stream, writer and socket
                            // are always released.
                            closeSocket(in);
                        }
                    }
                }
        );
    }

    /**
     * Same exchange as connect(String), but against the given ip with a ten-second timeout, or the
     * fixed default address with five seconds when ip is null. The message is encoded in the
     * platform default charset, and type "50" replies get no "ip" extra.
     */
    public void connect(final String msg, final String ip) {
        getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder builder = new StringBuilder();
                        InputStream in = null;
                        try {
                            socket = new Socket();
                            if (ip == null) {
                                try {
                                    socket.connect(new InetSocketAddress("192.168.43.1", 9000), 5000);
                                } catch (SocketException e) {
                                    sendBroadcast();
                                    Log.d(TAG, "e:" + e);
                                }
                            } else {
                                try {
                                    socket.connect(new InetSocketAddress(ip, 9000), 10000);
                                } catch (SocketException e) {
                                    sendBroadcast();
                                    Log.d(TAG, "e:" + e);
                                }
                            }
                            Log.d(TAG, "socket 连接：" + socket.isConnected());
                            if (socket.isConnected()) {
                                dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                                dos.write(msg.getBytes());
                                dos.flush();
                            }
                            if (socket.isConnected()) {
                                in = socket.getInputStream();
                                if (in != null) {
                                    byte[] bytes = new byte[1024];
                                    int mMsgLength;
                                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                    while ((mMsgLength = in.read(bytes)) != -1) {
                                        buffer.write(bytes, 0, mMsgLength);
                                    }
                                    builder.append(buffer.toString());
                                    socket.getInetAddress().getHostAddress();
                                    String msg2 = builder.toString().trim();
                                    Log.d(TAG, "返回的数据 --> " + msg2);
                                    if (msg2.length() > 4) {
                                        try {
                                            Intent intent = new Intent();
                                            String backTaskType = msg2.substring(4);
                                            BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                                            String type = backTypeBean.getType();
                                            intent.setAction("com.jalriza.x3manage." + type);
                                            intent.putExtra("backTaskType", backTaskType);
                                            mContext.sendBroadcast(intent);
                                            Log.d(TAG, "ok".equals(backTypeBean.getResult()) + "");
                                        } catch (Exception e) {
                                            Log.d(TAG, "解析异常" + e);
                                            sendBroadcast();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendBroadcast();
                        } finally {
                            closeSocket(in);
                        }
                    }
                }
        );
    }


    /**
     * Closes the input stream, the shared writer and the socket, each in its own try so that one
     * failure does not skip the rest.
     */
    private void closeSocket(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (dos != null) {
            try {
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ordered broadcast with action "fail", the one signal receivers get for connect, I/O or parse
     * errors in either connect method.
     */
    private void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("fail");
        mContext.sendOrderedBroadcast(intent, null);
    }
}
