/*
 * Waits for a UDP exchange to finish, parses the reply with ResultParserUtil using 20, and prints
 * its content as GBK text. setUdpThread must be called before run. When the content is blank after
 * trimming, a success message is also sent through a Caller to LedCallBackIml.
 */
package com.jalriza.ThreadUtils;

import com.jalriza.common.utils.ResultParserUtil;
import com.jalriza.entity.q3.MessageResult;
import com.jalriza.lingxin_app.callback.Caller;
import com.jalriza.lingxin_app.callback.LedCallBackIml;
import com.jalriza.udp.UdpThread;

import java.io.UnsupportedEncodingException;

public class SetBrightResultRunnable implements Runnable {
    UdpThread udpThread;
    public void setUdpThread(UdpThread udpThread){
        this.udpThread=udpThread;
    }
    @Override
    public void run() {
        while (!udpThread.isProcessComplete()){
        }
        byte[] recdata = udpThread.getRecDataBytes();
        if (recdata!=null) {
            MessageResult messageResult = ResultParserUtil.getMessageResultObject(recdata, 20);
            try {
                // Blank content counts as success, so the callback fires before the log line; any
                // other content is only printed.
                if (new String(messageResult.getBytContentData(), "GBK").trim().equals("")){
                    Caller caller=new Caller();
                    caller.setMyCallback(new LedCallBackIml());//回调
                    caller.doCall("设置成功！");
                }
                System.out.println("设置亮度recdata-enddata=" + new String(messageResult.getBytContentData(), "GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
