/*
 * Waits for a UDP exchange to finish, then parses the reply with ResultParserUtil using 39 and
 * prints its content decoded as GBK. setUdpThread must be called before run, because run reads the
 * field at once.
 */
package com.jalriza.ThreadUtils;

import com.jalriza.common.utils.ResultParserUtil;
import com.jalriza.entity.q3.MessageResult;
import com.jalriza.udp.UdpThread;

import java.io.UnsupportedEncodingException;

public class TimerOpenOrCloseSreenResultRunnable implements Runnable {
    UdpThread udpThread;
    public void setUdpThread(UdpThread udpThread){
        this.udpThread=udpThread;
    }
    @Override
    public void run() {
        while (!udpThread.isProcessComplete()){
        }
        byte[] recdata = udpThread.getRecDataBytes();
        // A null reply ends run without parsing or printing anything.
        if (recdata!=null) {
            MessageResult messageResult = ResultParserUtil.getMessageResultObject(recdata, 39);
            try {
                if (new String(messageResult.getBytContentData(), "GBK").trim().equals("")){
                }
                System.out.println("设置定时开关屏recdata-enddata=" + new String(messageResult.getBytContentData(), "GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
