/*
 * Discovers devices on the local Wi-Fi subnet: one run computes the subnet broadcast address,
 * binds UDP port 9996, broadcasts a type "9997" JSON request to port 9995 and waits up to 5 s for
 * one reply. A reply of type "9996" becomes a ScreenBean carrying the sender's IP, sent out as a
 * "com.jalriza.devices" intent with the bean and its MAC. The socket is closed and cleared in
 * finally, so each run binds afresh.
 */
package com.jalriza.udp;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.google.gson.Gson;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.common.utils.GetLength;
import com.jalriza.lingxin_app.bean.ProgramStruct;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 *
 *<p>
 *  扫描未添加的设备
 *</p>
 *
 */
public class UdpPTPScanBroadCast implements Runnable {
    private static final String TAG = "UdpPTPScanBroadCast";
    private Context mContext;
    private Gson mGson;
    DatagramSocket socket;
    private String mDeviceIp;// 广播地址

    public UdpPTPScanBroadCast(Context con) {
        mContext = con;
        mGson = new Gson();
    }


    @Override
    public void run() {
        SecurityUtils.checkDebug(mContext);
        try {
            mDeviceIp = getDeviceIp(mContext);
            try {
                if (socket == null) {
                    socket = new DatagramSocket(null);
                    // Address reuse only takes effect when set before bind, which is why the
                    // socket is created unbound and bound afterwards.
                    socket.setReuseAddress(true);
                    socket.bind(new InetSocketAddress(9996));
                    socket.setSoTimeout(5000);
                }
            } catch (Exception e) {
                // If setup throws, the socket stays null and send then throws, which the outer
                // catch logs.
                e.printStackTrace();
            }
            send();
            // Returns after one packet arrives on 9996, or after 5 s without one (the timeout is
            // logged and the socket closed below).
            recive();


        } catch (Exception e) {
            LogUtil.e(TAG, e);
            e.printStackTrace();
        }finally {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            Runtime.getRuntime().gc();
        }


    }


    DatagramPacket dj = null;
    /**  发送udp扫描广播
     * @throws IOException
     */
    public void send() throws IOException {
        Log.e(TAG,"---send----");
        Log.i("接收到广播", "发送广播9997");
        ProgramStruct programStruct = new ProgramStruct();
        programStruct.setType("9997");
        programStruct.setOpFlag("");
        programStruct.setContent(new ArrayList<>());
        String json = mGson.toJson(programStruct);
        // The JSON passes through GetLength.getLengthAddJson before encoding; on the reply side
        // four leading characters are dropped before parsing.
        String cmd = GetLength.getLengthAddJson(json);
        byte[] bytes = cmd.getBytes();
        DatagramPacket dp = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(mDeviceIp), 9995);
        socket.send(dp);
    }

    /**
     * 接收udp广播数据
     *
     * @throws IOException
     */
    public void recive() throws IOException {
        Log.e(TAG,"---recive---");
        byte[] b = new byte[1024];
        DatagramPacket dp = new DatagramPacket(b, 1024);
        // Blocks up to the 5 s timeout; a datagram longer than 1024 bytes is cut to the buffer
        // size.
        socket.receive(dp);
        byte[] reBuf = dp.getData();
        InetAddress inetAddress = dp.getAddress();
        // trim removes the NUL padding in the unused part of the 1024-byte buffer, since
        // String.trim strips every char up to U+0020; a payload shorter than four characters then
        // throws.
        String s = new String(reBuf).trim().substring(4);
        ProgramStruct programStruct = mGson.fromJson(s,ProgramStruct.class);
        // Replies of any other type are ignored; content[0] is re-serialized so Gson can map the
        // generic object onto ScreenBean, and an empty content list throws.
        if(programStruct.getType().equals("9996")){//设备回复
            Object o = programStruct.getContent().get(0);
            String content = mGson.toJson(o);
            ScreenBean screenBean = mGson.fromJson(content,ScreenBean.class);
            String width = screenBean.getWidth();
            String height = screenBean.getHeight();
            String mac = screenBean.getMac();
            String ip = inetAddress.getHostAddress();
            int port = dp.getPort();
            // The device's address comes from the datagram's source, not from the payload.
            screenBean.setIp(ip);

            // 发送广播
            Intent intent = new Intent("com.jalriza.devices");
            intent.putExtra("screen",screenBean);
            intent.putExtra("mac",mac);
            mContext.sendBroadcast(intent);
            Log.i("接收到广播", "udp广播消息：" + programStruct.toString() );
        }

    }


    private String getDeviceIp(Context mContext) {
        // Fallback returned when the Wi-Fi lookup throws.
        String gatewayAddress = "192.168.43.255";
        try{
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            int broadcast = (dhcpInfo.ipAddress & dhcpInfo.netmask) | ~dhcpInfo.netmask;
            String gatewayIp = longToip(dhcpInfo.gateway);
            gatewayAddress = longToip(broadcast);
            Log.e("广播网段地址gatewayAddress",gatewayIp + " -->>" + gatewayAddress);
        }catch (Exception e){
            e.printStackTrace();
        }


        return gatewayAddress;
    }

    public String longToip(long ipLong) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((int) (ipLong & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ipLong >> 8) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ipLong >> 16) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ipLong >> 24) & 0xff)));
        return sb.toString();
    }
}
