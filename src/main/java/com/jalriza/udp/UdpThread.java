/*
 * Runs one request-reply exchange with a device on its own thread: opens a socket on a random
 * local port, sends the prepared bytes, pauses, then reads one reply into recDataBytes. Callers
 * start it and then either poll isProcessComplete or pass it to a result runnable.
 */
package com.jalriza.udp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Random;

/**
 * Sends one request and keeps one reply. isProcessComplete turns true when the thread ends, and
 * recDataBytes stays null if the send failed or the receive timed out.
 */
public class UdpThread extends Thread{

    /**
     * run adds a random 0 to 99, so local ports fall in 4561 to 4660; a port already in use gives
     * a null socket and the exchange ends in the catch.
     */
    private static int LOCALPORT = 4561; // 本地发送数据端口号
    private String ServerIP = "192.168.1.123"; // 服务器IP
    private int ServerPort = 5001; // 要发送的服务器端口号
    private byte[] sendDataByte = null;
    private volatile boolean isProcessComplete = false;
    private int intOperatorType;
    private byte[] recDataBytes = null;

    public boolean isProcessComplete() {
        return isProcessComplete;
    }

    public void setProcessComplete(boolean processComplete) {
        isProcessComplete = processComplete;
    }

    public byte[] getRecDataBytes() {
        return recDataBytes;
    }

    public void setRecDataBytes(byte[] recDataBytes) {
        this.recDataBytes = recDataBytes;
    }

    public UdpThread(byte[] sendDataByte, String deviceIP, int devicePort, int intOperatorType){
        this.sendDataByte = sendDataByte;
        ServerIP = deviceIP;
        ServerPort = devicePort;
        this.intOperatorType = intOperatorType;

    }

    @Override
    public void run() {
        DatagramSocket socket = null;
        try {
            UdpSockect udpSockect = new UdpSockect();
            socket = udpSockect.createDatagramSocket(LOCALPORT
                    + new Random().nextInt(100));
            // Bounds how long a polling caller waits for a silent device.
            socket.setSoTimeout(5000);
            DatagramPacket databag = udpSockect.createDatagramPacket(
                    sendDataByte, ServerIP, ServerPort);
            int intSendResult = udpSockect.sendData(socket, databag);

            // 搜索设备时等待广播回复，其他操作直接接收回复
            if(intOperatorType == 4){
                // Datagrams arriving during the 3 s sleep are held in the socket's receive buffer,
                // and only the first one is read.
                sleep(3000);
                if(intSendResult == 0){
                    recDataBytes = udpSockect.recieveBroadcastData(socket);
                    this.isProcessComplete = true;
                }
            }else{
                sleep(50);
                if(intSendResult == 0){
                    recDataBytes = udpSockect.recieveData(socket);
                    this.isProcessComplete = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The receive helpers close the socket themselves, which is why this checks isClosed
            // first.
            if(socket != null && !socket.isClosed()) {
                socket.close();
            }
            // Set in finally so pollers stop even after an exception or a failed send;
            // recDataBytes is written before this volatile write, so a thread that reads true also
            // sees the reply.
            isProcessComplete = true;
        }
    }
}
