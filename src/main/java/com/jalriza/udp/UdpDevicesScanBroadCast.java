package com.jalriza.udp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.lingxin_app.bean.ProgramStruct;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 *
 *<p>
 *  扫描未添加的设备
 *</p>
 *
 */
public class UdpDevicesScanBroadCast extends Thread {
    /**
     * Listens on UDP port 9998 for device replies and rebroadcasts each one as a
     * com.jalriza.devices intent.
     */
    private static final String TAG = "UdpDevicesScanBroadCast";
    private Context mContext;
    private Gson mGson;
    DatagramSocket socket;

    public UdpDevicesScanBroadCast(Context con) {
        mContext = con;
        mGson = new Gson();
    }


    @Override
    public void run() {
        SecurityUtils.checkDebug(mContext);
        try {
            socket = new DatagramSocket(9998);
            // The loop runs until receive throws an IOException. Closing the socket in interrupt
            // causes that throw, and run then ends quietly. A malformed packet is logged and skipped.
            while (true) {
                Log.i("98888", "while(true)");
                try {
                    recive();
                } catch (RuntimeException e) {
                    Log.w(TAG, "skipping malformed packet", e);
                }
            }

        } catch (Exception e) {
            if (socket != null && !socket.isClosed()) {
                Log.e(TAG, "listener stopped", e);
            }
            return;
        } finally {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        }


    }

    @Override
    public void interrupt() {
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.interrupt();
    }

    /**
     * 接收udp广播数据
     *
     * @throws InterruptedException
     * @throws IOException
     */
    public void recive() throws IOException, InterruptedException {
        byte[] b = new byte[1024];
        DatagramPacket dp = new DatagramPacket(b, 1024);
        socket.receive(dp);
        // getData returns the whole 1024-byte buffer. trim removes the unused trailing zero
        // characters.
        byte[] reBuf = dp.getData();
        InetAddress inetAddress = dp.getAddress();
        // The first four characters are dropped before JSON parsing. A shorter payload throws and
        // the packet is skipped.
        String s = new String(reBuf).trim().substring(4);
        ProgramStruct programStruct = mGson.fromJson(s,ProgramStruct.class);
        // Packets of any type other than 9996 are only logged.
        if(programStruct.getType().equals("9996")){//设备回复
            Object o = programStruct.getContent().get(0);
            String content = mGson.toJson(o);
            ScreenBean screenBean = mGson.fromJson(content,ScreenBean.class);
            String width = screenBean.getWidth();
            String height = screenBean.getHeight();
            String mac = screenBean.getMac();

            String ip = inetAddress.getHostAddress();
            int port = dp.getPort();
            // The sender address of the packet replaces any IP carried in the payload.
            screenBean.setIp(ip);

            // 发送广播
            Intent intent = new Intent("com.jalriza.devices");
            intent.putExtra("screen",screenBean);
            intent.putExtra("mac",mac);
            mContext.sendBroadcast(intent);

        }
        Log.i("98888", "s:" + programStruct.toString());
    }

}
