/*
 * Implements the card-control operations by building a request packet from an operation code and a
 * text argument with MessageConvertFactory, then sending it to port 5001 of the given device in a
 * UdpThread. Set operations start that thread, hand it to a result runnable on a second thread and
 * return at once, so their 0 only means the exchange was started, not that the device accepted it.
 * Query operations spin until the thread reports completion and then parse its reply with
 * ResultParserUtil, using the same operation code as the packet. Exceptions are caught and
 * printed, and the method returns -1, an empty list or its initial value.
 */
package com.jalriza.service.impl;

import android.util.Log;

import com.jalriza.ThreadUtils.OpenOrCloseSreenResultRunnable;
import com.jalriza.ThreadUtils.SetBrightResultRunnable;
import com.jalriza.ThreadUtils.SetTimeBrightResultRunnable;
import com.jalriza.ThreadUtils.SyncTimeResultRunnable;
import com.jalriza.ThreadUtils.TimerOpenOrCloseSreenResultRunnable;
import com.jalriza.common.utils.NumberToolsUtil;
import com.jalriza.common.utils.ResultParserUtil;
import com.jalriza.message.factory.MessageConvertFactory;
import com.jalriza.service.inf.IQ3CardControlService;
import com.jalriza.udp.UdpThread;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Q3CardControlServiceImpl implements IQ3CardControlService{

    @Override
    public int DSCR_SetOpenOrCloseScreen(String strDeviceIP, int openOrClose) {
        byte[] bs = null;
        int intResult = -1;
        try{
            UdpThread udpThread = null;
            // openOrClose goes into the packet as its decimal string; no range is checked here.
            bs = MessageConvertFactory.getMessagePacket(40, String.valueOf(openOrClose));
            udpThread = new UdpThread(bs, strDeviceIP, 5001, 40);
            udpThread.start();
            // The result runnable gets the already started UdpThread and runs on its own thread,
            // so this method does not wait for the device's reply.
            OpenOrCloseSreenResultRunnable openOrCloseSreenResultRunnable = new OpenOrCloseSreenResultRunnable();
            openOrCloseSreenResultRunnable.setUdpThread(udpThread);
            new Thread(openOrCloseSreenResultRunnable).start();
            intResult = 0;
        }catch (Exception e){
            intResult = -1;
            e.printStackTrace();
        }
        return intResult;
    }

    /**
     * 定时开关屏
     * @param strDeviceIP
     * @param timerData 时间
     * @return
     */
    @Override
    public int DSCR_SetTimerOpenOrCloseScreen(String strDeviceIP, String timerData) {
        int intResult = -1;
        try{
            UdpThread udpThread = null;
            byte[] bs = null;
            // timerData is handed to the packet factory unchanged, so its format is whatever
            // operation 39 expects there.
            bs = MessageConvertFactory.getMessagePacket(39, timerData);
            udpThread = new UdpThread(bs, strDeviceIP, 5001, 39);
            udpThread.start();
            TimerOpenOrCloseSreenResultRunnable timerOpenOrCloseSreenResultRunnable = new TimerOpenOrCloseSreenResultRunnable();
            timerOpenOrCloseSreenResultRunnable.setUdpThread(udpThread);
            new Thread(timerOpenOrCloseSreenResultRunnable).start();
            intResult = 0;
        }catch (Exception e){
            intResult = -1;
            e.printStackTrace();
        }
        return intResult;
    }

     /**
     * 设置亮度值
     *
     * @param strDeviceIP
     * @param intBrightness
     * @return 0为成功，-1为失败
     */
    @Override
    public int DSCR_SetBrightness(String strDeviceIP, int intBrightness) {
        int intResult = -1;
        try{
            byte[] bs = null;
            Log.e("亮度值为：", intBrightness + ", strDeviceIP = " + strDeviceIP);
            bs = MessageConvertFactory.getMessagePacket(20, String.valueOf(intBrightness));
            // bs.length is read for logging, so a null packet throws here and the method returns
            // -1.
            Log.e("亮度数据包长度为：", bs.length + "");
            UdpThread udpThread = null;
            udpThread = new UdpThread(bs, strDeviceIP, 5001, 20);
            udpThread.start();
            SetBrightResultRunnable setBrightResultRunnable = new SetBrightResultRunnable();
            setBrightResultRunnable.setUdpThread(udpThread);
            new Thread(setBrightResultRunnable).start();
            intResult = 0;
        }catch (Exception e){
            e.printStackTrace();
            intResult = -1;
        }
        return intResult;
    }

    /**
     * 设置控制卡时间
     *
     * @param strDeviceIP
     * @param time
     * @return 0为成功，-1为失败
     */
    @Override
    public int DSCR_AdjustTime(String strDeviceIP, String time) {
        int intResult = -1;
        try{
            Date currentDate = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // A null or empty time is replaced by the current local time in the same
            // yyyyMMddHHmmss form.
            if(time == null || time.equals("")){
                time = simpleDateFormat.format(currentDate);
            }
            // Parsing and re-formatting passes every value through one pattern; text the pattern
            // cannot parse throws ParseException and the method returns -1, and since
            // SimpleDateFormat is lenient by default, out-of-range fields roll into the next unit
            // instead of failing.
            time = simpleDateFormat.format(simpleDateFormat.parse(time));
            System.out.println("当前时间为：" + time + "");
            byte[] bs = MessageConvertFactory.getMessagePacket(24, time);
            UdpThread udpThread = null;
            udpThread = new UdpThread(bs, strDeviceIP, 5001, 24);
            udpThread.start();
            SyncTimeResultRunnable syncTimeResultRunnable = new SyncTimeResultRunnable();
            syncTimeResultRunnable.setUdpThread(udpThread);
            new Thread(syncTimeResultRunnable).start();
            intResult = 0;
        }catch (Exception e){
            e.printStackTrace();
            intResult = -1;
        }
        return intResult;
    }

    @Override
    public int DSCR_ShowPrograms(String strDeviceIP, String strProgramData) {
        return 0;
    }

    @Override
    public List DSCR_SearchControlCardList(String strDeviceIP) {
        List list = new ArrayList<String>();
        try{
            // Operation 4 is also what makes UdpThread sleep 3000 ms and read a single broadcast
            // reply, so this call takes at least about three seconds.
            byte[] sendBytes = MessageConvertFactory.getMessagePacket(4, "");
            UdpThread udpThread = new UdpThread(sendBytes, strDeviceIP, 5001, 4);
            udpThread.start();
            // 等待接收线程完成
            while( !udpThread.isProcessComplete()){
            }
            // UdpThread marks itself complete in a finally block, so the spin ends even when the
            // send or receive failed; the reply bytes can then be null, and any exception from
            // parsing leaves the initial empty list as the result.
            list = ResultParserUtil.getDeviceCardList(ResultParserUtil.getMessageResultObject(udpThread.getRecDataBytes(), 4));
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public List DSCR_getControlCardVersion(String strDeviceIP) {
        List list = new ArrayList<>();
        try {
            byte[] sendBytes = MessageConvertFactory.getMessagePacket(37, "");
            UdpThread udpThread = new UdpThread(sendBytes, strDeviceIP, 5001, 37);
            udpThread.start();
            while( !udpThread.isProcessComplete()){
            }
            // As with the card search, the reply may be null after completion, and an exception
            // while parsing keeps the empty list.
            list = ResultParserUtil.getDeviceVersionList(ResultParserUtil.getMessageResultObject(udpThread.getRecDataBytes(), 37));
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 设置控制卡定时亮度
     *
     * @param strDeviceIP
     * @param strTimeData
     * @return -1为失败，0为成功
     */
    @Override
    public int DSCR_SetTimeBrightness(String strDeviceIP, String strTimeData) {
        int intResult = -1;
        try{
            // strTimeData is passed to the packet factory unchanged; checking the device's reply
            // is left to SetTimeBrightResultRunnable.
            byte[] sendBytes = MessageConvertFactory.getMessagePacket(22, strTimeData);
            UdpThread udpThread = new UdpThread(sendBytes, strDeviceIP, 5001, 22);
            udpThread.start();
            SetTimeBrightResultRunnable setTimeBrightResultRunnable = new SetTimeBrightResultRunnable();
            setTimeBrightResultRunnable.setUdpThread(udpThread);
            new Thread(setTimeBrightResultRunnable).start();
            intResult = 0;
        }catch (Exception e) {
            intResult = -1;
            e.printStackTrace();
        }
        return intResult;
    }

    /**
     * 获取亮度
     *
     * @param strDeviceIP
     * @return
     */
    @Override
    public int DSCR_GetBrightness(String strDeviceIP) {

        // This starts at -1, so a failed query returns -1.
        int intResult = -1;
        try {
            UdpThread udpThread = null;
            byte[] bs = MessageConvertFactory.getMessagePacket(21, "");
            udpThread = new UdpThread(bs, strDeviceIP, 5001, 21);
            udpThread.start();
            udpThread.getRecDataBytes();
            // With a silent device this spin lasts about the 50 ms sleep plus the 5 s receive
            // timeout set in UdpThread.
            while( !udpThread.isProcessComplete()){

            }
            // The first byte of the parsed reply's content becomes the result through
            // NumberToolsUtil.byteToUnInt; an empty content array or any exception from parsing
            // leaves -1.
            intResult = NumberToolsUtil.byteToUnInt(ResultParserUtil.getMessageResultObject(udpThread.getRecDataBytes(), 21).getBytContentData()[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return intResult;
    }

    @Override
    public String DSCR_GetTimeBrightness(String strDeviceIP) {
        try {
            byte[] sendData = MessageConvertFactory.getMessagePacket(23, "");
            UdpThread udpThread = new UdpThread(sendData, strDeviceIP, 5001, 23);
            udpThread.start();
            udpThread.getRecDataBytes();
            while( !udpThread.isProcessComplete()){
            }
            ResultParserUtil.getMessageResultObject(udpThread.getRecDataBytes(), 23);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
