/*
 * Waits for a UDP exchange to finish, parses the reply with ResultParserUtil using 24, and prints
 * the content decoded as GBK with surrounding whitespace trimmed. setUdpThread must be called
 * before run.
 */
package com.jalriza.ThreadUtils;

import com.jalriza.common.utils.ResultParserUtil;
import com.jalriza.entity.q3.MessageResult;
import com.jalriza.udp.UdpThread;

import java.io.UnsupportedEncodingException;

public class SyncTimeResultRunnable implements Runnable {
    UdpThread udpThread;

    public void setUdpThread(UdpThread udpThread) {
        this.udpThread = udpThread;
    }

    @Override
    public void run() {
        // Busy-waits with no sleep; the loop exits only once isProcessComplete returns true.
        while (!udpThread.isProcessComplete()) {
        }
        byte[] recdata = udpThread.getRecDataBytes();
        if (recdata != null) {
            MessageResult messageResult = ResultParserUtil.getMessageResultObject(recdata, 24);

            try {
                if (recdata != null) {
                    int len = recdata.length;
                }
                System.out.println("校正时间recdata-enddata=" + new String(messageResult.getBytContentData(), "GBK").trim());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }
}
