/*
 * Keeps one long-lived TCP connection on port 9900 in static fields that every instance shares,
 * and sends text commands over it from a lazily created ten-thread pool. getConnect must run
 * first. It opens the socket to the host saved under "ip" in the "getIp" preferences, or to a
 * fixed default host, and it sets up the shared output stream that connectLuminance and
 * connect(String) write to. connect(String) also reads the reply, splits it into length-prefixed
 * JSON frames and rebroadcasts each frame under an action built from its type. connect(String,
 * String) instead uses its own short-lived socket for each call, and close tears the shared
 * connection down.
 */
package com.jalriza.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalriza.devicescan.entities.BackTypeBean;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//java Socket
public class SocketLongUtils {
    private static final String TAG = "SocketLongUtils";
    private Context mContext;
    private final SharedPreferences mSp;
    /**
     * Static, so every instance reads and replaces the same connection; getConnect swaps it, and a
     * failed connect attempt sets it to null.
     */
    private static Socket socket;
    /**
     * Buffered writer over the shared socket's output, assigned only when a getConnect attempt
     * succeeds; bytes leave the buffer only after flush.
     */
    private static DataOutputStream dos;
    private static Gson mGson = new Gson();
    /**
     * Created on first use by getInstance and not shut down anywhere in this class.
     */
    private static ExecutorService threadPool;

    /**
     * Holds the application context, which sends every broadcast, and the "getIp" preferences from
     * which getConnect reads the saved host.
     */
    public SocketLongUtils(Context context) {
        this.mContext = context.getApplicationContext();
        mSp = mContext.getSharedPreferences("getIp", Context.MODE_PRIVATE);
    }


    /**
     * Lazily creates a fixed pool of ten threads shared by all instances; because several tasks
     * can run at once, writes and reads from connect and connectLuminance may overlap on the
     * shared socket.
     */
    public ExecutorService getInstance() {
        if (threadPool == null) {
            threadPool = Executors.newFixedThreadPool(10);
        }
        return threadPool;
    }

