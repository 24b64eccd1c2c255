/*
 * Wraps DatagramSocket in small helpers: open a socket on a local port, address a packet, send it,
 * and receive one datagram into a fresh array sized to what arrived. Each helper prints and
 * absorbs its checked exception and reports failure as null or -1. Both receive helpers close the
 * socket they read from, so a socket serves one exchange.
 */
package com.jalriza.udp;

import com.jalriza.common.utils.ArrayUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpSockect {

    public DatagramSocket createDatagramSocket(int intLocalPort) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket(intLocalPort);
            // Returns null if the port is in use or the socket cannot be opened; the 30 s timeout
            // is replaced by 5 s in UdpThread.
            socket.setSoTimeout(30000);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return socket;
    }

    public DatagramPacket createDatagramPacket(byte[] sendBuf, String strDeviceIP,
                                               int intSPort) {
        DatagramPacket databag;
        try {
            databag = new DatagramPacket(sendBuf, sendBuf.length,
                    InetAddress.getByName(strDeviceIP), intSPort);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // An unresolvable host yields null rather than an exception.
            databag = null;
        }
        return databag;
    }

    public int sendData(DatagramSocket socket, DatagramPacket databag) {
        try {
            socket.send(databag);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Receives into a packet of its own, so a reply longer than the request is kept whole and the
     * request's data is left as sent. Returns null on timeout or error.
     */
    public byte[] recieveData(DatagramSocket socket) {
        byte[] buff = null;
        try {
            DatagramPacket packet = new DatagramPacket(new byte[65535], 65535);
            socket.receive(packet);
            // Only the bytes actually received are copied out of the buffer.
            buff = new byte[packet.getLength()];
            byte[] oper = packet.getData();
            ArrayUtil.append(buff, 0, ArrayUtil.copyOfRange(oper, 0, packet.getLength()));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != socket) {
                socket.close();
            }
        }
        return buff;
    }

    public byte[] recieveBroadcastData(DatagramSocket socket) {
        byte[] buff = null;
        try {
            // Only 1024 bytes, unlike recieveData's 65535, so a longer broadcast reply is cut
            // short, and just the first reply is read.
            byte[] oper = new byte[1024];
            DatagramPacket packet = new DatagramPacket(oper, oper.length);
            socket.receive(packet);
            buff = new byte[packet.getLength()];
            ArrayUtil.append(buff, 0, ArrayUtil.copyOfRange(packet.getData(), 0, packet.getLength()));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != socket) {
                socket.close();
            }
        }
        return buff;
    }
}