    /**
     * Runs on the calling thread and can block it for up to ten seconds while connecting; any
     * earlier shared socket is closed first, so calling it again replaces the link rather than
     * adding a second one.
     */
    public void getConnect() {
        Log.i(TAG, "getConnect: ");
        String ip = mSp.getString("ip", null);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        socket = new Socket();
        // Without a saved host it falls back to a fixed default address; either way a failure
        // broadcasts "failLong" and leaves socket null, which getSocketStatus then reports as
        // false.
        if (ip == null) {
            try {
                Log.i(TAG, "getConnect: ip == null");
                socket.connect(new InetSocketAddress("192.168.43.1", 9900), 10000);
            } catch (IOException e) {
                Log.i(TAG, "getConnect: exception");
                sendBroadcast();
                socket = null;
                Log.d(TAG, "e:" + e);
            }
        } else {
            try {
                Log.i(TAG, "getConnect: ip != null");
                socket.connect(new InetSocketAddress(ip, 9900), 10000);
            } catch (IOException e) {
                Log.i(TAG, "getConnect: exception");
                sendBroadcast();
                socket = null;
                Log.d(TAG, "e:" + e);
            }
        }

        // The writer is only created when the connect succeeded; the success log below runs in
        // every case.
        try {
            if (socket != null) {
                if (socket.isConnected()) {
                    dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "socket创建成功");

    }

    /**
     * Writes msg, encoded in the platform default charset, from a pool thread and reads no reply;
     * it needs getConnect to have opened the shared socket first, otherwise the dereference throws
     * inside the task and is only printed.
     */
    public void connectLuminance(final String msg) {
        Log.i(TAG, "connectLuminance: msg = " + msg);
        getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d(TAG, "socket 连接：" + socket.isConnected());
                            if (socket.isConnected()) {
                                dos.write(msg.getBytes());
                                dos.flush();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    /**
     * Sends msg on the shared socket and turns the reply into broadcasts, all on a pool thread.
     * The reply is read in chunks until isIncomplete says every length-prefixed frame has arrived.
     * Each frame's JSON is then parsed into BackTypeBean and sent as an ordered broadcast with
     * action "com.jalriza.x3manage." plus its type and with the raw JSON in the "backTaskType"
     * extra; type "50" also carries the peer address as "ip".
     */
    public void connect(String msg) {
        Log.i(TAG, "connect: msg = " + msg);
        getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // One byte of TCP urgent data goes out before the message; any failure here is
                    // swallowed and the write below is still attempted.
                    socket.sendUrgentData(0xFF);
                } catch (Exception e) {
                }
                try {
                    Log.d(TAG, "socket 连接：" + socket.isConnected() + "  " + Thread.currentThread());
                    if (socket.isConnected()) {
                        dos.write(msg.getBytes());
                        dos.flush();
                        if (socket.isConnected()) {
                            InputStream in = socket.getInputStream();
                            if (in != null) {
                                Log.i(TAG, "run: connect 开始解析返回数据  " + Thread.currentThread());
                                // One buffer of 1024*1024 chars is allocated per call; each read
                                // appends only the characters it actually returned.
                                char[] bytes = new char[1024 * 1024];
                                BufferedReader mBufReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                                StringBuilder received = new StringBuilder();
                                int mMsgLength = mBufReader.read(bytes);
                                while (mMsgLength != -1) {
                                    received.append(bytes, 0, mMsgLength);
                                    // Reading stops as soon as the collected text holds only whole
                                    // frames, so the loop does not wait for the server to close
                                    // the long-lived connection.
                                    if (!isIncomplete(received.toString())) {
                                        break;
                                    }
                                    mMsgLength = mBufReader.read(bytes);
                                }
                                String msg2 = received.toString();
                                String hostAddress = socket.getInetAddress().getHostAddress();
                                // Replies of four characters or fewer, a bare prefix at most,
                                // produce no broadcast.
                                if (msg2.length() > 4) {
                                    try {
                                        // Text after the last '}' is dropped so that the frame
                                        // walk below can end exactly on the string length. For
                                        // example, "0012{"type":"5"}" has length 16: the prefix
                                        // gives i=12, startIndex becomes 16 and the loop stops.
                                        // With two such frames (32 chars), the second pass reads
                                        // its prefix at 16..20 and ends at 32.
                                        msg2 = msg2.substring(0, msg2.lastIndexOf('}') + 1);
                                        Log.i(TAG, "run: the msg2 = " + msg2);
                                        boolean isMultiRespond = true;
                                        int startIndex = 0;
                                        // each response starts with a 4-digit prefix, the length of its JSON
                                        while (isMultiRespond) {
                                            Intent intent = new Intent();
                                            int endIndex = startIndex + 4;
                                            // A prefix that is not four digits, or a frame running
                                            // past the end, throws something other than
                                            // JsonSyntaxException; the outer catch then ends the
                                            // loop, and no further frames are broadcast.
                                            int i = Integer.parseInt(msg2.substring(startIndex, endIndex));
                                            startIndex = endIndex + i;
                                            String backTaskType = msg2.substring(endIndex, startIndex);
                                            BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                                            String type = backTypeBean.getType();
                                            intent.setAction("com.jalriza.x3manage." + type);
                                            if (type.equals("50")) {
                                                intent.putExtra("ip", hostAddress);
                                            }
                                            intent.putExtra("backTaskType", backTaskType);
                                            Log.i(TAG, "run: 发送广播 type = " + type);
                                            // Ordered broadcast with no receiver permission, so
                                            // receivers get it one at a time in priority order.
                                            mContext.sendOrderedBroadcast(intent, null);
                                            if (msg2.length() == startIndex) {
                                                isMultiRespond = false;
                                            }
                                        }
                                    } catch (JsonSyntaxException e) {
                                        Log.d(TAG, "解析异常" + e);
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens a separate socket for this one exchange and leaves the shared connection untouched: it
     * connects to ip on port 9900, writes msg, reads until the peer closes the stream and handles
     * the whole reply as a single frame.
     */
    public void connect(final String msg, final String ip) {
        getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder builder = new StringBuilder();
                        // This local socket shadows the static field, so only this task uses and
                        // closes it.
                        Socket socket = new Socket();
                        try {
                            if (ip == null) {
                                try {
                                    socket.connect(new InetSocketAddress(ip, 9900), 5000);
                                } catch (SocketException | IllegalArgumentException e) {
                                    sendBroadcast();
                                    Log.d(TAG, "e:" + e);
                                }
                            } else {
                                try {
                                    socket.connect(new InetSocketAddress(ip, 9900), 10000);
                                } catch (SocketException e) {
                                    sendBroadcast();
                                    Log.d(TAG, "e:" + e);
                                }
                            }
                            Log.d(TAG, "socket 连接：" + socket.isConnected());
                            if (socket.isConnected()) {
                                DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                                dos.write(msg.getBytes());
                                dos.flush();
                            }
                            // Because the reply is read to end of stream, this task only finishes
                            // once the server closes its side.
                            if (socket.isConnected()) {
                                InputStream in = socket.getInputStream();
                                if (in != null) {
                                    char[] bytes = new char[1024];
                                    int mMsgLength;
                                    InputStreamReader reader = new InputStreamReader(in);
                                    while ((mMsgLength = reader.read(bytes)) != -1) {
                                        String msg2 = new String(bytes, 0, mMsgLength);
                                        builder.append(msg2);
                                    }
                                    // The peer address is taken before closing; the finally block
                                    // closes the socket again, which has no effect on a socket
                                    // that is already closed.
                                    String hostAddress = socket.getInetAddress().getHostAddress();
                                    socket.close();
                                    String msg2 = builder.toString().trim();
                                    Log.d(TAG, "返回的数据 --> " + msg2);
                                    if (msg2.length() > 4) {
                                        try {
                                            Intent intent = new Intent();
                                            // Only one frame is expected: the first four
                                            // characters are skipped as the length prefix and the
                                            // rest is parsed whole, unlike the frame walk in
                                            // connect(String).
                                            String backTaskType = msg2.substring(4);
                                            BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                                            String type = backTypeBean.getType();
                                            intent.setAction("com.jalriza.x3manage." + type);
                                            if (type.equals("50")) {
                                                intent.putExtra("ip", hostAddress);
                                            }
                                            intent.putExtra("backTaskType", backTaskType);
                                            mContext.sendOrderedBroadcast(intent, null);
                                            Log.d(TAG, backTypeBean.getResult().equals("ok") + "");
                                        } catch (JsonSyntaxException e) {
                                            Log.d(TAG, "解析异常" + e);
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Closes the shared writer, shuts down both directions of the shared socket and then closes
     * it, each step in its own try so that one failure does not skip the rest. The static fields
     * stay set, so getSocketStatus afterwards depends on isClosed.
     */
    public void close() {
        Log.i(TAG, "close: 关闭线程");
        if (dos != null) {
            try {
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (socket != null) {
            if (!socket.isInputShutdown()) {
                try {
                    socket.shutdownInput();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (!socket.isOutputShutdown()) {
                try {
                    socket.shutdownOutput();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (socket.isConnected()) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Ordered broadcast with action "failLong", sent on the connect failures that getConnect and
     * connect(String, String) catch.
     */
    private void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("failLong");
        mContext.sendOrderedBroadcast(intent, null);
    }

    /**
     * Walks the four-digit length prefixes to find where the last frame should end, and returns
     * true when that end lies past the received text, meaning more must be read. With "0012{"ty"
     * (8 chars), start becomes 16 > 8, so the result is true. With the full 16-char frame, start
     * is 16, which is not greater, so the result is false. A non-numeric prefix returns false, and
     * fewer than four trailing characters are never checked.
     */
    private static boolean isIncomplete(String data) {
        int start = 0;
        while (start + 4 <= data.length()) {
            try {
                start += 4 + Integer.parseInt(data.substring(start, start + 4));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return start > data.length();
    }

    /**
     * Socket.isConnected stays true after a socket has been closed, so isClosed must also be
     * checked; the null left by a failed getConnect reports false.
     */
    public boolean getSocketStatus() {
        if (socket != null) {
            return socket.isConnected() && !socket.isClosed();
        }
        return false;
    }
}
